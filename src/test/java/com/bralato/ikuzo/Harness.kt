package com.bralato.ikuzo

import android.os.Looper
import api.ApiStandIn
import com.bralato.ikuzo.map.MapViewFragment
import maps.StandInMap
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The API stand-in, started once: ApiClient reads its URL (ikuzo.api.url) at its first use. */
val api: ApiStandIn by lazy { ApiStandIn.start().also { System.setProperty("ikuzo.api.url", it.url()) } }

/** Runs the main looper until [value] gives something (work on other threads may resume it). */
fun <T> waitFor(value: () -> T?): T {
  repeat(500) {
    shadowOf(Looper.getMainLooper()).idle()
    value()?.let { return it }
    Thread.sleep(10)
  }
  throw AssertionError("nothing came within 5 s")
}

/** Starts MainActivity as Android would and, as Play services would, hands the map screen a map. */
fun startApp(): Pair<MainActivity, StandInMap> {
  api.reset()
  val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
  val map = StandInMap.newMap()
  waitFor { activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.MAP.name) as MapViewFragment? }
    .onMapReady(map.googleMap)
  shadowOf(Looper.getMainLooper()).idle()
  return activity to map
}

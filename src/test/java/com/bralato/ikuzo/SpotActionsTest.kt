/*
 * Covers the actions on a spot selected in the map fragment: copying it to another map, sharing a
 * link and directions. selectSpot signs in, taps the marker whose tag is the s-bluebottle spot and
 * drains the intents recorded so far, so each test's nextStartedActivity sees only what its own
 * click starts. Actions that call the server show progressLoading while they run; loadingEnds
 * waits until it is GONE before toasts or server data are checked.
 */
package com.bralato.ikuzo

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.view.View
import android.widget.ListView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.MapViewModel
import app.data.UserService
import com.bralato.ikuzo.map.MapViewFragment
import com.bralato.ikuzo.model.IkSpot
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SpotActionsTest {
  /** Signed in, on the map tab with Blue Bottle Kiyosumi (Tokyo) tapped on the map. */
  private fun selectSpot(): Pair<MainActivity, MapViewFragment> {
    UserService().saveToken(RuntimeEnvironment.getApplication(), "seed-token-ana")
    val (activity, map) = startApp()
    // Markers carry their IkSpot in tag; the block yields null until the marker for s-bluebottle
    // exists.
    val marker = waitFor { map.markers().firstOrNull { (it.tag as IkSpot?)?._id == "s-bluebottle" } }
    map.clickMarker(marker)
    val fragment = activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.MAP.name) as MapViewFragment
    assertEquals("Blue Bottle Kiyosumi", fragment.binding.textSubtitle.text.toString())
    // Counting pulls every queued intent, leaving the queue empty for the test.
    generateSequence { shadowOf(activity).nextStartedActivity }.count() // the location permission request
    return activity to fragment
  }

  /**
   * Yields null until the progress view is GONE.
   */
  private fun loadingEnds(fragment: MapViewFragment) =
    waitFor { fragment.binding.progressLoading.takeIf { it.visibility == View.GONE } }

  @Test
  fun copyToAnotherMapListsTheOtherMapsAndPostsTheSpotThere() {
    val (_, fragment) = selectSpot()
    fragment.binding.cardSixteenth.performClick()
    // The copy dialog is read from the latest dialog Robolectric recorded.
    val list = ShadowDialog.getLatestDialog().findViewById<ListView>(R.id.list)!!
    val titles = (0 until list.adapter.count).map { list.adapter.getItem(it) }
    // The current map, Tokyo, is left out, so only the other two are offered.
    assertEquals(listOf("Kyoto", "Hokkaido"), titles)
    // Position 0 is Kyoto, so the spot is posted to m-kyoto.
    shadowOf(list).performItemClick(0)
    assertEquals(View.VISIBLE, fragment.binding.progressLoading.visibility)
    loadingEnds(fragment)
    assertEquals("Spot copied", ShadowToast.getTextOfLatestToast())
    // The spot appears in Kyoto while Tokyo keeps its five spots, so it is copied, not moved.
    assertTrue(api.spots("m-kyoto").any { it["title"].asString == "Blue Bottle Kiyosumi" })
    assertEquals(5, api.spots("m-tokyo").size)
  }

  @Test
  fun shareOpensAChooserWithTheLinkOfTheReturnedSlug() {
    val (activity, fragment) = selectSpot()
    fragment.binding.cardFifteenth.performClick()
    assertEquals(View.VISIBLE, fragment.binding.progressLoading.visibility)
    // The chooser starts only after the server replies, so it is waited for.
    val chooser = waitFor { shadowOf(activity).nextStartedActivity }
    assertEquals(Intent.ACTION_CHOOSER, chooser.action)
    // The share intent rides inside the chooser as EXTRA_INTENT.
    @Suppress("DEPRECATION")
    val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
    assertEquals(Intent.ACTION_SEND, send.action)
    // The text is the fixed host and path, the spot title as a lowercase slug, a dash and a
    // lowercase alphanumeric suffix.
    assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.matches(Regex("https://links\\.example/link/blue-bottle-kiyosumi-[a-z0-9]+")))
    loadingEnds(fragment)
  }

  @Test
  fun aReplyWithoutALinkSharesNothingAndEndsLoading() {
    val (activity, fragment) = selectSpot()
    // The stand-in always returns a link; for this one request the server answers 200 without one.
    val server = api.javaClass.getDeclaredField("server").apply { isAccessible = true }.get(api) as MockWebServer
    // Only paths ending in /links get a success reply with a null link; every other request is
    // passed on to api.
    server.dispatcher = object : Dispatcher() {
      override fun dispatch(request: RecordedRequest): MockResponse =
        if (request.path!!.endsWith("/links")) MockResponse().setBody("{\"success\":true,\"message\":\"No link\",\"link\":null}") else api.dispatch(request)
    }
    // finally restores api as dispatcher even when an assertion fails.
    try {
      fragment.binding.cardFifteenth.performClick()
      assertEquals(View.VISIBLE, fragment.binding.progressLoading.visibility)
      loadingEnds(fragment)
    } finally {
      server.dispatcher = api
    }
    // No intent was started, so nothing was shared.
    assertNull(shadowOf(activity).nextStartedActivity)
  }

  @Test
  fun directionsOpenTheAppUrlWhereSomethingHandlesItElseTheWebUrl() {
    val (activity, fragment) = selectSpot()
    fragment.binding.cardThirteenth.performClick()
    // With no app handling the app URL scheme, the web place URL with the spot's latitude and
    // longitude is opened.
    assertEquals(Uri.parse("https://www.google.com/maps/place/35.6805,139.799"), shadowOf(activity).nextStartedActivity.data)

    // Registers an activity with a VIEW filter for the comgooglemaps scheme, so the package
    // manager now finds a handler.
    val maps = ComponentName("com.example.maps", "com.example.maps.MapsActivity")
    val pm = shadowOf(activity.packageManager)
    pm.addActivityIfNotPresent(maps)
    pm.addIntentFilterForActivity(maps, IntentFilter(Intent.ACTION_VIEW).apply {
      addCategory(Intent.CATEGORY_DEFAULT)
      addDataScheme("comgooglemaps")
    })
    fragment.binding.cardThirteenth.performClick()
    val app = shadowOf(activity).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, app.action)
    // Now the app URL is started instead, with the same coordinates as query and center.
    assertEquals("comgooglemaps://?q=35.6805,139.799&center=35.6805,139.799", app.dataString)
  }

  @Test
  fun directionsForASpotWithoutLocationSayNoLocationFounded() {
    val (activity, fragment) = selectSpot()
    // apply changes the model's s-tnm spot in place, leaving it without gps.
    val spot = MapViewModel.instance.spots.first { it._id == "s-tnm" }.apply { gps = null }
    // The fragment takes a selected spot from the local broadcast selectedSpot, with the spot in
    // the extra of the same name.
    LocalBroadcastManager.getInstance(activity).sendBroadcast(Intent("selectedSpot").putExtra("selectedSpot", spot))
    // Yields null until the fragment has switched to s-tnm.
    waitFor { fragment.selectedSpot?.takeIf { it._id == "s-tnm" } }
    fragment.binding.cardThirteenth.performClick()
    // Without gps the action only shows this toast and starts no intent.
    assertEquals("No location founded", ShadowToast.getTextOfLatestToast())
    assertNull(shadowOf(activity).nextStartedActivity)
  }
}

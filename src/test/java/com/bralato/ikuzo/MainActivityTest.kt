package com.bralato.ikuzo

import android.os.Looper
import app.auth.LoginBottomSheet
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Runs the main looper until [value] gives something (work on other threads may resume it). */
fun <T> waitFor(value: () -> T?): T {
  repeat(500) {
    shadowOf(Looper.getMainLooper()).idle()
    value()?.let { return it }
    Thread.sleep(10)
  }
  throw AssertionError("nothing came within 5 s")
}

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun startsWithoutTokenOnTheLoginSheet() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val sheet = waitFor { activity.supportFragmentManager.findFragmentByTag(LoginBottomSheet::class.java.canonicalName) as LoginBottomSheet? }
    assertTrue(sheet.dialog!!.isShowing)
    assertFalse(sheet.isCancelable)
  }
}

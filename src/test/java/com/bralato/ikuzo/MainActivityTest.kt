/*
 * Checks that MainActivity started without a saved token shows the login sheet and that the sheet
 * cannot be dismissed.
 */
package com.bralato.ikuzo

import app.auth.LoginBottomSheet
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
  @Test
  fun startsWithoutTokenOnTheLoginSheet() {
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val sheet = waitFor { activity.supportFragmentManager.findFragmentByTag(LoginBottomSheet::class.java.canonicalName) as LoginBottomSheet? }
    assertTrue(sheet.dialog!!.isShowing)
    // With isCancelable false the user cannot close the sheet without signing in.
    assertFalse(sheet.isCancelable)
  }
}

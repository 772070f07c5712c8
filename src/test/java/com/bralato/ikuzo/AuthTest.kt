/*
 * Checks sign-in, sign-up, password reset and bottom navigation on MainActivity. Without a saved
 * token startApp leaves the login sheet open, which sheetOf finds by its class's canonical-name
 * tag. Tests fill its email and password fields and click the one signIn button, whose action
 * depends on isSignIn and isResetMode. They then read the outcome from toasts, the api server's
 * request count and MapViewModel.instance.
 */
package com.bralato.ikuzo

import android.view.View
import app.auth.LoginBottomSheet
import app.data.MapViewModel
import app.data.UserService
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AuthTest {
  /**
   * Polls until the login sheet is attached; with a saved token it never appears and this times
   * out after about 5 s.
   */
  private fun sheetOf(activity: MainActivity) =
    waitFor { activity.supportFragmentManager.findFragmentByTag(LoginBottomSheet::class.java.canonicalName) as LoginBottomSheet? }

  /**
   * Returns the latest toast's text once one exists; within a test an earlier toast would also end
   * the wait.
   */
  private fun toast() = waitFor { ShadowToast.getTextOfLatestToast() }

  @Test
  fun aStoredTokenSignsInAndLoadsTheFirstMap() {
    UserService().saveToken(RuntimeEnvironment.getApplication(), "seed-token-ana")
    val (activity, map) = startApp()
    val service = MapViewModel.instance
    waitFor { service.spots.takeIf { it.isNotEmpty() } }
    assertEquals("seed-token-ana", service.token)
    // The token comes from the saved token and the current map from the seed's first map.
    assertEquals("m-tokyo", service.currentMapId)
    assertEquals("Ana", UserService().getUser(activity).name)
    // Markers are polled until non-empty, then their count must equal the server's spots for that
    // map.
    assertEquals(api.spots("m-tokyo").size, waitFor { map.markers().takeIf { it.isNotEmpty() } }.size)
    assertNull(activity.supportFragmentManager.findFragmentByTag(LoginBottomSheet::class.java.canonicalName))
  }

  @Test
  fun signInClosesTheSheetAndLoadsTheMaps() {
    val (activity, _) = startApp()
    val sheet = sheetOf(activity)
    sheet.binding.email.setText("ana@example.com")
    sheet.binding.password.setText("secret")
    sheet.binding.signIn.performClick()
    waitFor { MapViewModel.instance.spots.takeIf { it.isNotEmpty() } }
    // The shared token is set from the sign-in answer.
    assertTrue(MapViewModel.instance.token.isNotEmpty())
    assertFalse(sheet.isAdded)
  }

  @Test
  fun anEmptyFieldSendsNothingAndAWrongPasswordShowsTheServersMessage() {
    val (activity, _) = startApp()
    val sheet = sheetOf(activity)
    val requests = api.requestCount()
    sheet.binding.email.setText("ana@example.com")
    // With the password still empty, the click must send no request and leave the button visible.
    sheet.binding.signIn.performClick()
    assertEquals(requests, api.requestCount())
    assertEquals(View.VISIBLE, sheet.binding.signIn.visibility)
    sheet.binding.password.setText("wrong")
    sheet.binding.signIn.performClick()
    // The toast carries the server's own error text, the same one errorMessage reads in DataTest.
    assertEquals("Wrong email or password", toast())
    assertEquals(View.VISIBLE, sheet.binding.signIn.visibility)
    // A refused sign-in keeps the sheet open.
    assertTrue(sheet.isAdded)
  }

  @Test
  fun signUpCreatesTheAccountAndReturnsToSignIn() {
    val (activity, _) = startApp()
    val sheet = sheetOf(activity)
    // loginMethod switches the sheet from sign-in to sign-up.
    sheet.binding.loginMethod.performClick()
    assertFalse(sheet.isSignIn)
    sheet.binding.email.setText("neo@example.com")
    sheet.binding.password.setText("Neo")
    sheet.binding.signIn.performClick()
    assertEquals(activity.getString(R.string.sign_up_valdiate), toast())
    // A successful sign-up flips isSignIn back to true.
    assertTrue(sheet.isSignIn)
    // The server's record for the new email must carry the expected name.
    assertEquals("Neo", api.user("neo@example.com")["name"].asString)
  }

  @Test
  fun resetPasswordSendsTheEmailAndReturnsToSignIn() {
    val (activity, _) = startApp()
    val sheet = sheetOf(activity)
    sheet.binding.resetPassword.performClick()
    assertTrue(sheet.isResetMode)
    sheet.binding.email.setText("ana@example.com")
    // In reset mode the same button sends only the typed email.
    sheet.binding.signIn.performClick()
    assertEquals(activity.getString(R.string.password_reset), toast())
    assertFalse(sheet.isResetMode)
  }

  @Test
  fun theBottomNavigationSwitchesScreens() {
    val (activity, _) = startApp()
    // The cast throws if the layout's groupTwo is not a BottomNavigationView.
    val navigation = activity.binding.groupTwo as BottomNavigationView
    // MAP comes last, so the loop ends on the screen it started on.
    for (screen in listOf(MainActivity.Screen.LIST, MainActivity.Screen.STORE, MainActivity.Screen.SETTINGS, MainActivity.Screen.MAP)) {
      navigation.selectedItemId = screen.itemId
      // Setting selectedItemId fires the item-selected handler as a tap would; the test waits
      // until the chosen screen's fragment is visible.
      waitFor { activity.supportFragmentManager.findFragmentByTag(screen.name)?.takeIf { it.isVisible } }
      MainActivity.Screen.values().filter { it != screen }.forEach {
        // Every other screen must be hidden or absent; a missing fragment counts as hidden through
        // ?: false.
        assertFalse(it.name, activity.supportFragmentManager.findFragmentByTag(it.name)?.isVisible ?: false)
      }
    }
  }
}

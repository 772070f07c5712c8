/*
 * Exercises the settings tab: the profile it shows, the nickname and avatar screens, the online
 * search switch and sign-out, each test starting from openSettings. Screens started from settings
 * are only recorded intents, so opened builds them by hand and pauses and stops MainActivity
 * around them through its Robolectric controller, and backTo restarts and resumes it once the
 * screen finishes. That mirrors the lifecycle of one activity covering another, so whatever
 * MainActivity and its fragments do on restart and resume runs before the checks. Results are read
 * from the server's user record through api, from local preferences and from the views.
 */
package com.bralato.ikuzo

import android.app.Activity
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import app.auth.LoginBottomSheet
import app.data.MapViewModel
import app.data.UserService
import com.bralato.ikuzo.map.MapViewFragment
import com.bralato.ikuzo.settings.ActivityAvatar
import com.bralato.ikuzo.settings.ActivityNickname
import com.bralato.ikuzo.settings.SettingsViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
  /**
   * Read through a getter so each access gets the application of the running test.
   */
  private val app get() = RuntimeEnvironment.getApplication()

  /** Signed in with the seeded token, the first map loaded, then the Settings tab. */
  private fun openSettings(): Pair<MainActivity, View> {
    // Stored before startApp so the app starts signed in.
    UserService().saveToken(app, "seed-token-ana")
    val (activity, _) = startApp()
    waitFor { MapViewModel.instance.spots.takeIf { it.isNotEmpty() } }
    (activity.binding.groupTwo as BottomNavigationView).selectedItemId = R.id.settingsViewFragment
    // Waits until the settings fragment is visible, not just added.
    val settings = waitFor { activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.SETTINGS.name)?.takeIf { it.isVisible } }
    return activity to (settings as SettingsViewFragment).requireView()
  }

  /**
   * Robolectric's activity shadow holds the controller that built MainActivity in a field named
   * controller; reading it by reflection lets the test drive MainActivity's lifecycle by hand.
   */
  @Suppress("UNCHECKED_CAST")
  private fun controllerOf(activity: MainActivity) =
    ReflectionHelpers.getField<Any>(shadowOf(activity), "controller") as ActivityController<MainActivity>

  /** The screen the last click started, built from its Intent as Android would, MainActivity stopped behind it. */
  private fun <T : Activity> opened(main: MainActivity, cls: Class<T>): T {
    // nextStartedActivity takes the next recorded intent off Robolectric's queue, so each call
    // sees a different one.
    val intent = shadowOf(main).nextStartedActivity
    assertEquals(cls.name, intent.component?.className)
    // MainActivity is paused before the new screen is set up and stopped after it, the order
    // Android uses when one activity covers another.
    controllerOf(main).pause()
    val screen = Robolectric.buildActivity(cls, intent).setup().get()
    controllerOf(main).stop()
    return screen
  }

  /** Once [screen] finishes, MainActivity comes back to the front. */
  private fun backTo(main: MainActivity, screen: Activity) {
    // The block yields null until the screen reports isFinishing.
    waitFor { screen.isFinishing.takeIf { it } }
    // Restart then resume brings MainActivity back to the front in the order Android would.
    controllerOf(main).restart().resume()
  }

  /**
   * Checks only that the key exists, not its value; file and key names must match those the app
   * stores the token under.
   */
  private fun tokenStored() = app.getSharedPreferences("my_preferences", Context.MODE_PRIVATE).contains("encrypted_token")

  @Test
  fun showsTheNicknameAvatarAndCurrentMap() {
    val (_, view) = openSettings()
    assertEquals("Ana", view.requireViewById<TextView>(R.id.nickname_tv).text.toString())
    // createdFromResId tells which drawable resource the ImageView was given.
    assertEquals(R.drawable.avatar_cat, shadowOf(view.requireViewById<ImageView>(R.id.avatar_iv).drawable).createdFromResId)
    assertEquals("Tokyo", view.requireViewById<TextView>(R.id.current_map_tv).text.toString())
  }

  @Test
  fun theNicknameScreenSavesTheNewNameAndItsBackButtonSavesNothing() {
    val (activity, view) = openSettings()
    view.requireViewById<View>(R.id.nickname_ll).performClick()
    val leaving = opened(activity, ActivityNickname::class.java)
    leaving.requireViewById<EditText>(R.id.nickname_et).setText("Left")
    // Back finishes the screen; the second round below shows the typed text was not saved.
    leaving.requireViewById<View>(R.id.back_tv).performClick()
    assertTrue(leaving.isFinishing)
    backTo(activity, leaving)

    view.requireViewById<View>(R.id.nickname_ll).performClick()
    val nickname = opened(activity, ActivityNickname::class.java)
    // The field starts with the current nickname, which also proves the back button saved nothing.
    assertEquals("Ana", nickname.nicknameEt.text.toString())
    nickname.nicknameEt.setText("Ana K")
    nickname.requireViewById<View>(R.id.save_tv).performClick()
    backTo(activity, nickname)
    // The new name must reach the server, the locally stored user and the settings view after
    // returning.
    assertEquals("Ana K", api.user("ana@example.com")!!["name"].asString)
    assertEquals("Ana K", UserService().getUser(app).name)
    assertEquals("Ana K", view.requireViewById<TextView>(R.id.nickname_tv).text.toString())
  }

  @Test
  fun theAvatarScreenHighlightsTheCurrentAvatarAndSavesTheChosenOne() {
    val (activity, view) = openSettings()
    view.requireViewById<View>(R.id.avatar_ll).performClick()
    val avatars = opened(activity, ActivityAvatar::class.java)
    val list = avatars.requireViewById<RecyclerView>(R.id.avatars_rv)
    // The avatar list offers 31 entries.
    assertEquals(31, list.adapter!!.itemCount)
    fun row(position: Int) = waitFor { list.findViewHolderForAdapterPosition(position) }.itemView.requireViewById<View>(R.id.main_ll)
    // Row 3, the current avatar, has the purple_dark background; other rows such as row 0 have
    // gray_purple.
    assertEquals(avatars.getColor(R.color.purple_dark), (row(3).background as ColorDrawable).color)
    assertEquals(avatars.getColor(R.color.gray_purple), (row(0).background as ColorDrawable).color)
    // Tapping a row saves it and finishes the screen; row 0 is the bat avatar.
    row(0).performClick()
    backTo(activity, avatars)
    assertEquals("bat", api.user("ana@example.com")!!["avatar"].asString)
    assertEquals(R.drawable.avatar_bat, shadowOf(view.requireViewById<ImageView>(R.id.avatar_iv).drawable).createdFromResId)
  }

  @Test
  fun theOnlineSearchSwitchIsStoredAndReadByAddSpotMode() {
    val (activity, view) = openSettings()
    val switch = view.requireViewById<SwitchCompat>(R.id.search_mode_switch)
    // Online search starts switched on.
    assertTrue(switch.isChecked)
    switch.performClick()
    // The default passed is true, so this passes only once false is actually stored under
    // isOnlineSearchMode in myFile.
    assertFalse(app.getSharedPreferences("myFile", Context.MODE_PRIVATE).getBoolean("isOnlineSearchMode", true))
    (activity.binding.groupTwo as BottomNavigationView).selectedItemId = R.id.mapViewFragment
    val map = waitFor { activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.MAP.name)?.takeIf { it.isVisible } } as MapViewFragment
    // After this click on the map tab, the fragment's onlineSearchMode must follow the stored
    // false.
    map.binding.cardSecond.performClick()
    assertFalse(map.onlineSearchMode)
  }

  @Test
  fun signOutClearsTheTokenShowsTheLoginSheetAndTheMapTab() {
    val (activity, view) = openSettings()
    assertTrue(tokenStored())
    view.requireViewById<View>(R.id.sign_out_cv).performClick()
    // The login sheet is looked up under its class's canonical name in the activity's fragment
    // manager.
    val sheet = waitFor { activity.supportFragmentManager.findFragmentByTag(LoginBottomSheet::class.java.canonicalName) as LoginBottomSheet? }
    assertFalse(tokenStored())
    assertTrue(sheet.dialog!!.isShowing)
    // Sign-out also moves the bottom navigation back to the map tab and shows the map fragment.
    assertEquals(R.id.mapViewFragment, (activity.binding.groupTwo as BottomNavigationView).selectedItemId)
    assertTrue(activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.MAP.name)!!.isVisible)
  }

  @Test
  fun aSignOutRefusedByTheServerShowsItsMessageAndKeepsTheUserSignedIn() {
    val (activity, view) = openSettings()
    // From here the server refuses requests with this message, which the sign-out must show in a
    // toast.
    api.refuseAll("Service unavailable")
    view.requireViewById<View>(R.id.sign_out_cv).performClick()
    assertEquals("Service unavailable", waitFor { ShadowToast.getTextOfLatestToast() })
    // The token stays stored, no login sheet is added and settings stays visible.
    assertTrue(tokenStored())
    assertNull(activity.supportFragmentManager.findFragmentByTag(LoginBottomSheet::class.java.canonicalName))
    assertNotNull(activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.SETTINGS.name)?.takeIf { it.isVisible })
  }
}

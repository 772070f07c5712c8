/*
 * Drives the maps bottom sheet and the settings maps screen by clicks on a Robolectric activity,
 * then checks the shared MapViewModel, the server's records read through api and the markers on
 * the map. Each test starts from signedIn, which stores a token before startApp and returns once
 * spots have arrived. openSheet opens the sheet from the map screen, and rows turns a list into
 * title-to-row pairs. Waits use blocks that yield null until the expected state appears, so checks
 * never run against the previous map's data.
 */
package com.bralato.ikuzo

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.data.MapViewModel
import app.data.UserService
import app.map.ui.MapsBottomSheet
import com.bralato.ikuzo.map.MapViewFragment
import com.bralato.ikuzo.settings.ActivityMaps
import com.bralato.ikuzo.settings.SettingsViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import maps.StandInMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

@RunWith(RobolectricTestRunner::class)
class MapsSheetTest {
  /**
   * A getter, not a stored value: each read goes to MapViewModel.instance again, so a test never
   * keeps an instance captured before the app started.
   */
  private val service get() = MapViewModel.instance

  /** Signed in with the seed's stored token; the first map (Tokyo) is loaded. */
  private fun signedIn(): Pair<MainActivity, StandInMap> {
    // Saved before startApp so the launching activity already finds a token and starts signed in.
    UserService().saveToken(RuntimeEnvironment.getApplication(), "seed-token-ana")
    val started = startApp()
    // The block yields null until spots are non-empty, so callers begin with the first map's spots
    // already loaded.
    waitFor { service.spots.takeIf { it.isNotEmpty() } }
    return started
  }

  /**
   * Found by the Screen enum's name as tag; the cast throws if no fragment sits under that tag.
   */
  private fun mapScreen(activity: MainActivity) =
    activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.MAP.name) as MapViewFragment

  /** Opens the maps sheet as the user does, from the map screen's maps card. */
  private fun openSheet(activity: MainActivity): MapsBottomSheet {
    val screen = mapScreen(activity)
    // The sheet is looked up in the map fragment's child fragment manager, not the activity's,
    // because that is where this click is expected to add it.
    screen.binding.cardEleventh.performClick()
    // The nullable cast makes the block yield null until a sheet stands under its class's
    // canonical name.
    return waitFor { screen.childFragmentManager.findFragmentByTag(MapsBottomSheet::class.java.canonicalName) as MapsBottomSheet? }
  }

  /** The laid-out rows of a list, as title to row. */
  private fun rows(list: RecyclerView): Map<String, View> = waitFor {
    // RecyclerView creates child views only after measure and layout, so a fixed 1000 by 2000 box
    // is laid out; if some rows are not laid out, or two share a title and collapse into one key,
    // the size check keeps yielding null.
    list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 1000, 2000)
    (0 until list.childCount).map { list.getChildAt(it) }
      .associateBy { it.findViewById<TextView>(R.id.name_tv)!!.text.toString() }
      .takeIf { it.size == list.adapter?.itemCount }
  }

  /**
   * Titles in the model's current order, compared with the server's order below.
   */
  private fun spotTitles() = service.spots.map { it.title }

  @Test
  fun theSheetListsTheMapsWithTheCurrentOneHighlightedAndATappedMapLoads() {
    val (activity, map) = signedIn()
    val sheet = openSheet(activity)
    val maps = rows(sheet.binding.listView)
    assertEquals(setOf("Tokyo", "Kyoto", "Hokkaido"), maps.keys)
    // background_view is the highlight: VISIBLE on the current map's row, GONE on the others.
    assertEquals(View.VISIBLE, maps.getValue("Tokyo").findViewById<View>(R.id.background_view)!!.visibility)
    assertEquals(View.GONE, maps.getValue("Kyoto").findViewById<View>(R.id.background_view)!!.visibility)
    maps.getValue("Kyoto").performClick()
    // Waits for a Kyoto spot title, so the comparison below does not run against Tokyo's spots.
    waitFor { spotTitles().takeIf { "Fushimi Inari Taisha" in it } }
    // The model's spots must equal the server's spots for m-kyoto, same titles in the same order.
    assertEquals(api.spots("m-kyoto").map { it["title"].asString }, spotTitles())
    assertEquals("Kyoto", service.currentMapTitle)
    // Markers update apart from the model, so they get their own wait; four markers are expected
    // for Kyoto.
    assertEquals(4, waitFor { map.markers().takeIf { it.size == 4 } }.size)
    assertFalse(sheet.isAdded)
  }

  @Test
  fun theTravelsAreLoadedWithTheMapsAndATappedTravelShowsItsStepsSpots() {
    val (activity, map) = signedIn()
    // Travels are loaded at sign-in with the maps, before the sheet is opened; filteredMaps holds
    // exactly this one.
    assertEquals(listOf("Spring trip 2024"), service.filteredMaps.map { it.title })
    val sheet = openSheet(activity)
    // Travels are listed in the sheet's second list, apart from the maps.
    rows(sheet.binding.secondListView).getValue("Spring trip 2024").performClick()
    waitFor { spotTitles().takeIf { "Hakone Yumoto" in it } }
    assertEquals(listOf("Hakone Yumoto", "Lake Kawaguchi", "Matsumoto Castle"), spotTitles())
    // Picking a travel sets filteredMapId to the travel's id and currentMapTitle to its title,
    // with its spots in the order shown above.
    assertEquals("t-spring", service.filteredMapId)
    assertEquals("Spring trip 2024", service.currentMapTitle)
    assertEquals(3, waitFor { map.markers().takeIf { it.size == 3 } }.size)
    assertFalse(sheet.isAdded)
  }

  /** "Add new map" opens the dialog; the name is typed and CREATE pressed. */
  private fun createMap(activity: MainActivity, name: String): MapsBottomSheet {
    val sheet = openSheet(activity)
    sheet.binding.groupContainer.performClick()
    // Robolectric keeps the latest AlertDialog shown, so this must be read right after the click
    // that opened it.
    val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
    assertEquals(activity.getString(R.string.CREATE_NEW_MAP), shadowOf(dialog).title)
    (shadowOf(dialog).view as EditText).setText(name)
    // Pressing the positive button submits the typed name; each caller checks what happened.
    dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    return sheet
  }

  @Test
  fun aNamedMapIsCreatedAndBecomesTheCurrentMap() {
    val (activity, map) = signedIn()
    // The name has spaces around it; the checks below expect the trimmed title.
    val sheet = createMap(activity, "  Osaka ")
    // The new map is expected at the front of the maps list.
    waitFor { service.maps.firstOrNull()?.takeIf { it.title == "Osaka" } }
    assertEquals(service.maps[0]._id, service.currentMapId)
    assertEquals("Osaka", service.currentMapTitle)
    // A new map has no spots, so both the model's spots and the markers must empty out.
    waitFor { service.spots.takeIf { it.isEmpty() } }
    waitFor { map.markers().takeIf { it.isEmpty() } }
    assertFalse(sheet.isAdded)
    // Reopening the sheet lists the new map first, then the three seeded maps in their earlier
    // order.
    assertEquals(listOf("Osaka", "Tokyo", "Kyoto", "Hokkaido"), rows(openSheet(activity).binding.listView).keys.toList())
  }

  @Test
  fun aBlankNameSendsNothing() {
    val (activity, _) = signedIn()
    // Counts server requests before the attempt, so any call caused by a blank name would show as
    // a difference.
    val requests = api.requestCount()
    val sheet = createMap(activity, "   ")
    assertEquals(requests, api.requestCount())
    // Nothing changes: still three maps, Tokyo current, and the sheet stays added.
    assertEquals(3, service.maps.size)
    assertEquals("m-tokyo", service.currentMapId)
    assertTrue(sheet.isAdded)
  }

  @Test
  fun choosingAMapInSettingsMakesItCurrentOnTheMapScreen() {
    val (activity, map) = signedIn()
    (activity.binding.groupTwo as BottomNavigationView).selectedItemId = R.id.settingsViewFragment
    // Waits until the settings fragment is visible, not just added.
    val settings = waitFor { activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.SETTINGS.name)?.takeIf { it.isVisible } as SettingsViewFragment? }
    settings.requireView().findViewById<View>(R.id.current_map_ll)!!.performClick()
    // Robolectric records started intents instead of launching them, so the test builds
    // ActivityMaps from the recorded intent itself.
    val intent = shadowOf(activity).nextStartedActivity
    assertEquals(ActivityMaps::class.java.name, intent.component!!.className)
    val maps = Robolectric.buildActivity(ActivityMaps::class.java, intent).setup().get()
    rows(maps.findViewById<RecyclerView>(R.id.maps_rv)!!).getValue("Kyoto").performClick()
    // Picking a map finishes the maps screen at once; the map screen then loads Kyoto's spots and
    // markers.
    assertTrue(maps.isFinishing)
    waitFor { spotTitles().takeIf { "Fushimi Inari Taisha" in it } }
    assertEquals("m-kyoto", service.currentMapId)
    assertEquals(4, waitFor { map.markers().takeIf { it.size == 4 } }.size)
  }
}

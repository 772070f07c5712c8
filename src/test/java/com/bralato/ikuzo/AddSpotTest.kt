/*
 * Drives the map screen's add-spot flow under Robolectric. Each test signs in with the seeded
 * token, waits for the first map's spots, then works the MapViewFragment's views and checks both
 * the UI and what the api server stored. The private helpers build on each other in order:
 * mapScreen sets up the screen and camera, search enters add-spot mode and types a query, rows
 * idles the looper so the result grid lays out, and preview taps the first row and gives the
 * resulting AddSpotBottomSheet its own StandInMap. MapViewModel.instance is shared app state, so
 * tests read the saved spots from it.
 */
package com.bralato.ikuzo

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.data.MapViewModel
import app.data.UserService
import app.map.ui.AddSpotBottomSheet
import app.map.ui.PlaceSearchAdapter
import com.bralato.ikuzo.map.MapViewFragment
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.LatLng
import maps.StandInMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class AddSpotTest {
  /** Signed in with the seeded token, the first map's spots loaded, the camera over Tokyo. */
  private fun mapScreen(): Pair<MapViewFragment, StandInMap> {
    // Saving the token before startApp makes the activity start signed in, with no login sheet, as
    // AuthTest's stored-token test checks.
    UserService().saveToken(RuntimeEnvironment.getApplication(), "seed-token-ana")
    val (activity, map) = startApp()
    // waitFor polls up to 500 times at 10 ms, about 5 s; takeIf turns an empty list into null so
    // polling goes on until spots arrive.
    waitFor { MapViewModel.instance.spots.takeIf { it.isNotEmpty() } }
    // A fixed camera at 35.68, 139.76, zoom 12, makes the place search and the add card's saved
    // centre predictable; the add-card test asserts exactly these coordinates.
    map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(35.68, 139.76), 12f))
    // The map screen is looked up by the Screen.MAP name tag; the cast throws if another fragment
    // type holds that tag.
    return activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.MAP.name) as MapViewFragment to map
  }

  /** Types the query in add-spot mode and waits for the search's answer. */
  private fun search(fragment: MapViewFragment, query: String): List<String> {
    // Clicking cardSecond enters add-spot mode before typing; the first test shows this click also
    // clears an earlier query.
    fragment.binding.cardSecond.performClick()
    // Passing false sets the text without submitting; results still come, so the search follows
    // text changes.
    fragment.binding.searchQuery.setQuery(query, false)
    // The adapter is null until the first answer, so waitFor keeps polling; an empty places list
    // maps to a non-null empty list and ends the wait, which the no-result test needs.
    return waitFor { (fragment.binding.recyclerGrid.adapter as PlaceSearchAdapter?)?.places?.map { it.title } }
  }

  /** The result rows as shown: title and description. */
  private fun rows(fragment: MapViewFragment): List<View> {
    // One second of idling lets the RecyclerView lay out its rows; without it childCount can be 0
    // and indexing a row throws.
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    val grid = fragment.binding.recyclerGrid
    // Only laid-out children are returned, so rows scrolled out of view are missing.
    return (0 until grid.childCount).map { grid.getChildAt(it) }
  }

  /** Picks the first result; the preview sheet gets a stand-in map as Play services would. */
  private fun preview(fragment: MapViewFragment): Pair<AddSpotBottomSheet, StandInMap> {
    // The first row's click is expected to add AddSpotBottomSheet to the map screen's child
    // fragments, tagged with the class's canonical name.
    rows(fragment)[0].performClick()
    val sheet = waitFor { fragment.childFragmentManager.findFragmentByTag(AddSpotBottomSheet::class.java.canonicalName) as AddSpotBottomSheet? }
    // Waiting for the view keeps onMapReady from running before the sheet has inflated.
    waitFor { sheet.view }
    val map = StandInMap.newMap()
    // The sheet gets its own StandInMap through a direct onMapReady call, so its markers and
    // camera are checked apart from the screen's map.
    sheet.onMapReady(map.googleMap)
    return sheet to map
  }

  @Test
  fun addSpotModeOpensThePanelAndFollowsTheOnlineSearchPreference() {
    val (fragment, _) = mapScreen()
    // A query typed before entering add-spot mode, which the mode switch must clear.
    fragment.binding.searchQuery.setQuery("old", false)
    fragment.binding.cardSecond.performClick()
    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    assertEquals(View.VISIBLE, fragment.binding.addSpotCl.visibility)
    // Alpha 1 after a second of idling means the panel's appearance has fully finished.
    assertEquals(1f, fragment.binding.addSpotCl.alpha)
    assertEquals("", fragment.binding.searchQuery.query.toString())
    assertTrue(fragment.onlineSearchMode)
    assertEquals(View.VISIBLE, fragment.binding.searchQuery.visibility)
    // commit writes synchronously, so the next click already reads false.
    fragment.requireContext().getSharedPreferences("myFile", Context.MODE_PRIVATE).edit().putBoolean("isOnlineSearchMode", false).commit()
    // A second click re-reads the preference; with online search off the query field is hidden.
    fragment.binding.cardSecond.performClick()
    assertFalse(fragment.onlineSearchMode)
    assertEquals(View.GONE, fragment.binding.searchQuery.visibility)
  }

  @Test
  fun aQueryListsThePlacesAroundTheCameraAndAnEmptyQueryRestoresTheTitle() {
    val (fragment, _) = mapScreen()
    // Near the Tokyo camera only these two places answer "museum", in this order.
    assertEquals(listOf("Tokyo National Museum", "Mori Art Museum"), search(fragment, "museum"))
    assertEquals(View.GONE, fragment.binding.textTitle.visibility)
    assertEquals(View.VISIBLE, fragment.binding.recyclerGrid.visibility)
    assertEquals(View.GONE, fragment.binding.textCaption.visibility)
    // Index 1 is the second result, so its row must show Mori Art Museum's title and description.
    val row = rows(fragment)[1]
    assertEquals("Mori Art Museum", row.findViewById<TextView>(R.id.place_title)!!.text)
    assertEquals("Contemporary art at the top of Roppongi Hills", row.findViewById<TextView>(R.id.place_description)!!.text)
    // Clearing the query swaps the grid back for the title.
    fragment.binding.searchQuery.setQuery("", false)
    assertEquals(View.VISIBLE, fragment.binding.textTitle.visibility)
    assertEquals(View.GONE, fragment.binding.recyclerGrid.visibility)
  }

  @Test
  fun aQueryWithNoPlaceAroundTheCameraShowsTheCaption() {
    val (fragment, map) = mapScreen()
    // The seed's museums are in Tokyo, far outside the search radius around 0,0.
    map.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(LatLng(0.0, 0.0), 12f))
    // An empty answer still returns a non-null list, so search returns instead of timing out.
    assertEquals(emptyList<String>(), search(fragment, "museum"))
    // The caption can appear after the empty results, so its visibility is polled too.
    assertEquals(View.VISIBLE, waitFor { fragment.binding.textCaption.visibility.takeIf { it == View.VISIBLE } })
  }

  @Test
  fun pickingAPlacePreviewsItAndTheSheetZoomsAndCancels() {
    val (fragment, _) = mapScreen()
    search(fragment, "museum")
    val (sheet, map) = preview(fragment)
    assertTrue(sheet.dialog!!.isShowing)
    val museum = LatLng(35.7188, 139.7765)
    // The preview map holds exactly one marker, at the picked museum, and its camera is centred
    // there.
    assertEquals(listOf(museum), map.markers().map { it.position })
    assertEquals("Tokyo National Museum", map.markers()[0].title)
    assertEquals(museum, map.camera().target)
    // Zoom in multiplies by 1.25 and zoom out by 0.75: from 16 the camera goes to 20, then 15,
    // with the target unchanged; 0.01 absorbs float rounding.
    val zoom = map.camera().zoom
    sheet.binding.zoomInCv.performClick()
    assertEquals(zoom * 1.25f, map.camera().zoom, 0.01f)
    sheet.binding.zoomOutCv.performClick()
    assertEquals(zoom * 1.25f * 0.75f, map.camera().zoom, 0.01f)
    assertEquals(museum, map.camera().target)
    // Counting requests around cancel shows that cancelling sends nothing to the server.
    val requests = api.requestCount()
    sheet.binding.cancelTv.performClick()
    // Dismissal is asynchronous, so the test polls until the sheet is no longer added.
    waitFor { sheet.takeIf { !it.isAdded } }
    assertEquals(requests, api.requestCount())
  }

  @Test
  fun addInThePreviewSavesThePlaceAsASelectedSpotOfTheMap() {
    val (fragment, map) = mapScreen()
    // "roppongi" matches a single place, so preview picks Mori Art Museum.
    assertEquals(listOf("Mori Art Museum"), search(fragment, "roppongi"))
    val markers = map.markers().size
    val (sheet, _) = preview(fragment)
    sheet.binding.addSpotCv.performClick()
    // The new spot shows up in the shared view model only after the save's round trip.
    val spot = waitFor { MapViewModel.instance.spots.find { it.title == "Mori Art Museum" } }
    assertFalse(sheet.isAdded)
    // single throws on zero or several matches, so the server must hold this title exactly once.
    val saved = api.spots("m-tokyo").single { it["title"].asString == "Mori Art Museum" }
    assertEquals(spot._id, saved["_id"].asString)
    assertEquals("museum", saved["type"].asString)
    // The saved latitude 35.6604 is the picked place's, not the camera's 35.68.
    assertEquals(35.6604, saved["gps"].asJsonObject["lat"].asDouble, 1e-9)
    assertEquals(spot, fragment.selectedSpot)
    assertEquals(markers + 1, map.markers().size)
  }

  @Test
  fun theAddCardSavesTheMapsCentreWithoutAPickedPlace() {
    val (fragment, map) = mapScreen()
    val before = api.spots("m-tokyo").size
    // cardSecond enters add-spot mode and cardHeader saves at once, with no search or pick.
    fragment.binding.cardSecond.performClick()
    fragment.binding.cardHeader.performClick()
    // selectedSpot stays null until the save completes.
    val spot = waitFor { fragment.selectedSpot }
    assertEquals(before + 1, api.spots("m-tokyo").size)
    // The saved coordinates equal the camera target set in mapScreen, within 1e-9.
    assertEquals(35.68, spot.gps.lat, 1e-9)
    assertEquals(139.76, spot.gps.lng, 1e-9)
    assertTrue(MapViewModel.instance.spots.contains(spot))
    // Equal marker and spot counts mean the new spot is drawn once, without duplicates.
    assertEquals(MapViewModel.instance.spots.size, map.markers().size)
  }
}

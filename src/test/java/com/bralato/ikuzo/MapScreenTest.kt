/*
 * Tests the map screen: markers, the spot sheet, zoom, location, camera persistence, filters, drag
 * gestures, the loading indicator and broadcast-driven refreshes. signedIn saves the seeded token,
 * starts the app and waits until one marker per server spot of m-tokyo is drawn. tap clicks a
 * marker by title, and settle idles the main looper for one second so animations and camera
 * callbacks run. chip scrolls the filter drawer row by row, because only bound rows can be
 * clicked, and drag sends a down, move and up sequence to a view.
 */
package com.bralato.ikuzo

import android.Manifest
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.ApiClient
import app.data.DistanceCalculator
import app.data.MapViewModel
import app.data.UserService
import app.map.ui.FilterType
import com.bralato.ikuzo.map.MapViewFragment
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.runBlocking
import maps.StandInMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MapScreenTest {
  /**
   * A getter rather than a stored value, so each use reads MapViewModel.instance afresh.
   */
  private val service get() = MapViewModel.instance

  /** Signed in as the seed's user, with the first map's spots drawn. */
  private fun signedIn(): Pair<MapViewFragment, StandInMap> {
    UserService().saveToken(RuntimeEnvironment.getApplication(), "seed-token-ana")
    val (activity, map) = startApp()
    // Waiting for the exact server count makes sure every spot is drawn before a test taps one.
    waitFor { map.markers().takeIf { it.size == api.spots("m-tokyo").size } }
    return activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.MAP.name) as MapViewFragment to map
  }

  private fun titles(map: StandInMap) = map.markers().map { it.title }.toSet()

  private fun tap(map: StandInMap, title: String) {
    // first throws if no marker has that title.
    map.clickMarker(map.markers().first { it.title == title })
    settle()
  }

  /** Lets animations, layout and the renderer's camera idle run. */
  private fun settle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

  /** Taps the drawer's chip labelled name, scrolling the list to it. */
  private fun chip(fragment: MapViewFragment, name: String) {
    val list = fragment.binding.recyclerList
    for (position in 0 until list.adapter!!.itemCount) {
      list.scrollToPosition(position)
      settle()
      // Scrolling binds the row only after settle; a row still unbound is skipped, so a missing
      // chip falls through to the assertion error.
      val row = list.findViewHolderForAdapterPosition(position)?.itemView ?: continue
      if (row.findViewById<TextView>(R.id.name_tv)!!.text.toString() == name) {
        row.findViewById<View>(R.id.main_cv)!!.performClick()
        // settle returns Unit, so this returns only after the click has been idled.
        return settle()
      }
    }
    throw AssertionError("no chip $name")
  }

  private fun drag(view: View, fromY: Float, toY: Float) {
    val time = SystemClock.uptimeMillis()
    // All three events share one timestamp and x = 10, so only y changes between down, move and
    // up.
    for ((action, y) in listOf(MotionEvent.ACTION_DOWN to fromY, MotionEvent.ACTION_MOVE to toY, MotionEvent.ACTION_UP to toY)) {
      view.dispatchTouchEvent(MotionEvent.obtain(time, time, action, 10f, y, 0))
    }
    settle()
  }

  @Test
  fun theSpotsShowAsMarkersAndATapOpensTheSpotSheet() {
    val (fragment, map) = signedIn()
    assertEquals(api.spots("m-tokyo").map { it["title"].asString }.toSet(), titles(map))
    tap(map, "Blue Bottle Kiyosumi")
    assertEquals("s-bluebottle", fragment.selectedSpot?._id)
    // The sheet counts as open only when sheetVisible is set and its height is above zero.
    assertTrue(fragment.sheetVisible && fragment.binding.bottomSheet.layoutParams.height > 0)
    assertEquals("Blue Bottle Kiyosumi", fragment.binding.textSubtitle.text)
    // The badge shows the spot's status label.
    assertEquals("Ikuzo!", fragment.binding.textBadge.text)
    assertEquals("Roastery cafe in a former warehouse", fragment.binding.textTime.text)
    // Tapping centres the camera on the spot's coordinates.
    assertEquals(LatLng(35.6805, 139.7990), map.camera().target)
  }

  @Test
  fun zoomButtonsZoomOnTheSelectedSpotWithinTheZoomRange() {
    val (fragment, map) = signedIn()
    tap(map, "Senso-ji")
    fragment.binding.zoomInCv.performClick()
    // One zoom-in step on the tapped spot must land exactly on 2.5, with the target kept on
    // Senso-ji.
    assertEquals(2.5f, map.camera().zoom)
    assertEquals(LatLng(35.7148, 139.7967), map.camera().target)
    // cardTwentieth zooms out to the map's minZoomLevel, the low end of the range, without moving
    // the target.
    fragment.binding.cardTwentieth.performClick()
    assertEquals(map.googleMap.minZoomLevel, map.camera().zoom)
    assertEquals(LatLng(35.7148, 139.7967), map.camera().target)
  }

  @Test
  fun theUserLocationButtonCentresOnTheDevicesLocation() {
    val application = RuntimeEnvironment.getApplication()
    // The permission is granted before signing in, so the screen can read the location.
    shadowOf(application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val (fragment, map) = signedIn()
    val location = Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.6586; longitude = 139.7454; time = System.currentTimeMillis() }
    // Robolectric's LocationManager shadow delivers this fix to the registered listeners.
    shadowOf(application.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
    settle()
    fragment.binding.userLocationCv.performClick()
    assertEquals(LatLng(35.6586, 139.7454), map.camera().target)
    // The fix is also stored on DistanceCalculator.instance.
    assertEquals(35.6586, DistanceCalculator.instance.userLocation.latitude, 1e-9)
  }

  @Test
  fun theCameraIsSavedWhenIdleAndRestoredAtTheNextStart() {
    val (_, map) = signedIn()
    tap(map, "Spa LaQua")
    // After the tap the idle camera's position is written under camera_position; polling covers a
    // late write.
    val saved = waitFor { RuntimeEnvironment.getApplication().getSharedPreferences("myFile", Context.MODE_PRIVATE).getString("camera_position", null) }
    // Only the latitude's digits are checked, not the stored format.
    assertTrue(saved, saved.contains("35.7075"))
    // A second signedIn builds a new activity and map, whose camera must start at the saved
    // target.
    val (_, next) = signedIn()
    assertEquals(LatLng(35.7075, 139.7528), next.camera().target)
  }

  @Test
  fun aStatusChipFiltersTheMarkersAndResetShowsAllAgain() {
    val (fragment, map) = signedIn()
    fragment.binding.cardFirst.performClick()
    // The drawer first lists one chip per status.
    assertEquals(FilterType.statuses().size, fragment.binding.recyclerList.adapter!!.itemCount)
    chip(fragment, "Visited")
    // Among the seeded spots, only Shinjuku Gyoen is Visited.
    assertEquals(setOf("Shinjuku Gyoen"), titles(map))
    // cardEighth resets the filters, restoring every marker and emptying statusFilters.
    fragment.binding.cardEighth.performClick()
    settle()
    assertEquals(api.spots("m-tokyo").size, map.markers().size)
    assertTrue(service.filters.statusFilters.isEmpty())
  }

  @Test
  fun statusAndSeasonFiltersCombine() {
    val (fragment, map) = signedIn()
    fragment.binding.cardFirst.performClick()
    chip(fragment, "Ikuzo!")
    chip(fragment, "Draft")
    // Two status chips add up: spots that are Ikuzo! or Draft are shown.
    assertEquals(setOf("Blue Bottle Kiyosumi", "Spa LaQua"), titles(map))
    fragment.binding.cardSixth.performClick()
    chip(fragment, "Winter")
    // A season chip narrows that set: of the two, only Spa LaQua passes Winter.
    assertEquals(setOf("Spa LaQua"), titles(map))
    // cardThird clears the filters.
    fragment.binding.cardThird.performClick()
    settle()
    assertEquals(api.spots("m-tokyo").size, map.markers().size)
  }

  @Test
  fun theSpotSheetIsDraggedOpenAndClosed() {
    val (fragment, map) = signedIn()
    tap(map, "Tokyo National Museum")
    val sheet = fragment.binding.bottomSheet
    // A tap opens the sheet at 45 % of sheetExpandedHeight, truncated: 1000 px gives 450.
    assertEquals((fragment.sheetExpandedHeight * 0.45).toInt(), sheet.layoutParams.height)
    // Dragging up 200 px expands the sheet to full height.
    drag(sheet, 400f, 200f)
    assertEquals(fragment.sheetExpandedHeight, sheet.layoutParams.height)
    // Dragging down 300 px from expanded collapses it to 0 and marks it hidden.
    drag(sheet, 100f, 400f)
    assertEquals(0, sheet.layoutParams.height)
    assertFalse(fragment.sheetVisible)
  }

  @Test
  fun theLoadingIndicatorShowsWhileARequestRuns() {
    val (fragment, map) = signedIn()
    tap(map, "Shinjuku Gyoen")
    // cardFifteenth starts a request for the selected spot; the indicator shows at once and is
    // gone when the request ends.
    fragment.binding.cardFifteenth.performClick()
    assertEquals(View.VISIBLE, fragment.binding.progressLoading.visibility)
    waitFor { fragment.binding.progressLoading.takeIf { it.visibility == View.GONE } }
  }

  @Test
  fun spotsRefreshWhenUpdatedRemovedOrChosenElsewhere() {
    val (fragment, map) = signedIn()
    val broadcasts = LocalBroadcastManager.getInstance(fragment.requireContext())
    tap(map, "Senso-ji")
    // apply renames the object held in the shared list; updateSpot and the spotUpdated broadcast
    // carry the change to the screen.
    val renamed = service.spots.first { it.title == "Senso-ji" }.apply { title = "Senso-ji Temple" }
    service.updateSpot(renamed)
    broadcasts.sendBroadcast(Intent("spotUpdated").putExtra("updatedSpot", renamed))
    settle()
    assertEquals("Senso-ji Temple", fragment.binding.textSubtitle.text)
    assertTrue(titles(map).contains("Senso-ji Temple"))

    // The spot is deleted through the API and loadMap reloads the shared spots before spotRemoved
    // tells the screen to redraw.
    runBlocking { ApiClient.getApi().deleteSpot("Bearer seed-token-ana", renamed._id!!) }
    service.loadMap(fragment.requireContext())
    broadcasts.sendBroadcast(Intent("spotRemoved"))
    waitFor { map.markers().takeIf { it.size == api.spots("m-tokyo").size } }
    // Removing the selected spot clears the selection.
    assertNull(fragment.selectedSpot)
    assertFalse(titles(map).contains("Senso-ji Temple"))

    // A selectedSpot broadcast selects Spa LaQua and moves the camera to it.
    broadcasts.sendBroadcast(Intent("selectedSpot").putExtra("selectedSpot", service.spots.first { it.title == "Spa LaQua" }))
    settle()
    assertEquals("Spa LaQua", fragment.binding.textSubtitle.text)
    assertEquals(LatLng(35.7075, 139.7528), map.camera().target)
  }

  @Test
  fun withoutAMapTheCameraButtonsSayMapNotInitialized() {
    // Unlike startApp, this never calls onMapReady, so the fragment has no map.
    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    val fragment = waitFor { activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.MAP.name) as MapViewFragment? }
    fragment.binding.zoomInCv.performClick()
    // The zoom button reports the missing map with a toast instead of failing.
    assertEquals("Map not initialized", waitFor { ShadowToast.getTextOfLatestToast() })
  }
}

/*
 * Tests the spot list tab: which spots it shows and how, sorting through the sort sheet, search,
 * tapping a row and reloading. signedIn launches the app with a token and waits for spots, show
 * switches tabs through the bottom navigation, openList waits for the list fragment to be resumed,
 * and rows lays out the RecyclerView so each position has a view holder.
 * DistanceCalculator.instance is cleared before and after each test, so a device location known in
 * one test does not reach another. pickSort taps a row of the sort sheet and waits until the sheet
 * is gone before the list is read.
 */
package com.bralato.ikuzo

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.data.DistanceCalculator
import app.data.MapViewModel
import app.data.UserService
import app.listing.SortingBottomSheet
import com.bralato.ikuzo.list.ListViewFragment
import com.bralato.ikuzo.map.MapViewFragment
import com.bralato.ikuzo.model.IkStatus
import com.bralato.ikuzo.model.IkType
import com.google.android.material.bottomnavigation.BottomNavigationView
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers

@RunWith(RobolectricTestRunner::class)
class SpotListTest {
  /**
   * Read through a getter so each access gets the running test's application.
   */
  private val app get() = RuntimeEnvironment.getApplication()

  /** A fresh process knows no device location yet; none is left to the next test either. */
  @Before
  @After
  fun noLocationYet() {
    // Null is the no-location state that the distance test without a location relies on.
    DistanceCalculator.instance = null
  }

  private fun signedIn(): MainActivity {
    UserService().saveToken(app, "seed-token-ana")
    val (activity, _) = startApp()
    waitFor { MapViewModel.instance.spots.takeIf { it.isNotEmpty() } }
    return activity
  }

  /**
   * screen.itemId is the bottom navigation item for that screen; setting it switches tabs as a tap
   * would.
   */
  private fun show(activity: MainActivity, screen: MainActivity.Screen) {
    (activity.binding.groupTwo as BottomNavigationView).selectedItemId = screen.itemId
  }

  private fun openList(activity: MainActivity): ListViewFragment {
    show(activity, MainActivity.Screen.LIST)
    // Rows are read only once the fragment under the tag LIST is resumed, not just added.
    return waitFor { (activity.supportFragmentManager.findFragmentByTag("LIST") as ListViewFragment?)?.takeIf { it.isResumed } }
  }

  /** The rows as laid out in the list. */
  private fun rows(list: ListViewFragment): List<View> {
    val rv = list.binding.spotsRv
    // A 1080 by 4000 box is laid out so every row gets a view holder; a row left out would make
    // findViewHolderForAdapterPosition return null and the !! throw.
    rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    rv.layout(0, 0, 1080, 4000)
    return (0 until rv.adapter!!.itemCount).map { rv.findViewHolderForAdapterPosition(it)!!.itemView }
  }

  private fun text(row: View, id: Int) = row.findViewById<TextView>(id)!!.text.toString()
  private fun titles(list: ListViewFragment) = rows(list).map { text(it, R.id.spot_name_tv) }
  private fun lines(list: ListViewFragment) = rows(list).map { text(it, R.id.spot_description_tv) }
  /**
   * The sort field label and its order label, as one pair.
   */
  private fun labels(list: ListViewFragment) = list.binding.sortByTv.text.toString() to list.binding.sortByOrderTv.text.toString()

  /** Opens the sort sheet from the list and taps one of its rows. */
  private fun pickSort(activity: MainActivity, list: ListViewFragment, row: (SortingBottomSheet) -> View) {
    list.binding.sortByLl.performClick()
    // The sheet is looked up under LIST_POPUP_SORT_TAG and used only once resumed.
    val sheet = waitFor { (activity.supportFragmentManager.findFragmentByTag("LIST_POPUP_SORT_TAG") as SortingBottomSheet?)?.takeIf { it.isResumed } }
    row(sheet).performClick()
    // Waits until the sheet is removed, so the list is not read before the pick has taken effect.
    waitFor { true.takeIf { activity.supportFragmentManager.findFragmentByTag("LIST_POPUP_SORT_TAG") == null } }
  }

  @Test
  fun theListShowsTheCurrentMapsSpotsByName() {
    val list = openList(signedIn())
    // The default sort is by name, A to Z.
    assertEquals(listOf("Blue Bottle Kiyosumi", "Senso-ji", "Shinjuku Gyoen", "Spa LaQua", "Tokyo National Museum"), titles(list))
    val first = rows(list)[0]
    // The card colour comes from the spot's status and the icon from its type; the first spot has
    // status a and type cafe.
    assertEquals(app.getColor(IkStatus.getFor("a").color), first.findViewById<CardView>(R.id.spot_cv)!!.cardBackgroundColor.defaultColor)
    assertEquals(IkType.getFor("cafe").icon, shadowOf(first.findViewById<android.widget.ImageView>(R.id.spot_iv)!!.drawable).createdFromResId)
    // Sorting by name leaves the second line of each row empty.
    assertEquals(listOf("", "", "", "", ""), lines(list))
    assertEquals("Name" to "A → Z", labels(list))
  }

  @Test
  fun theSortSheetPicksEachOrderTheReverseButtonFlipsItAndTheChoiceIsRemembered() {
    // Permission and GPS are set before the app starts, so it can receive the simulated location.
    shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    val locations = shadowOf(app.getSystemService(LocationManager::class.java))
    locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
    val activity = signedIn()
    // The device stands at Shinjuku station.
    locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 35.6896; longitude = 139.7006; time = 1 })
    val list = openList(activity)

    pickSort(activity, list) { it.binding.dateAddedLl }
    assertEquals(listOf("Blue Bottle Kiyosumi", "Spa LaQua", "Tokyo National Museum", "Shinjuku Gyoen", "Senso-ji"), titles(list))
    // Date added shows each spot's added date as month and day on the second line.
    assertEquals("Mar 5", lines(list)[0])
    assertEquals("Date added" to "Newest first", labels(list))
    val purple = app.getColor(R.color.purple)
    // Newest first tints the right arrow purple; reversing moves the tint to the left arrow.
    assertEquals(purple, list.binding.rightArrowIv.imageTintList!!.defaultColor)
    list.binding.reversedLl.performClick()
    assertEquals(listOf("Senso-ji", "Shinjuku Gyoen", "Tokyo National Museum", "Spa LaQua", "Blue Bottle Kiyosumi"), titles(list))
    assertEquals("Date added" to "Oldest first", labels(list))
    assertEquals(purple, list.binding.leftArrowIv.imageTintList!!.defaultColor)
    // Reverses again, back to Newest first, before the next pick.
    list.binding.reversedLl.performClick()

    pickSort(activity, list) { it.binding.dateUpdatedLl }
    assertEquals(listOf("Shinjuku Gyoen", "Blue Bottle Kiyosumi", "Spa LaQua", "Tokyo National Museum", "Senso-ji"), titles(list))
    assertEquals("Date updated" to "Newest first", labels(list))

    pickSort(activity, list) { it.binding.distanceLl }
    assertEquals(listOf("Shinjuku Gyoen", "Spa LaQua", "Tokyo National Museum", "Blue Bottle Kiyosumi", "Senso-ji"), titles(list))
    // Shinjuku Gyoen, nearest the simulated location, shows its distance in kilometres with two
    // decimals.
    assertEquals("0.98 km", lines(list)[0])
    assertEquals("Distance" to "Nearest first", labels(list))

    pickSort(activity, list) { it.binding.momentLl }
    assertEquals("Blue Bottle Kiyosumi", titles(list)[0])
    // By moment only the first spot shows a date; the others show an empty line.
    assertEquals(listOf("Apr 10", "", "", "", ""), lines(list))
    assertEquals("Moment" to "Earliest first", labels(list))

    // A second signed-in launch with a new activity still shows Moment, so the choice is
    // remembered.
    assertEquals("Moment" to "Earliest first", labels(openList(signedIn())))
  }

  @Test
  fun theSortSheetComesBackAfterARotationAndStillSorts() {
    val activity = signedIn()
    pickSort(activity, openList(activity)) { it.binding.dateAddedLl }
    openList(activity).binding.sortByLl.performClick()
    waitFor { activity.supportFragmentManager.findFragmentByTag("LIST_POPUP_SORT_TAG")?.takeIf { it.isResumed } }
    @Suppress("UNCHECKED_CAST")
    val rotated = (ReflectionHelpers.getField<Any>(shadowOf(activity), "controller") as ActivityController<MainActivity>).recreate().get()
    val sheet = waitFor { (rotated.supportFragmentManager.findFragmentByTag("LIST_POPUP_SORT_TAG") as SortingBottomSheet?)?.takeIf { it.isResumed } }
    // The restored sheet still marks Date added as the current choice.
    assertEquals(View.VISIBLE, sheet.binding.dateAddedInsideView.visibility)
    sheet.binding.nameLl.performClick()
    val list = waitFor { rotated.supportFragmentManager.findFragmentByTag("LIST") as ListViewFragment? }
    // Picking Name on the restored sheet still sorts the recreated list.
    assertEquals("Name" to "A → Z", labels(list))
  }

  @Test
  fun distanceSortWithNoKnownLocationKeepsTheMapsOrder() {
    val activity = signedIn()
    val list = openList(activity)
    pickSort(activity, list) { it.binding.distanceLl }
    // With no known location the order equals the model's spot order and distances stay blank.
    assertEquals(MapViewModel.instance.spots.map { it.title }, titles(list))
    assertEquals(listOf("", "", "", "", ""), lines(list))
    assertEquals("Distance" to "Nearest first", labels(list))
  }

  @Test
  fun searchFiltersByTitleOrDescriptionAndKeepsTheSort() {
    val activity = signedIn()
    val list = openList(activity)
    pickSort(activity, list) { it.binding.dateAddedLl }
    // "to" is in one title (Tokyo National Museum) and one description (Spa LaQua's "Tokyo Dome").
    list.binding.searchView.setQuery("TO", false)
    // The upper-case query still matches, so matching ignores case, and the two results keep the
    // date-added order.
    assertEquals(listOf("Spa LaQua", "Tokyo National Museum"), titles(list))
    assertEquals("Date added" to "Newest first", labels(list))
    // Clearing the query brings all five spots back.
    list.binding.searchView.setQuery("", false)
    assertEquals(5, titles(list).size)
  }

  @Test
  fun tappingASpotShowsItSelectedOnTheMap() {
    val activity = signedIn()
    val list = openList(activity)
    // The row index is found by title, since the list order depends on the sort.
    rows(list)[titles(list).indexOf("Senso-ji")].performClick()
    val map = activity.supportFragmentManager.findFragmentByTag("MAP") as MapViewFragment
    // Yields null until the map fragment has a selected spot and is visible.
    waitFor { map.selectedSpot?.takeIf { map.isVisible } }
    assertEquals("s-sensoji", map.selectedSpot!!._id)
    assertTrue(map.sheetVisible)
    assertEquals("Senso-ji", map.binding.textSubtitle.text.toString())
    // The camera centres on the spot's latitude, within 1e-6.
    assertEquals(35.7148, map.googleMap!!.cameraPosition.target.latitude, 1e-6)
    assertFalse(list.isVisible)
    assertEquals(R.id.mapViewFragment, (activity.binding.groupTwo as BottomNavigationView).selectedItemId)
  }

  @Test
  fun theListReloadsWhenSpotsAreFetched() {
    val activity = signedIn()
    val list = openList(activity)
    // Another device removes a spot; reloading the map fetches the spots again.
    OkHttpClient().newCall(Request.Builder().url(api.url() + "spot/s-sensoji").delete()
      .header("Authorization", "Bearer seed-token-ana").build()).execute().close()
    show(activity, MainActivity.Screen.MAP)
    val map = waitFor { (activity.supportFragmentManager.findFragmentByTag("MAP") as MapViewFragment?)?.takeIf { it.isVisible } }
    // The fourteenth card reloads the map; the list fragment kept from before must update to four
    // spots without being reopened.
    map.binding.cardFourteenth.performClick()
    waitFor { titles(list).takeIf { it.size == 4 } }
    assertFalse("Senso-ji" in titles(list))
  }
}

/*
 * Covers ModifyBottomSheet, the spot editor. Each test signs in, taps a seeded spot's marker,
 * opens the editor from the spot sheet, then edits, uploads photos, deletes or cancels. It checks
 * the server's stored spot, MapViewModel.instance and the map's markers. openEditor fills the
 * lateinit fields, so it must run before anything reads them. The helpers read the stored spot,
 * wait for the sheet to close, and answer the sheet's gallery request with bytes served by the
 * content resolver.
 */
package com.bralato.ikuzo

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.data.MapViewModel
import app.data.UserService
import app.map.ui.ImageAdapter
import app.map.ui.ModifyBottomSheet
import app.map.ui.TypesListFragment
import com.bralato.ikuzo.map.MapViewFragment
import com.bralato.ikuzo.model.IkSpot
import com.bralato.ikuzo.model.IkStatus
import maps.StandInMap
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.io.ByteArrayInputStream

@RunWith(RobolectricTestRunner::class)
class EditSpotTest {
  /**
   * Reading activity, map or fragment before openEditor assigns them throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var activity: MainActivity
  private lateinit var map: StandInMap
  private lateinit var fragment: MapViewFragment

  /** Signed in on the seed, the spot's marker tapped on the map, then the spot sheet's edit card. */
  private fun openEditor(spotId: String): ModifyBottomSheet {
    UserService().saveToken(RuntimeEnvironment.getApplication(), "seed-token-ana")
    startApp().let { activity = it.first; map = it.second }
    fragment = activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.MAP.name) as MapViewFragment
    // Markers carry their IkSpot as tag, so the spot's marker is found by the tag's _id; waitFor
    // covers markers drawn after the spots load.
    map.clickMarker(waitFor { map.markers().firstOrNull { (it.tag as IkSpot?)?._id == spotId } })
    // cardNinth on the spot sheet opens the editor.
    fragment.binding.cardNinth.performClick()
    val sheet = waitFor { fragment.childFragmentManager.findFragmentByTag(ModifyBottomSheet::class.java.canonicalName) as ModifyBottomSheet? }
    // The sheet is attached before its dialog shows, so the dialog is waited for separately.
    waitFor { sheet.dialog?.takeIf { it.isShowing } }
    return sheet
  }

  /**
   * Returns null once the server no longer has the spot, which the delete test relies on.
   */
  private fun stored(spotId: String) = api.spots("m-tokyo").firstOrNull { it["_id"].asString == spotId }

  /**
   * true.takeIf turns the condition into the non-null value that ends waitFor.
   */
  private fun closed(sheet: ModifyBottomSheet) = waitFor { true.takeIf { !sheet.isAdded } }

  /** Picks a photo as the gallery would: the sheet's GetContent request answered with a content Uri. */
  private fun pickPhoto(sheet: ModifyBottomSheet, bytes: ByteArray) {
    val uri = Uri.parse("content://gallery.example/photos/new.png")
    // Robolectric's content resolver serves these bytes for the Uri, so no real gallery is
    // involved.
    shadowOf(activity.contentResolver).registerInputStream(uri, ByteArrayInputStream(bytes))
    sheet.binding.cardTop.performClick()
    // The request the sheet launched for a result; if cardTop launched nothing this is null and
    // the next line throws.
    val request = shadowOf(activity).nextStartedActivityForResult
    assertEquals(Intent.ACTION_GET_CONTENT, request.intent.action)
    assertEquals("image/*", request.intent.type)
    // RESULT_OK with the Uri as data answers the GetContent request as a gallery would.
    shadowOf(activity).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(uri))
  }

  @Test
  fun savingSendsTheTypedFieldsStatusSeasonsAndTypeAndTheMapShowsThem() {
    val sheet = openEditor("s-tnm")
    sheet.binding.editInput.setText("Tokyo Museum")
    sheet.binding.editSearch.setText("Closed on Mondays")
    sheet.binding.visitedCv.performClick()
    // visitedCv must set both the selected colour and the first colour of the background gradient
    // to status c's colour.
    val green = activity.getColor(IkStatus.getFor("c").color)
    assertEquals(green, sheet.selectedColor)
    assertEquals(green, (sheet.binding.mainCl.background as GradientDrawable).colors!![0])
    sheet.binding.springCv.performClick()
    // cardItemTwelve opens the TypesListFragment picker as a child of the sheet.
    sheet.binding.cardItemTwelve.performClick()
    val types = waitFor { sheet.childFragmentManager.fragments.firstOrNull { it is TypesListFragment } as TypesListFragment? }
    val list = types.binding.groupFour as RecyclerView
    // Clicking the first type row picks Building and closes the picker.
    waitFor { list.findViewHolderForAdapterPosition(0) }.itemView.performClick()
    waitFor { true.takeIf { !types.isAdded } }
    assertEquals("Building", sheet.binding.textSeventh.text.toString())
    // The typed fields must survive the picker opening and closing.
    assertEquals("Tokyo Museum", sheet.binding.editInput.text.toString())
    assertEquals("Closed on Mondays", sheet.binding.editSearch.text.toString())

    // textThird saves the edits.
    sheet.binding.textThird.performClick()
    closed(sheet)
    val saved = stored("s-tnm")!!
    assertEquals("Tokyo Museum", saved["title"].asString)
    assertEquals("Closed on Mondays", saved["description"].asString)
    assertEquals(IkStatus.getFor("c").identifier, saved["status"].asString)
    assertEquals("building", saved["type"].asString)
    // The saved period must list winter then spring, in that order.
    assertEquals(listOf("winter", "spring"), saved["period"].asJsonArray.map { it.asString })
    // One save updates the shared spot, the spot sheet's subtitle and the marker's title.
    assertEquals("Tokyo Museum", MapViewModel.instance.spots.first { it._id == "s-tnm" }.title)
    assertEquals("Tokyo Museum", fragment.binding.textSubtitle.text.toString())
    assertTrue(waitFor { map.markers().takeIf { m -> m.any { it.title == "Tokyo Museum" } } }.isNotEmpty())
  }

  @Test
  fun aPickedPhotoIsUploadedAndTheShownPhotoCanBeDeletedBeforeSaving() {
    val sheet = openEditor("s-bluebottle")
    assertTrue(sheet.binding.pagerContent.adapter is ImageAdapter)
    assertEquals(1, sheet.binding.pagerContent.adapter!!.itemCount)
    val page = waitFor { (sheet.binding.pagerContent.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(0) }
    val photo = page.itemView.findViewById<ImageView>(R.id.spot_photo_iv)!!
    // Glide's request tag on the ImageView names the existing photo's path, so img-bb1 is being
    // loaded.
    assertTrue(photo.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString().contains("/img-bb1.jpg"))
    pickPhoto(sheet, byteArrayOf(1, 2, 3))
    // The upload puts the new image first, so the list grows to 2 with it at index 0.
    waitFor { sheet.images.takeIf { it.size == 2 } }
    val uploaded = sheet.images[0]._id
    // The server holds exactly the picked bytes under the new image's id.
    assertEquals(listOf<Byte>(1, 2, 3), api.image(uploaded)!!.toList())
    assertEquals(2, sheet.binding.pagerContent.adapter!!.itemCount)

    // Page 0 is the new upload; cardItemTwo deletes the shown photo, leaving only img-bb1.
    sheet.binding.pagerContent.setCurrentItem(0, false)
    sheet.binding.cardItemTwo.performClick()
    assertEquals(listOf("img-bb1"), sheet.images.map { it._id })
    sheet.binding.textThird.performClick()
    closed(sheet)
    // Only img-bb1 is saved, so the deleted upload is not attached to the spot.
    assertEquals(listOf("img-bb1"), stored("s-bluebottle")!!["image"].asJsonArray.map { it.asJsonObject["_id"].asString })
  }

  @Test
  fun anUploadTheServerRefusesShowsItsMessageAndKeepsTheImages() {
    val sheet = openEditor("s-bluebottle")
    // The spot is deleted elsewhere first, so the server refuses a photo for it.
    OkHttpClient().newCall(Request.Builder().url(api.url() + "spot/s-bluebottle")
      .header("Authorization", "Bearer seed-token-ana").delete().build()).execute().close()
    pickPhoto(sheet, byteArrayOf(4, 5))
    // The refused upload shows the server's message as a toast.
    assertEquals("Spot not found: s-bluebottle", waitFor { ShadowToast.getTextOfLatestToast() })
    // The image list is left unchanged and the sheet stays open.
    assertEquals(listOf("img-bb1"), sheet.images.map { it._id })
    assertTrue(sheet.isAdded)
  }

  @Test
  fun deletingTheSpotClosesTheSheetAndRemovesItsMarker() {
    val sheet = openEditor("s-gyoen")
    val markers = map.markers().size
    // cardItemOne deletes the spot.
    sheet.binding.cardItemOne.performClick()
    closed(sheet)
    assertNull(stored("s-gyoen"))
    // The marker is removed after the server delete, so the count is polled until it drops by one.
    waitFor { map.markers().takeIf { it.size == markers - 1 } }
    assertFalse(map.markers().any { (it.tag as IkSpot?)?._id == "s-gyoen" })
    // The deleted spot is no longer selected.
    assertNull(fragment.selectedSpot)
  }

  @Test
  fun cancelClosesTheSheetWithoutSaving() {
    val sheet = openEditor("s-laqua")
    val requests = api.requestCount()
    sheet.binding.editInput.setText("Not saved")
    // textSecond cancels.
    sheet.binding.textSecond.performClick()
    closed(sheet)
    // No request goes out, and both the server and the shared spots keep the old title.
    assertEquals(requests, api.requestCount())
    assertEquals("Spa LaQua", stored("s-laqua")!!["title"].asString)
    assertEquals("Spa LaQua", MapViewModel.instance.spots.first { it._id == "s-laqua" }.title)
  }
}

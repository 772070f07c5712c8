/*
 * Calls MapViewModel and ApiClient directly: loadMap on a map list set by hand, and errorMessage
 * on a refused sign-in response.
 */
package com.bralato.ikuzo

import app.data.ApiClient
import app.data.MapViewModel
import app.data.errorMessage
import com.bralato.ikuzo.model.IkMap
import com.google.gson.JsonObject
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DataTest {
  @Test
  fun loadMapFetchesTheSpotsOfTheCurrentMap() {
    val (activity, _) = startApp()
    val service = MapViewModel.instance
    // Token, map list and current map id are set by hand, so loadMap uses them without any
    // sign-in.
    service.token = "seed-token-ana"
    service.maps = listOf(IkMap().apply { set_id("m-kyoto"); title = "Kyoto" })
    service.currentMapId = "m-kyoto"
    service.loadMap(activity)
    // The title is available at once, while the spots arrive later and are polled.
    assertEquals("Kyoto", service.currentMapTitle)
    val ids = waitFor { service.spots.map { it._id }.takeIf { it.isNotEmpty() } }
    assertEquals(api.spots("m-kyoto").map { it["_id"].asString }, ids)
    // Each loaded spot gets exactly one annotation.
    assertEquals(ids.size, service.annotations.size)
  }

  @Test
  fun aRefusedRequestGivesTheServersMessage() {
    api.reset()
    val body = JsonObject().apply { addProperty("email", "ana@example.com"); addProperty("password", "wrong") }
    var response: retrofit2.Response<*>? = null
    // signIn suspends, so it runs on MainScope, and waitFor idles the main looper until the
    // response is set.
    MainScope().launch { response = ApiClient.getApi().signIn(body) }
    waitFor { response }
    assertEquals(401, response!!.code())
    // errorMessage pulls the server's message out of the 401 response.
    assertEquals("Wrong email or password", errorMessage(response!!))
  }
}

/*
 * Creates a map on the server and, on success, puts it at the front of the view model's map list,
 * makes it the current map and calls completionHandler; failures report false to loginCallback and
 * show a toast instead.
 */
package app.data

import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException

suspend fun createMapCoroutine(
    service: MapViewModel,
    request: JsonObject,
    completionHandler: () -> Unit,
    context: android.content.Context) {
  try {
    val response = ApiClient.getApi().createMap("Bearer ${service.token}", request)

    val responseBody = response.body()
    if (!response.isSuccessful || responseBody?.map == null) {
      val message = responseBody?.message ?: "Unknown error -> createNewMap"
      toast(context, message)
      service.loginCallback?.onResult(false)
    } else {
      val map = responseBody.map!!
      // Copying and reassigning gives maps a new list, e.g. [A, B] becomes [new, A, B].
      val mutableList = ArrayList(service.maps)
      mutableList.add(0, map)

      service.maps = mutableList
      service.currentMapId = map._id ?: ""

      completionHandler()
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    service.loginCallback?.onResult(false)
    println("NetworkError, Erreur lors de la requête réseau : ${e.message}")
    toast(context, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
  }
}

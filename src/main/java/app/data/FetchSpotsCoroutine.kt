/*
 * Loads the spots of the current map from the server and hands them to the view model after
 * clearing its annotations; failures report false to loginCallback and show a toast.
 */
package app.data

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException

suspend fun fetchSpotsCoroutine(service: MapViewModel, context: Context) {
  try {
    // A null currentMapId is sent as an empty string rather than skipping the request.
    val response = ApiClient.getApi().getSpots("Bearer ${service.token}", service.currentMapId ?: "")
    var responseBody = response.body()

    if (!response.isSuccessful || responseBody?.spots == null) {
      var message = errorMessage(response) ?: responseBody?.message ?: "Unknown error -> fetchSpots"
      toast(context, message)
      service.loginCallback?.onResult(false)
    } else {
      service.annotations = mutableListOf()
      service.setSpots(responseBody.spots!!, true)
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    service.loginCallback?.onResult(false)
    println("NetworkError, Erreur lors de la requête réseau : ${e.message}")
    toast(context, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
  }
}

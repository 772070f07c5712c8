/*
 * Reloads the map list, stores the travel list in filteredMaps, selects the first map when there
 * is one and then asks the view model to load it; failures report false to loginCallback and show
 * a toast.
 */
package app.data

import android.content.Context
import kotlin.coroutines.cancellation.CancellationException

suspend fun refreshMapsCoroutine(service: MapViewModel, context: Context) {
  try {
    val response = ApiClient.getApi().getMaps("Bearer ${service.token}");

    val responseBody = response.body()
    if (!response.isSuccessful || responseBody?.maps == null) {
      service.loginCallback?.onResult(false)
      val message = errorMessage(response) ?: responseBody?.message ?: "Unknown error -> refreshMaps"
      toast(context, message)
    } else {
      service.maps = responseBody.maps!!
      // The travels are listed beside the maps.
      service.filteredMaps = ApiClient.getApi().getTravels("Bearer ${service.token}").body()?.travels ?: service.filteredMaps
      if (service.maps.isNotEmpty()) {
        service.currentMapId = service.maps[0]._id
      }
      // loadMap launches the fetch of the current map's spots, so this function can return
      // before it finishes.
      service.loadMap(context)
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    service.loginCallback?.onResult(false)
    println("NetworkError, Erreur lors de la requête réseau refreshMaps : ${e.message}")
    toast(context, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
  }
}

/*
 * Builds a spot from a place through MapViewFragment.spotFromPlace and sends its Gson JSON, nested
 * under a "spot" key, to updateMap for the fragment's current map. A successful reply that carries
 * a spot appends that spot to mapService.spots, passes the list back through setSpots, shows the
 * new spot and refreshes the spots. Any other reply toasts a message, and a cancellation is
 * rethrown to the caller.
 */
package app.map.ui

import android.content.Context
import app.data.ApiClient
import app.data.errorMessage
import app.data.toast
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.bralato.ikuzo.map.MapViewFragment
import com.bralato.ikuzo.model.IkPlace
import com.bralato.ikuzo.model.SpotResponse
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

suspend fun addSpotAction(
    fragment: MapViewFragment,
    iPlace: IkPlace,
    context: Context
) {

    // Any exception but a cancellation, serialisation included, is reported as a network error.
    try {
        // 1. Préparation du JSON
        val spot = MapViewFragment.spotFromPlace(fragment, place = iPlace)
        val serializer = Gson()
        var jsonString = serializer.toJson(spot)
        val body = JsonObject()
        // The JSON text is parsed back into a tree so that "spot" holds a nested object rather
        // than a quoted string.
        body.add("spot", JsonParser.parseString(jsonString).asJsonObject)

        // 2. Requête réseau
        val response: Response<SpotResponse> = ApiClient.getApi().updateMap(
            hash = fragment.mapService.searchText,
            mapId = fragment.mapService.currentMapId ?: "",
            payload = body
        )
        val data = response.body()

        // 3. Gestion du résultat
        if (response.isSuccessful &&
            data != null &&
            data.success == true) {
            // A successful reply without a spot does nothing and shows no toast.
            data.spot?.let { newSpot ->
                val updated = fragment.mapService.spots.toMutableList()
                updated.add(newSpot)
                // The list is rebuilt and assigned again rather than changed in place.
                fragment.mapService.spots = updated.toList()
                fragment.mapService.setSpots(
                    fragment.mapService.spots, false)
                fragment.showSpot(newSpot)
                fragment.refreshSpots(context, true)
            }
        } else {
            // errorMessage(response) is tried first, then the reply's own message, then a fixed
            // text.
            val successMsg = errorMessage(response)
                ?: data?.message
                ?: "Unknown Error -> addSpot"
            toast(context, successMsg)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        toast(context, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
    }
}

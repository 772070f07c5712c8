/*
 * Runs a place search centred on the map camera's target and shows the places found on the
 * fragment. The query and camera coordinates go into a SearchRequest, which Gson turns into the
 * JSON payload for searchGoogle. A successful reply shows the places. Any other reply toasts the
 * reply's message or a fallback text, but only while the fragment still has a context.
 */
package app.map.ui

import android.view.View
import app.data.ApiClient
import app.data.toast
import com.google.gson.Gson
import com.bralato.ikuzo.map.MapViewFragment
import com.bralato.ikuzo.map.SearchRequest
import com.bralato.ikuzo.model.IkGPS
import com.google.android.gms.maps.GoogleMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * Loading is switched on first and switched off on both the reply path and the exception path; a
 * cancellation goes on to the caller.
 */
suspend fun searchResultsAction(fragment: MapViewFragment,query: String, locationSource: GoogleMap) {
    fragment.setLoading(true)
        try {
            val search = SearchRequest(
                query = query,
                location = IkGPS(
                    locationSource.cameraPosition.target.latitude,
                    locationSource.cameraPosition.target.longitude
                ),
                radius = 4193425.559167771
            )
            // toJsonTree gives an object tree directly, with no text round trip.
            val payload = Gson().toJsonTree(search).asJsonObject
            val response = ApiClient.getApi().searchGoogle(
                hash = fragment.mapService.searchText,
                payload
            )
            val data = response.body()

            if (response.isSuccessful &&
                data != null &&
                data.success == true) {
                fragment.showPlaces(data.places)
                // The caption shows only when the search returns no places, for example an empty
                // list makes it VISIBLE and three places hide it.
                fragment.binding.textCaption.visibility = if (data.places.isEmpty()){ View.VISIBLE}else {View.GONE }
            } else {

                // A fragment that is not attached has no context, so the toast is skipped while
                // loading is still switched off below.
                val context = fragment.context
                if (context != null) {
                    val successMsg = data?.message
                        ?: "Unknown error -> searchresults"

                    toast(context, successMsg)
                }

            }

            // This line ends loading for both the success and the failure reply.
            fragment.setLoading(false)

        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {

            // The error is written to standard output as well as being toasted.
            println("NetworkError, Erreur lors de la requête réseau : ${e.message}")
            val context = fragment.context
            if (context != null) {
                toast(
                    context,
                    "NetworkError, Erreur lors de la requête réseau : ${e.message}"
                )
            }

            fragment.setLoading(false)

        }
}

package app.map.ui

import app.data.ApiClient
import app.data.toast
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.bralato.ikuzo.map.MapViewFragment
import com.bralato.ikuzo.model.IkSpot
import kotlin.coroutines.cancellation.CancellationException

/**
 * Sends the spot to mapId unchanged. Every path but a cancellation ends in finishCopy, with true as
 * its second argument only on success.
 */
suspend fun copySpotAction(spot:IkSpot, fragment: MapViewFragment,mapId: String){
    try {
        // === ÉTAPE 1 : Préparer le JSON du spot ===
        val serializer = Gson()
        val spotJson = serializer.toJson(spot)
        val body = JsonObject()
        body.add("spot", JsonParser.parseString(spotJson).asJsonObject)

        // === ÉTAPE 2 : Appel réseau ===
        val response = ApiClient.getApi().updateMap(
            hash = fragment.mapService.searchText,
            mapId = mapId,
            payload = body
        )
        val data = response.body()

        // === ÉTAPE 3 : Traiter la réponse ===
        if (response.isSuccessful &&
            data != null &&
            data.success == true) {

            fragment.finishCopy(false,true)
        } else {
            // The message is skipped when the fragment has no context, but finishCopy still runs.
            val context = fragment.context
            if (context != null) {
                // Only the body's message is used here, never the raw response.
                val errorMsg = data?.message
                    ?: "Unknown error -> copyToSpot"
                toast(context, errorMsg)
            }
            fragment.finishCopy(false,false)
        }

    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        val context = fragment.context
        if (context != null) {
            toast(context, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
        }
        fragment.finishCopy(false,false)
    }
}

/*
 * Sends edited fields for the sheet's spot to the API. On success it updates the shared view
 * model, broadcasts the new spot locally under the "spotUpdated" action and closes the sheet. A
 * failed reply or a thrown exception shows a toast instead.
 */
package app.map.ui

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.data.ApiClient
import app.data.toast
import com.google.gson.JsonObject
import com.bralato.ikuzo.model.SpotResponse
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

suspend fun updateSpot(sheet: ModifyBottomSheet, body: JsonObject) {
    try {
        val response: Response<SpotResponse?> =
            ApiClient.getApi().updateSpot(sheet.mapService.searchText, sheet.spot._id ?: "", body)

        // If the sheet has no context or the body holds no spot, nothing is updated, no message is
        // shown and the sheet stays open.
        if (response.isSuccessful && response.body() != null && response.body()!!.success) {
            sheet.context?.let { context ->
                val updatedSpot = response.body()?.spot
                updatedSpot?.let {
                    sheet.mapService.updateSpot(it)

                    val intent = Intent("spotUpdated").apply {
                        // Receivers registered with LocalBroadcastManager for "spotUpdated" read
                        // the spot from the "updatedSpot" extra, so the spot type must be
                        // Parcelable or Serializable for putExtra to accept it.
                        putExtra("updatedSpot", it)
                    }
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent)
                    sheet.dismiss()
                }
            }
        } else {
            sheet.context?.let { context->
                toast(context, response.body()?.message ?: "Unknown error -> updateSpot")
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the general catch below does not treat it as a network
        // error.
        throw e
    } catch (e: Exception) {
        println("NetworkError, Erreur lors de la requête réseau : " + e.message)
        sheet.context?.let { context ->
            toast(context, "NetworkError, Erreur lors de la requête réseau : " + e.message)
        }
    }
}

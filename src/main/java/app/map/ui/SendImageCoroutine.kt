/*
 * Uploads an image under the sheet's current search text. On success, the returned image goes to
 * the front of the sheet's images and the sheet is refreshed; otherwise a toast explains the
 * failure.
 */
package app.map.ui

import com.bralato.ikuzo.model.ImageResponse
import app.data.ApiClient
import app.data.errorMessage
import app.data.toast
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Response
import kotlin.coroutines.cancellation.CancellationException

/**
 * Any exception but a cancellation, including network failures, is caught and shown to the user
 * instead of propagating.
 */
suspend fun sendImageToApi(sheet: ModifyBottomSheet, body: RequestBody, part: MultipartBody.Part) {
    try {
        val response: Response<ImageResponse?> =
            ApiClient.getApi().uploadImage(sheet.mapService.searchText, body, part)

        // Success needs an HTTP 2xx status, a body and its success flag. A successful reply that
        // carries no image still refreshes the UI.
        if (response.isSuccessful && response.body() != null && response.body()!!.success) {
            val image = response.body()!!.image
            if (image != null){
                sheet.images.add(0, image)
            }
            sheet.refreshUi()
        } else {
            // The message comes from errorMessage's reading of the response, then from the body's
            // message, then from fixed text.
            sheet.context?.let { context->
                toast(context, errorMessage(response) ?: response.body()?.message ?: "Unknown error -> sendImageToApi")
            }
        }
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the general catch below cannot swallow it and break
        // coroutine cancellation.
        throw e
    } catch (e: Exception) {
        println("NetworkError, Erreur lors de la requête réseau : " + e.message)
        sheet.context?.let { context ->
            toast(context, "NetworkError, Erreur lors de la requête réseau : " + e.message)
        }
    }
}

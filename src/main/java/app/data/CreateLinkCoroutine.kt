/*
 * Posts a create-link request with the view model's token as a bearer header and passes the
 * resulting IkLink to the callback, or null on any failure; HTTP errors and thrown exceptions are
 * also shown as a toast.
 */
package app.data

import android.content.Context
import com.bralato.ikuzo.model.IkLink
import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException

suspend fun createLinkCoroutine(
    service: MapViewModel,
    request: JsonObject,
    context: Context,
    callback: (IkLink?) -> Unit) {
  try {
    val response = ApiClient.getApi().createLink("Bearer ${service.token}", request)

    val responseBody = response.body()
    if (!response.isSuccessful) {
      // The server's parsed error text wins, then the body's message, then a fixed fallback.
      val message = errorMessage(response) ?: responseBody?.message ?: "Unknown error -> createLink"
      toast(context, message)
      callback(null)
    } else if (responseBody != null && responseBody.link != null) {
      callback(responseBody.link)
    } else {
      callback(null)
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    callback(null)
    println("NetworkError, Erreur lors de la requête réseau : ${e.message}")
    toast(context, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
  }
}

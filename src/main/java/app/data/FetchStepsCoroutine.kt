/*
 * Loads the steps of the current travel, keeps only each step's spot and passes that list to the
 * view model, clearing annotations first; failures report false to loginCallback and show a toast.
 */
package app.data

import android.content.Context
import com.bralato.ikuzo.model.IkSpot
import kotlin.coroutines.cancellation.CancellationException

suspend fun fetchStepsCoroutine(service: MapViewModel, context: Context) {
  try {
    val response = ApiClient.getApi().getSteps("Bearer ${service.token}", service.currentTravelId ?: "")
    val responseBody = response.body()

    if (!response.isSuccessful || responseBody?.steps == null) {
      val message = errorMessage(response) ?: responseBody?.message ?: "Unknown error -> fetchSteps"
      toast(context, message)
      service.loginCallback?.onResult(false)
    } else {
      service.annotations = mutableListOf()
      // Each step carries the spot to show on the map.
      val spots: MutableList<IkSpot> = responseBody.steps!!.size.let { MutableList(it) { i-> responseBody.steps!![i].spot } }
      service.setSpots(spots, true)
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    service.loginCallback?.onResult(false)
    println("NetworkError, Erreur lors de la requête réseau : ${e.message}")
    toast(context, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
  }
}

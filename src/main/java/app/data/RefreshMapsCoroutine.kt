package app.data

import android.content.Context
import com.bralato.ikuzo.service.MapService
import kotlinx.coroutines.launch

suspend fun refreshMapsCoroutine(service: MapService, context: Context) {
  try {
    val response = ApiClient.getApi().getMaps("Bearer ${service.token}");

    val responseBody = response.body()
    if (!response.isSuccessful || responseBody?.maps == null) {
      service.loginCallback?.onResult(false)
      val message = errorMessage(response) ?: responseBody?.message ?: "Unknown error -> refreshMaps"
      toast(context, message)
    } else {
      service.maps = responseBody.maps!!
      // An empty list leaves currentMapId at its previous value.
      if (service.maps.isNotEmpty()) {
        // The first map always becomes current, replacing any earlier selection.
        service.currentMapId = service.maps[0]._id
      }
      service.loadMap(context)

      // loadCurrentMap runs in its own coroutine, so this function can return before it finishes.
      scopeOf(service.scope).launch {
        loadCurrentMap(service, context)
      }
    }
  } catch (e: Exception) {
    service.loginCallback?.onResult(false)
    println("NetworkError, Erreur lors de la requête réseau refreshMaps : ${e.message}")
    toast(context, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
  }
}

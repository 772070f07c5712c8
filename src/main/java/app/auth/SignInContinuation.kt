/*
 * Posts email and password to the sign-in endpoint. When the reply carries both a user and a
 * token, both are saved through the sheet's loading state. A local "logUser" broadcast is then
 * sent and the sheet is dismissed. Any other outcome ends in an error toast.
 */
package app.auth

import android.content.Context
import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.bralato.ikuzo.model.UserResponse
import app.data.ApiClient
import app.data.errorMessage
import app.data.toast
import retrofit2.Response
import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException

suspend fun signIn(
  bottomSheet: LoginBottomSheet, email: String, password: String, context: Context
) {
  try {
    val requestBody: JsonObject = JsonObject().apply {
      addProperty("email", email)
      addProperty("password", password)
    }

    val response: Response<UserResponse?> = ApiClient.getApi().signIn(requestBody)
    bottomSheet.setButtonsVisible(false)

    // A 2xx reply missing either the user or the token is handled as a failure.
    if (response.isSuccessful && response.body()?.user != null && response.body()?.token != null) {
      bottomSheet.loadingState.saveUser(response.body()?.user, context)
      val token = response.body()?.token ?: ""
      bottomSheet.loadingState.saveToken(context, token)

      // Only receivers registered in this process with LocalBroadcastManager for "logUser" hear
      // this, and the intent carries no extras.
      val intent = Intent("logUser")
      LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

      bottomSheet.dismiss()
    } else {
      // Unlike reset and sign-up, there is no fallback to the body's message here.
      val errorMessage = errorMessage(response) ?: "Unknown error -> onSignIn"
      toast(context, errorMessage)
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    bottomSheet.setButtonsVisible(false)
    // The failure is printed to standard output as well as toasted.
    println("NetworkError, Erreur lors de la requête réseau aejhfgdjhezf : ${e.message}")
    toast(context, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
  }
}

/*
 * Sends a password-reset request for one email and updates the login bottom sheet. On success it
 * toggles the sheet's reset mode, clears the password field and toasts a confirmation. Otherwise
 * it toasts the best error text it can find.
 */
package app.auth

import android.content.Context
import com.bralato.ikuzo.R
import com.bralato.ikuzo.model.UserResponse
import app.data.ApiClient
import app.data.errorMessage
import app.data.toast
import retrofit2.Response
import com.google.gson.JsonObject
import kotlin.coroutines.cancellation.CancellationException

suspend fun resetPassword(bottomSheet: LoginBottomSheet, email: String, context: Context) {
  try {
    val requestBody: JsonObject = JsonObject().apply {
      addProperty("email", email)
    }

    val response: Response<UserResponse?> = ApiClient.getApi().resetPassword(requestBody)
    // Buttons are hidden as soon as any response arrives, successful or not.
    bottomSheet.setButtonsVisible(false)

    if (response.isSuccessful) {
      bottomSheet.toggleResetMode()
      bottomSheet.binding.password.setText("")
      val message = context.getString(R.string.password_reset)
      toast(context, message)
    } else {
      // The parsed error body is tried first, then the body's own message, then a fixed text.
      val errorMessage = errorMessage(response) ?: response.body()?.message ?: "Unknwon error -> resetPassword"
      toast(context, errorMessage)
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    bottomSheet.setButtonsVisible(false)
    toast(context, "NetworkError, Erreur lors de la requête réseau aejhfgdjhezf : ${e.message}")
  }
}

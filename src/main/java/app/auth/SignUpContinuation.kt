/*
 * Registers an email and a name through the sign-up endpoint; no password is sent. On success it
 * calls togglePasswordVisibility on the bottom sheet, clears the password field and toasts a
 * confirmation. Otherwise it toasts the best error text available.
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

suspend fun signUp(
  bottomSheet: LoginBottomSheet,
  email: String,
  name: String,
  context: Context
) {
  try {
    val requestBody: JsonObject = JsonObject().apply {
      addProperty("email", email)
      addProperty("name", name)
    }

    val response: Response<UserResponse?> = ApiClient.getApi().signUp(requestBody)
    // Buttons are hidden once the request returns, before the outcome is checked.
    bottomSheet.setButtonsVisible(false)

    if (response.isSuccessful) {
      bottomSheet.togglePasswordVisibility()
      bottomSheet.binding.password.setText("")
      val message = context.getString(R.string.sign_up_valdiate)
      toast(context, message)
    } else {
      // Same fallback order as reset: parsed error body, then body message, then fixed text.
      val errorMessage = errorMessage(response) ?: response.body()?.message ?: "Unknown error -> onSignUp"
      toast(context, errorMessage)
    }
  } catch (e: CancellationException) {
    throw e
  } catch (e: Exception) {
    bottomSheet.setButtonsVisible(false)
    println("NetworkError, Erreur lors de la requête réseau aejhfgdjhezf : ${e.message}")
    toast(context, "NetworkError, Erreur lors de la requête réseau aejhfgdjhezf : ${e.message}")
  }
}

package app.auth

import android.content.Context
import androidx.activity.UiMessage
import com.bralato.ikuzo.LoginBottomSheet
import com.bralato.ikuzo.R
import com.bralato.ikuzo.model.UserResponse
import app.data.ApiClient
import http.Response
import json.JsonPayload
import util.CharUtils

suspend fun signUp(
  bottomSheet: LoginBottomSheet,
  email: String,
  name: String,
  context: Context
) {
  try {
    bottomSheet.setButtonsVisible(false)
    val requestBody: JsonPayload = JsonPayload().apply {
      put("email", email)
      put("name", name)
    }

    val response: Response<UserResponse?> = ApiClient.getApi().signUp(requestBody)

    // Any success status counts. The response body is not read on this path.
    if (response.isSuccessful) {
      bottomSheet.togglePasswordVisibility()
      bottomSheet.binding.textInput.setText("")
      val message = context.getString(R.string.sign_up_valdiate)
      UiMessage.show(context, message)
    } else {
      // Message preference: the parsed error body, then the message in the response data, then a
      // fixed fallback.
      val errorMessage = CharUtils.readErrorMessage(response) ?: response.data?.message ?: "Unknown error -> onSignUp"
      UiMessage.show(context, errorMessage)
    }
  } catch (e: Exception) {
    bottomSheet.setButtonsVisible(false)
    println("NetworkError, Erreur lors de la requête réseau aejhfgdjhezf : ${e.message}")
    UiMessage.show(context, "NetworkError, Erreur lors de la requête réseau aejhfgdjhezf : ${e.message}")
  }
}

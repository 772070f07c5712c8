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

suspend fun resetPassword(bottomSheet: LoginBottomSheet, email: String, context: Context) {
  try {
    bottomSheet.setButtonsVisible(false)
    val requestBody: JsonPayload = JsonPayload().apply {
      put("email", email)
    }

    val response: Response<UserResponse?> = ApiClient.getApi().resetPassword(requestBody)

    // Only the HTTP status decides success. The body is ignored here.
    if (response.isSuccessful) {
      bottomSheet.toggleResetMode()
      bottomSheet.binding.textInput.setText("")
      val message = context.getString(R.string.password_reset)
      UiMessage.show(context, message)
    } else {
      // Same order as sign-up: the parsed error body, then the data message, then a fixed text.
      val errorMessage = CharUtils.readErrorMessage(response) ?: response.data?.message ?: "Unknwon error -> resetPassword"
      UiMessage.show(context, errorMessage)
    }
  } catch (e: Exception) {
    bottomSheet.setButtonsVisible(false)
    UiMessage.show(context, "NetworkError, Erreur lors de la requête réseau aejhfgdjhezf : ${e.message}")
  }
}

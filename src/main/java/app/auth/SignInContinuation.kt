package app.auth

import android.content.Context
import android.content.Intent
import androidx.activity.UiMessage
import broadcast.InventoryBroadcastManager
import com.bralato.ikuzo.LoginBottomSheet
import com.bralato.ikuzo.model.UserResponse
import app.data.ApiClient
import http.Response
import json.JsonPayload
import util.CharUtils

suspend fun signIn(
  bottomSheet: LoginBottomSheet, email: String, password: String, context: Context
) {
  try {
    bottomSheet.setButtonsVisible(false)
    val requestBody: JsonPayload = JsonPayload().apply {
      put("email", email)
      put("password", password)
    }

    val response: Response<UserResponse?> = ApiClient.getApi().signIn(requestBody)

    // Sign-in succeeds only if both user and token are present. A success status with either one
    // missing is shown as an error.
    if (response.isSuccessful && response.data?.user != null && response.data?.token != null) {
      bottomSheet.loadingState.saveUser(response.data?.user, context)
      // The token was checked non-null above. The empty fallback only satisfies the type.
      val token = response.data?.token ?: ""
      bottomSheet.loadingState.saveToken(context, token)

      // Sent after the user and token are saved, so receivers of "logUser" can read them.
      val intent = Intent("logUser")
      InventoryBroadcastManager.getInstance(context).sendBroadcast(intent)

      bottomSheet.dismissSheet()
    } else {
      val errorMessage = CharUtils.readErrorMessage(response) ?: "Unknown error -> onSignIn"
      UiMessage.show(context, errorMessage)
    }
  } catch (e: Exception) {
    bottomSheet.setButtonsVisible(false)
    println("NetworkError, Erreur lors de la requête réseau aejhfgdjhezf : ${e.message}")
    UiMessage.show(context, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
  }
}

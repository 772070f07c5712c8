/*
 * Signs the user out on the server. On success, it deletes the locally stored token entries, shows
 * the login bottom sheet and, when hosted by MainActivity, switches to the map tab. A failed
 * response or any thrown exception becomes a toast, except cancellation, which is passed on.
 */
package com.bralato.ikuzo.settings

import android.content.Context
import android.util.Log
import app.auth.LoginBottomSheet
import app.data.ApiClient
import app.data.errorMessage
import app.data.toast
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.bralato.ikuzo.MainActivity
import com.bralato.ikuzo.R
import com.bralato.ikuzo.model.SignOutResponse
import kotlin.coroutines.cancellation.CancellationException

suspend fun signOutCoroutine(
    context: Context,
    fragment: SettingsViewFragment
) {
    try {
        // This suspends until the server answers.
        val response = ApiClient.getApi().signOut()
        if (response.isSuccessful()) {
            // If the fragment is detached, requireActivity throws, and the outer catch turns that
            // into a toast.
            val fragmentManager = fragment.requireActivity().supportFragmentManager
            try {
                // Supprimer l'ancien token
                val sharedPreferences = context.getSharedPreferences(
                    "my_preferences",
                    Context.MODE_PRIVATE
                )
                // A failure while removing the token is only logged, and the login sheet is still
                // shown.
                val editor = sharedPreferences.edit()
                editor.remove("encrypted_token")
                editor.remove("encryption_key")
                editor.apply()
            } catch (e: Exception) {
                Log.e("CryptoManager", "Error deleting token", e)
            }
            LoginBottomSheet().show(fragmentManager, LoginBottomSheet::class.java.canonicalName)

            // Go back to the map tab when hosted by the main activity
            (fragment.activity as? MainActivity)?.apply {
                showScreen(MainActivity.Screen.MAP)
                (binding.groupTwo as BottomNavigationView).selectedItemId = R.id.mapViewFragment
            }

        } else {
            // The message comes from errorMessage(response) first, then from the body's message,
            // and otherwise from the fixed text.
            val errorMessage: String = errorMessage(response) ?: ( response.body() as SignOutResponse?)?.message ?: "Unknwon error -> signOutCv"
            toast(context, errorMessage)
        }
    } catch (e: CancellationException) {
        // This is rethrown so the generic catch below does not swallow coroutine cancellation.
        throw e
    } catch (e: Exception) {
        println("NetworkError, Erreur lors de la requête réseau : ${e.message}")
        toast(context, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
    }
}

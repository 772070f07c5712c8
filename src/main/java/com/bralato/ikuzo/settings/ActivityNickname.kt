package com.bralato.ikuzo.settings

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.auth.NavigationClickListener
import app.data.ApiClient
import app.data.MapViewModel
import app.data.UserService
import app.data.errorMessage
import app.data.toast
import com.bralato.ikuzo.R
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * The nickname editor opened from settings. Save sends the new name to the server; once the server
 * accepts it the user is saved and the screen closes.
 */
class ActivityNickname : AppCompatActivity() {
    private val userService = UserService()
    lateinit var nicknameEt: EditText

    companion object {
        const val REQUEST_CODE = 0

        /**
         * The static form that UpdateNicknameContinuation calls.
         */
        @JvmStatic
        suspend fun updateNickname(activity: ActivityNickname) = activity.updateNickname()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nickname)
        nicknameEt = findViewById<EditText>(R.id.nickname_et)!!
        nicknameEt.setText(userService.getUser(this)?.name ?: "")
        findViewById<TextView>(R.id.back_tv)!!.setOnClickListener(NavigationClickListener(1, this))
        findViewById<TextView>(R.id.save_tv)!!.setOnClickListener {
            lifecycleScope.launch { updateNickname() }
        }
    }

    /**
     * PUT user with the typed name. A refusal or a network error is shown and the screen stays.
     */
    suspend fun updateNickname() {
        val user = userService.getUser(this) ?: return
        user.name = nicknameEt.text.toString()
        val updateRequest = UserService.buildUserBody(user)
        try {
            val token = MapViewModel.instance?.token ?: ""
            val response = ApiClient.getApi().updateUser("Bearer $token", updateRequest)
            if (response.isSuccessful) {
                userService.saveUser(response.body()?.user ?: user, this)
                finish()
            } else {
                toast(this, errorMessage(response) ?: response.body()?.message ?: "Unknown error -> updateNickname")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            toast(this, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
        }
    }
}

package com.bralato.ikuzo.settings

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.data.ApiClient
import app.data.MapViewModel
import app.data.UserService
import app.data.errorMessage
import app.data.toast
import com.bralato.ikuzo.R
import settingsui.AvatarAdapter
import settingsui.AvatarUpdateListener
import kotlin.coroutines.cancellation.CancellationException

/**
 * The avatar picker opened from settings. A tapped avatar is sent to the server as the user's new
 * avatar; once the server accepts it the user is saved and the screen closes.
 */
class ActivityAvatar : AppCompatActivity(), AvatarUpdateListener {
    private val userService = UserService()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_avatar)
        val avatarsRv = findViewById<RecyclerView>(R.id.avatars_rv)!!
        avatarsRv.layoutManager = GridLayoutManager(this, 4)
        avatarsRv.adapter = AvatarAdapter(userService.getUser(this), lifecycleScope, this, this)
    }

    /**
     * PUT user with the chosen avatar. A refusal or a network error is shown and the screen stays.
     */
    override suspend fun saveAvatar(avatarName: String) {
        val user = userService.getUser(this) ?: return
        user.avatar = avatarName
        try {
            val token = MapViewModel.instance?.token ?: ""
            val response = ApiClient.getApi().updateUser("Bearer $token", UserService.buildUserBody(user))
            if (response.isSuccessful) {
                userService.saveUser(response.body()?.user ?: user, this)
                finish()
            } else {
                toast(this, errorMessage(response) ?: response.body()?.message ?: "Unknown error -> saveAvatar")
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            toast(this, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
        }
    }
}

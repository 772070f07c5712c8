/*
 * Builds the settings screen by inflating its layout, checking that each required child view
 * exists, and keeping the views in a SettingsViewBinding. onCreateView must run before onStart,
 * because onStart reads that binding. On each start, the fragment loads the user from UserService,
 * the map title from the shared MapViewModel and the online-search flag from shared preferences,
 * then fills in the views. It also attaches click listeners, most of which receive this fragment.
 * startActivityWithSlide is public, so code holding the fragment can open another activity with a
 * right-to-left slide.
 */
package com.bralato.ikuzo.settings

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.auth.NavigationClickListener
import app.binding.SettingsViewBinding
import app.data.MapViewModel
import app.data.UserService
import app.map.ui.DialogClickListener
import com.bralato.ikuzo.R
import com.bralato.ikuzo.model.AvatarList
import settingsui.OnlineSearchToggleListener
import settingsui.SettingsClickListener

class SettingsViewFragment : Fragment() {
    /**
     * This is set in onCreateView; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: SettingsViewBinding
    /**
     * Each fragment instance creates its own UserService.
     */
    private val sessionManager = UserService()

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val view = inflater.inflate(R.layout.settings_view_fragment, container, false)

        // Each lookup throws a NullPointerException naming the missing resource ID. A layout that
        // lacks a view therefore fails here at creation, instead of later in onStart.
        val avatarIv = view.findViewById<ImageView>(R.id.avatar_iv) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.avatar_iv)}")
        val avatarLl = view.findViewById<LinearLayout>(R.id.avatar_ll) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.avatar_ll)}")
        val currentMapLl = view.findViewById<LinearLayout>(R.id.current_map_ll) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.current_map_ll)}")
        val currentMapTv = view.findViewById<TextView>(R.id.current_map_tv) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.current_map_tv)}")
        val nicknameLl = view.findViewById<LinearLayout>(R.id.nickname_ll) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nickname_ll)}")
        val nicknameTv = view.findViewById<TextView>(R.id.nickname_tv) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.nickname_tv)}")
        // Only checked for presence, not kept in the binding
        view.findViewById<LinearLayout>(R.id.search_mode_ll) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.search_mode_ll)}")
        val searchModeSwitch = view.findViewById<SwitchCompat>(R.id.search_mode_switch) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.search_mode_switch)}")
        val signOutCv = view.findViewById<CardView>(R.id.sign_out_cv) ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(R.id.sign_out_cv)}")
        // The layout root must be a ScrollView, otherwise this cast throws ClassCastException.
        val rootView = view as ScrollView
        binding = SettingsViewBinding(
            rootView,
            avatarIv,
            avatarLl,
            currentMapLl,
            currentMapTv,
            nicknameLl,
            nicknameTv,
            searchModeSwitch,
            signOutCv
        )

        return view
    }

    override fun onStart() {
        super.onStart()

        // When the fragment is not attached, nothing is filled in or wired up.
        val ctx = context ?: return
        val user = sessionManager.getUser(ctx)

        // The integer tells this row apart from the avatar row, which passes 1 to the same
        // listener class.
        binding.currentMapLl.setOnClickListener(
            SettingsClickListener(
                this,
                0
            )
        )

        // MapViewModel.instance is created once, with whichever fragment starts first as its
        // argument, and then reused.
        if (MapViewModel.instance == null) {
            MapViewModel.instance = MapViewModel(this)
        }
        val mapService = MapViewModel.instance

        val mapTitle = mapService.currentMapTitle
        binding.currentMapTv.text = mapTitle

        val prefs = ctx.getSharedPreferences("myFile", Context.MODE_PRIVATE)
        // If the key was never written, the switch starts on, because the default is true.
        binding.searchModeSwitch.isChecked = prefs.getBoolean("isOnlineSearchMode", true)
        binding.searchModeSwitch.setOnCheckedChangeListener(OnlineSearchToggleListener(ctx))

        // When there is no stored user, the row shows "Unknown".
        binding.nicknameTv.text = user?.name ?: "Unknown"
        binding.nicknameLl.setOnClickListener(NavigationClickListener(2, this))

        // The avatar is matched by imageName against the user's avatar field. With no user, this
        // compares against null. When nothing matches, the image view keeps whatever the layout
        // gave it.
        val currentAvatar = AvatarList.INSTANCE.avatarList.find { it.imageName == user?.avatar }
        currentAvatar?.resource?.let { binding.avatarIv.setImageDrawable(ContextCompat.getDrawable(ctx, it)) }

        binding.avatarLl.setOnClickListener(
            SettingsClickListener(
                this,
                1
            )
        )
        // This listener gets both the fragment and the context, since the sign-out flow needs
        // both.
        binding.signOutCv.setOnClickListener(DialogClickListener(this, ctx))

    }

    /**
     * requireContext and requireActivity throw IllegalStateException if the fragment is detached.
     */
    fun startActivityWithSlide(cls: Class<*>?) {
        startActivity(Intent(requireContext(), cls))
        // This must follow startActivity directly so that the slide applies to that launch.
        requireActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left)
    }


}

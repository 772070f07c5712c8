package com.bralato.ikuzo

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.auth.checkConnected
import app.binding.QuadViewGroups
import app.data.ApiClient
import app.data.MapViewModel
import app.data.UserService
import app.data.refreshMapsCoroutine
import app.data.toast
import com.bralato.ikuzo.list.ListViewFragment
import com.bralato.ikuzo.map.MapViewFragment
import com.bralato.ikuzo.settings.SettingsViewFragment
import com.bralato.ikuzo.store.StoreViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import kotlinx.coroutines.launch
import kotlin.coroutines.cancellation.CancellationException

/**
 * Hosts the four screens under the bottom navigation, and signs the user in from the stored token
 * at start and after the login sheet's "logUser" broadcast.
 */
class MainActivity : AppCompatActivity() {
  /** groupOne is the root, groupTwo the bottom navigation, groupThree the screens' container. */
  lateinit var binding: QuadViewGroups
  var token: String = ""
  val userService = UserService()

  enum class Screen(val itemId: Int) {
    MAP(R.id.mapViewFragment), LIST(R.id.listViewFragment), STORE(R.id.storeViewFragment), SETTINGS(R.id.settingsViewFragment)
  }

  private val logUserReceiver = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
      lifecycleScope.launch { trySignIn(this@MainActivity) }
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    // The screens share one MapViewModel, bound to this activity's lifecycle.
    MapViewModel.instance = MapViewModel(this)
    super.onCreate(savedInstanceState)
    val root = layoutInflater.inflate(R.layout.activity_main, null) as ViewGroup
    setContentView(root)
    val bottomNavigation = root.findViewById<BottomNavigationView>(R.id.bottom_navigation)!!
    val container = root.findViewById<ViewGroup>(R.id.fragment_container)!!
    binding = QuadViewGroups(root, bottomNavigation, container, container)
    bottomNavigation.setOnItemSelectedListener { item ->
      showScreen(Screen.values().first { it.itemId == item.itemId })
      true
    }
    if (savedInstanceState == null) {
      showScreen(Screen.MAP)
    }
    LocalBroadcastManager.getInstance(this).registerReceiver(logUserReceiver, IntentFilter("logUser"))
    lifecycleScope.launch { trySignIn(this@MainActivity) }
  }

  override fun onDestroy() {
    LocalBroadcastManager.getInstance(this).unregisterReceiver(logUserReceiver)
    super.onDestroy()
  }

  /**
   * Shows one screen and hides the others; each is created the first time it is shown and then
   * kept, so the map and the list keep their state.
   */
  fun showScreen(screen: Screen) {
    val transaction = supportFragmentManager.beginTransaction()
    for (each in Screen.values()) {
      val fragment = supportFragmentManager.findFragmentByTag(each.name)
      if (each == screen && fragment == null) {
        transaction.add(R.id.fragment_container, newScreen(each), each.name)
      } else if (each == screen) {
        transaction.show(fragment!!)
      } else if (fragment != null) {
        transaction.hide(fragment)
      }
    }
    transaction.commit()
  }

  private fun newScreen(screen: Screen): Fragment = when (screen) {
    Screen.MAP -> MapViewFragment()
    Screen.LIST -> ListViewFragment()
    Screen.STORE -> StoreViewFragment()
    Screen.SETTINGS -> SettingsViewFragment()
  }

  companion object {
    @JvmStatic
    suspend fun trySignIn(activity: MainActivity) {
      checkConnected(activity)
    }

    /**
     * With a token at hand: gives it to the MapViewModel, saves the user from GET user and loads
     * the maps (the first one becomes current and its spots load).
     */
    fun loadConnectedUser(activity: MainActivity) {
      val service = MapViewModel.instance ?: MapViewModel(activity).also { MapViewModel.instance = it }
      service.token = activity.token
      activity.lifecycleScope.launch {
        try {
          val response = ApiClient.getApi().getUser("Bearer ${activity.token}")
          activity.userService.saveUser(response.body()?.user, activity)
        } catch (e: CancellationException) {
          throw e
        } catch (e: Exception) {
          toast(activity, "NetworkError, Erreur lors de la requête réseau : ${e.message}")
        }
        refreshMapsCoroutine(service, activity)
      }
    }
  }
}

/*
 * Checks the store tab end to end under Robolectric: with a token already saved, the app is
 * started, the map's spots are awaited, and the bottom navigation is switched to the store. The
 * test then checks the WebView settings, the token cookie for the store URL and the last loaded
 * URL. Last, it calls the page callbacks directly to check that they show and hide the progress
 * bar.
 */
package com.bralato.ikuzo

import android.view.View
import android.webkit.CookieManager
import app.data.MapViewModel
import app.data.UserService
import com.bralato.ikuzo.store.StoreViewFragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class StoreTest {
  @Test
  fun theStoreTabLoadsTheStoreSignedInWithTheTokenCookie() {
    // The token is saved before startApp, and the cookie assertion below expects this same string
    // after ikuzo_token=.
    UserService().saveToken(RuntimeEnvironment.getApplication(), "seed-token-ana")
    val (activity, _) = startApp()
    // The lambda gives null while spots is empty and the list once it has entries, so the tab is
    // switched only after the map data has arrived.
    waitFor { MapViewModel.instance.spots.takeIf { it.isNotEmpty() } }
    (activity.binding.groupTwo as BottomNavigationView).selectedItemId = R.id.storeViewFragment
    // The lambda gives null until a fragment tagged with the STORE screen name exists and is
    // visible; the cast throws if that tag belongs to another fragment class.
    val store = waitFor { activity.supportFragmentManager.findFragmentByTag(MainActivity.Screen.STORE.name)?.takeIf { it.isVisible } } as StoreViewFragment
    val webView = store.binding.webView
    assertTrue(webView.settings.javaScriptEnabled)
    assertTrue(webView.settings.domStorageEnabled)
    assertTrue(webView.settings.userAgentString.endsWith(" IkuzoMobile/0.6.2"))
    assertEquals("ikuzo_token=seed-token-ana", CookieManager.getInstance().getCookie("https://shop.example/store"))
    assertEquals("https://shop.example/store", shadowOf(webView).lastLoadedUrl)

    // Calling onPageStarted and onPageFinished on the registered client by hand drives the
    // progress bar without any real page load.
    val client = shadowOf(webView).webViewClient
    client.onPageStarted(webView, "https://shop.example/store", null)
    assertEquals(View.VISIBLE, store.binding.progressBar.visibility)
    client.onPageFinished(webView, "https://shop.example/store")
    assertEquals(View.GONE, store.binding.progressBar.visibility)
  }
}

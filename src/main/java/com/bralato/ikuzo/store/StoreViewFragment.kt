/*
 * Shows the web store inside a WebView. onCreateView inflates the layout, builds the binding by
 * hand and attaches the shared MapViewModel. onStart then configures the WebView, sets an
 * authentication cookie from that model's token and loads the store URL. onStart depends on
 * binding and mapService having been set in onCreateView.
 */
package com.bralato.ikuzo.store

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.ProgressBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.bralato.ikuzo.R
import app.data.MapViewModel
import androidx.viewbinding.ViewBindings
import app.binding.StoreViewFragmentBinding
import webclient.StoreWebViewClient

class StoreViewFragment : Fragment() {

  lateinit var binding: StoreViewFragmentBinding
  lateinit var mapService: MapViewModel
  val storeUrl = "https://shop.example/store"

  companion object {
    const val NO_FLAGS = 0
  }

  override fun onCreateView(
    inflater: LayoutInflater, container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View? {
    // Binding set up by hand: every required child view must be present
    val view = inflater.inflate(R.layout.store_view_fragment, container, false)
    // Tracks which lookup is in progress, so the exception names the first view that was not
    // found.
    var missingViewId = R.id.progress_bar
    val progressBar = ViewBindings.findChildViewById<ProgressBar>(view, R.id.progress_bar) as ProgressBar?
    if (progressBar != null) {
      missingViewId = R.id.web_view
      val webView = ViewBindings.findChildViewById<WebView>(view, R.id.web_view) as WebView?
      if (webView != null) {
        // The layout root must be a ConstraintLayout or this cast throws.
        binding = StoreViewFragmentBinding(view as ConstraintLayout, progressBar, webView)

        // One shared MapViewModel is created by the first fragment that reaches this point. Later
        // fragments reuse it.
        if (MapViewModel.instance == null) {
          MapViewModel.instance = MapViewModel(this)
        }
        mapService = MapViewModel.instance

        return binding.root
      }
    }
    val resourceName = view.resources.getResourceName(missingViewId)
    // Inflation fails loudly instead of returning a view with an unset binding.
    throw NullPointerException("Missing required view with ID: $resourceName")
  }

  @SuppressLint("SetJavaScriptEnabled") override fun onStart() {
    super.onStart()
    val webSettings = binding.webView.settings
    webSettings.javaScriptEnabled = true
    webSettings.domStorageEnabled = true
    // Keeps the platform's default agent and appends an app marker the store can detect.
    webSettings.userAgentString = WebSettings.getDefaultUserAgent(requireContext()) + " IkuzoMobile/0.6.2"

    binding.webView.webViewClient = StoreWebViewClient(this)

    // Chargement de l'URL du store avec cookie d'authentification
    val cookieManager = CookieManager.getInstance()
    cookieManager.setAcceptCookie(true)
    // The cookie is scoped to the store URL's host, for example shop.example. Secure sends it only
    // over HTTPS, and HttpOnly hides it from page scripts.
    val cookieValue = "ikuzo_token=${mapService.token}; Domain=${
      android.net.Uri.parse(storeUrl).host
    }; Path=/; Secure; HttpOnly"
    // Set before loadUrl so the first page request already carries the token.
    cookieManager.setCookie(storeUrl, cookieValue)

    binding.webView.loadUrl(storeUrl)
  }
}

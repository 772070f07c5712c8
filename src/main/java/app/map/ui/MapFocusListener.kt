/*
 * Hides the soft keyboard for the fragment's window whenever the watched view loses focus. Gaining
 * focus is ignored, and nothing happens if the fragment has no context.
 */
package app.map.ui

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.bralato.ikuzo.map.MapViewFragment

class MapFocusListener(private val fragment: MapViewFragment) : View.OnFocusChangeListener {
    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        if (hasFocus) return
        fragment.context?.let {
            val imm = it.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(fragment.view?.windowToken, 0)
        }
    }
}

/*
 * Callback that asks the given map fragment to refresh its view.
 */
package com.bralato.ikuzo.map

class FragmentUpdater(private val fragment: MapViewFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.updateView()
    }
}

/*
 * Callback that resets the fragment's bottom sheet mode to zero and redraws it.
 */
package com.bralato.ikuzo.map

class ResetBottomSheet(private val fragment: MapViewFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.bottomSheetMode = 0
        fragment.updateBottomSheet(fragment.binding.bottomSheet)
    }
}

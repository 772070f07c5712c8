/*
 * Sets the top margin of one of three cards from an animator's integer value on each frame.
 * ownAnimator is compared with the three other animators to choose the card, and an animator that
 * matches none leaves every card unchanged.
 */
package app.map.ui

import android.animation.ValueAnimator
import android.view.View
import android.widget.RelativeLayout
import com.bralato.ikuzo.map.MapViewFragment

class ViewMarginAnimator(
    val ownAnimator: ValueAnimator,
    val mapsAnimator: ValueAnimator,
    val fragment: MapViewFragment,
    val refreshAnimator: ValueAnimator,
    val extendAnimator: ValueAnimator
) : ValueAnimator.AnimatorUpdateListener {

        // Applique la marge animée à la carte liée à cet animateur
        override fun onAnimationUpdate(animation: ValueAnimator) {
            // The animator must produce Int values, as an ofInt animator does, or this cast
            // throws.
            val value = animation.animatedValue as Int
            val view: View
            // The branches compare by equality in order, so if ownAnimator equals several
            // animators, the first match picks the card.
            when (this.ownAnimator) {
                this.mapsAnimator -> {
                    view = fragment.binding.cardEleventh
                }

                this.refreshAnimator -> {
                    view = fragment.binding.cardFourteenth
                }

                this.extendAnimator -> {
                    view = fragment.binding.cardSeventh
                }

                else -> return
            }


            // Fresh params are built on each frame and centring is set on them, so the card stays
            // centred while its margin moves.
            val currentParams = RelativeLayout.LayoutParams(view.layoutParams)
            currentParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
            currentParams.topMargin = value
            view.layoutParams = currentParams


        }
    }

/*
 * Applies each animated Int value as the card's height and calls completionHandler after every
 * frame, not only at the end.
 */
package app.ui.anim

import android.animation.ValueAnimator
import androidx.cardview.widget.CardView

class CardHeightAnimator(private val view: CardView, private val completionHandler: () -> Unit) :
    ValueAnimator.AnimatorUpdateListener {
  override fun onAnimationUpdate(animation: ValueAnimator) {
    val value = animation.animatedValue as Int
    val layoutParams = view.layoutParams
    layoutParams.height = value
    view.layoutParams = layoutParams
    completionHandler()
  }
}

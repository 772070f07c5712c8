package app.ui.anim

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.content.Context
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * The map screen's sheet and control animations. Positions are in dp from the top, where 10 is
 * the place the layout gives the controls (so 10 leaves them there and -100 moves them out of
 * sight above).
 */
object BottomSheetAnimator {
    private const val DURATION = 300L
    private const val LAID_OUT_Y = 10f

    /**
     * Resizes the sheet from one height (px) to another while the buttons move from one position
     * to the other; onEnd runs once both are done (or cancelled). Returns the running animation.
     */
    @JvmStatic
    fun animateHeight(
        fromHeight: Int, toHeight: Int, fromY: Float, toY: Float,
        sheet: CardView, buttons: LinearLayout, context: Context, onEnd: () -> Unit
    ): Animator {
        val heightAnimator = ValueAnimator.ofInt(fromHeight, toHeight)
        heightAnimator.addUpdateListener(CardHeightAnimator(sheet) {})
        return play(listOf(heightAnimator, move(buttons, fromY, toY, context)), onEnd)
    }

    /**
     * Moves the four controls from one position to the other while the panel fades between the
     * two alphas; onEnd runs once all are done.
     */
    @JvmStatic
    fun animateViews(
        fromY: Float, toY: Float, buttons: LinearLayout, first: CardView, second: CardView, third: CardView,
        panel: ConstraintLayout, fromAlpha: Float, toAlpha: Float, context: Context, onEnd: () -> Unit
    ) {
        val moves = listOf<View>(buttons, first, second, third).map { move(it, fromY, toY, context) }
        play(moves + ObjectAnimator.ofFloat(panel, View.ALPHA, fromAlpha, toAlpha), onEnd)
    }

    private fun move(view: View, fromY: Float, toY: Float, context: Context): Animator {
        val density = context.resources.displayMetrics.density
        return ObjectAnimator.ofFloat(view, View.TRANSLATION_Y, (fromY - LAID_OUT_Y) * density, (toY - LAID_OUT_Y) * density)
    }

    private fun play(animators: List<Animator>, onEnd: () -> Unit): Animator {
        val set = AnimatorSet()
        set.duration = DURATION
        set.playTogether(animators)
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                onEnd()
            }
        })
        set.start()
        return set
    }
}

/*
 * Robolectric checks of the back-progress helpers. A bottom container shrinks toward its bottom
 * edge; a side container grows on its own edge or shrinks on the other. Each helper counter-scales
 * the first child. Restore animators and end listeners bring every scale back to 1 and the
 * translation back to 0. The container helper lays out a 200 × 400 frame with one child, so the
 * expected scales come from each helper's maximum distances divided by that size.
 */
package app.backprogress

import android.animation.ValueAnimator
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import com.bralato.ikuzo.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class BackProgressTest {
  private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_Ikuzo)

  private fun eq(expected: Float, actual: Float) = assertEquals(expected, actual, 1e-4f)

  /** A 200 x 400 container with one 200 x 100 child 40 px from its top. */
  private fun container() = FrameLayout(context).apply {
    addView(View(context))
    layout(0, 0, 200, 400)
    getChildAt(0).layout(0, 40, 200, 140)
  }

  @Test
  fun bottomContainerShrinksTowardItsBottomAndTheRestoreAnimatorUndoesIt() {
    val box = container()
    val child = box.getChildAt(0)
    val back = BottomBackProgress(box)
    // At full progress each axis loses its maximum distance over the size; a 20 px distance on the
    // 200 px width would give 0.9.
    val scaleX = 1 - back.maxScaleXDistance / 200
    val scaleY = 1 - back.maxScaleYDistance / 400
    back.updateBackProgress(1f)
    eq(scaleX, box.scaleX); eq(scaleY, box.scaleY); eq(400f, box.pivotY)
    // The child's pivot of -40 sits on the container's top edge, because the child starts 40 px
    // down. Scaling the child's height by scaleX / scaleY, inside the container's scaleY, leaves
    // the child at scaleX on both axes.
    eq(-40f, child.pivotY); eq(scaleX / scaleY, child.scaleY)

    box.translationY = 30f
    back.createRestoreAnimator().apply { addListener(BottomEndListener(back)); start(); end() }
    eq(1f, box.scaleX); eq(1f, box.scaleY); eq(1f, child.scaleY); eq(0f, box.translationY)
  }

  @Test
  fun sideContainerGrowsOnItsOwnEdgeShrinksOnTheOtherAndIsRestored() {
    val box = container()
    val child = box.getChildAt(0)
    val side = SideBackProgress(box)
    val grow = 1 + side.maxGrowScaleX / 200
    val scaleY = 1 - side.maxScaleY / 400

    side.updateSideBackProgress(1f, Gravity.LEFT, true)
    eq(0f, box.pivotX); eq(grow, box.scaleX); eq(scaleY, box.scaleY)
    // The child pivots on the opposite edge at 200. It undoes the growth with 2 − grow on X and
    // takes grow / scaleY × (2 − grow) on Y.
    eq(200f, child.pivotX); eq(2 - grow, child.scaleX); eq(grow / scaleY * (2 - grow), child.scaleY)

    side.updateSideBackProgress(1f, Gravity.LEFT, false)
    eq(1 - side.maxShrinkScaleX / 200, box.scaleX); eq(1f, child.scaleX)

    side.updateSideBackProgress(1f, Gravity.RIGHT, false)
    eq(200f, box.pivotX); eq(grow, box.scaleX); eq(0f, child.pivotX)

    box.translationX = 30f
    SideEndListener(side, false, Gravity.RIGHT).onAnimationEnd(ValueAnimator())
    eq(0f, box.translationX); eq(1f, box.scaleX); eq(1f, box.scaleY); eq(1f, child.scaleX)
  }

  @Test
  fun emptyBackProgressUsesTheDefaultMotionAndAViewWithoutSizeIsLeftAlone() {
    val empty = EmptyBackProgress()
    assertEquals(listOf(300, 150, 100), listOf(empty.mediumDuration, empty.shortDuration, empty.quickDuration))
    eq(1f, empty.interpolator.getInterpolation(1f))

    val unlaid = View(context)
    // A view that was never laid out has zero size, and both helpers leave its scale at 1.
    BottomBackProgress(unlaid).updateBackProgress(1f)
    SideBackProgress(unlaid).updateSideBackProgress(1f, Gravity.LEFT, true)
    eq(1f, unlaid.scaleX); eq(1f, unlaid.scaleY)
  }
}

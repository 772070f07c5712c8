/*
 * Scales a view anchored to the left or right edge in response to back-gesture progress. It either
 * grows or shrinks the view horizontally about its anchored edge while shrinking it vertically. It
 * then adjusts each direct child so the content keeps one effective scale on both axes. The
 * direction comes from the gravity, resolved against the layout direction, together with the
 * boolean flag. The constructor reads resources from the view, so the view must be non-null.
 */
package app.backprogress;

import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import com.google.android.material.animation.AnimationUtils;

import com.bralato.ikuzo.R;

import java.util.WeakHashMap;

public final class SideBackProgress extends BackProgressBase<View> {

    public final float maxShrinkScaleX, maxGrowScaleX, maxScaleY;

    public SideBackProgress(View view) {
        super(view);
        Resources resources = view.getResources();

        this.maxShrinkScaleX = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_shrink);
        this.maxGrowScaleX = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_x_distance_grow);
        this.maxScaleY = resources.getDimension(R.dimen.m3_back_progress_side_container_max_scale_y_distance);
    }

    public final void updateSideBackProgress(float progress, int gravity, boolean backEvent) {
        float fraction = interpolator.getInterpolation(progress);

        boolean isRight;
        boolean isLeft;

        View v = this.view;
        // getAbsoluteGravity turns START/END into LEFT/RIGHT for the current layout direction, and
        // masking with 3 keeps the horizontal bits. Only a left anchor yields 3; RIGHT (5) masks
        // to 1.
        int absoluteGravity = Gravity.getAbsoluteGravity(gravity, v.getLayoutDirection()) & 3;

        if (absoluteGravity == 3) {
            isLeft = true;
        } else {
            isLeft = false;
        }

        isRight = false;

        // isRight selects growing: it is true when the flag equals isLeft, for example a left
        // anchor with the flag true, or a right anchor with the flag false.
        if (backEvent == isLeft) {
            isRight = true;
        }

        float totalWidth = v.getWidth();
        float totalHeight = v.getHeight();

        if (totalWidth <= 0.0F || totalHeight <= 0.0F) {
            return;
        }

        // Pixel limits become scale fractions. Example: 24 px on a 240 px wide view gives 0.1.
        float scaleXTo = maxShrinkScaleX / totalWidth;
        float scaleXFrom = maxGrowScaleX / totalWidth;
        float scaleY = maxScaleY / totalHeight;

        // The pivot sits on the anchored edge, so that edge stays put while the opposite edge
        // moves.
        v.setPivotX(isLeft ? 0.0f : totalWidth);

        float scaleX, scaleY2;

        float scaleXControl;
        if (isRight) {
            scaleXControl = scaleXFrom;
        } else {
            scaleXControl = -scaleXTo;
        }

        // Growing adds the offset and shrinking subtracts it. Example: a fraction of 0.1 at half
        // progress gives scaleX 1.05 when growing and 0.95 when shrinking.
        float scaleXOffset = AnimationUtils.lerp(0.0F, scaleXControl, fraction);
        scaleX = scaleXOffset + 1.0F;
        // This equals lerp(0, scaleY, fraction): vertical scale always shrinks, whatever the
        // direction.
        scaleY2 = 1.0F - (0.0F + (scaleY - 0.0F) * fraction);

        v.setScaleX(scaleX);
        v.setScaleY(scaleY2);

        if (v instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) v;

            int childCount = viewGroup.getChildCount();

            for (int f = 0; f < childCount; ++f) {
                float childScaleY = 1.0F;
                float childScaleX = 1.0F;

                float overflow;
                View child = viewGroup.getChildAt(f);

                float pivotX;
                if (isLeft) {
                    // This sums to totalWidth - child.getLeft(), the parent's right edge in child
                    // coordinates. Children therefore pivot about the edge opposite the anchor.
                    overflow = totalWidth - child.getRight();
                    pivotX = overflow + (float) child.getWidth();
                } else {
                    pivotX = -child.getLeft();
                }

                child.setPivotX(pivotX);

                child.setPivotY(-child.getTop());
                if (isRight) {
                    // When growing, children scale down by the same offset. Example: offset 0.1
                    // gives parent 1.1 and child 0.9, a combined 0.99.
                    childScaleX = 1.0F - scaleXOffset;
                }

                if (scaleY2 != 0.0F) {
                    // This makes the combined vertical scale, scaleY2 * childScaleY, equal the
                    // combined horizontal scale, scaleX * childScaleX, so content keeps its aspect
                    // ratio.
                    childScaleY = scaleX / scaleY2 * childScaleX;
                }

                child.setScaleX(childScaleX);
                child.setScaleY(childScaleY);
            }
        }
    }
}

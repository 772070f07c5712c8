/*
 * Shrinks a view toward its bottom edge as back-gesture progress moves from 0 to 1, and builds an
 * animator that returns it to full size. updateBackProgress turns two fixed pixel distances into
 * fractions of the view's current size and scales the view by them. It then counter-scales each
 * direct child vertically so the children are not squashed. createRestoreAnimator animates the
 * view and those children back to scale 1. The constructor reads resources from the view, so the
 * view must be non-null.
 */
package app.backprogress;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.google.android.material.animation.AnimationUtils;

import com.bralato.ikuzo.R;

public final class BottomBackProgress extends BackProgressBase<View> {

    public final float maxScaleXDistance;
    public final float maxScaleYDistance;

    public BottomBackProgress(View view) {
        super(view);
        Resources resources = view.getResources();

        this.maxScaleXDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_x_distance);
        this.maxScaleYDistance = resources.getDimension(R.dimen.m3_back_progress_bottom_container_max_scale_y_distance);
    }

    public final void updateBackProgress(float progress) {
        float fraction = interpolator.getInterpolation(progress);

        View view = this.view;
        float width = view.getWidth();
        float height = view.getHeight();

        // A view that has not been laid out yet has zero size; returning here also avoids dividing
        // by zero below.
        if (width <= 0.0F || height <= 0.0F) {
            return;
        }

        // Example: a maximum distance of 48 px on a 480 px wide view gives 0.1, so at full
        // progress scaleX becomes 0.9.
        float scaleX = maxScaleXDistance / width;
        float scaleY = maxScaleYDistance / height;

        float scaleXOffset = AnimationUtils.lerp(0.0F, scaleX, fraction);
        float scaleYOffset = AnimationUtils.lerp(0.0F, scaleY, fraction);
        float scaleXValue = 1.0F - scaleXOffset;
        float scaleYValue = 1.0F - scaleYOffset;

        view.setScaleX(scaleXValue);
        // With the pivot on the bottom edge, the bottom stays fixed and the top edge moves down as
        // the view shrinks.
        view.setPivotY(height);
        view.setScaleY(scaleYValue);

        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                View child = viewGroup.getChildAt(i);
                // The pivot is the parent's top edge, expressed in the child's own coordinates, so
                // every child scales about the same line.
                child.setPivotY(-child.getTop());

                float childScaleYValue = 1.0F;
                if (scaleYValue != 0.0F) {
                    // The child's effective vertical scale becomes scaleY * (scaleX / scaleY) =
                    // scaleX, matching the parent's horizontal shrink. Example: scaleX 0.9 and
                    // scaleY 0.95 give 0.947.
                    childScaleYValue = scaleXValue / scaleYValue;
                }

                child.setScaleY(childScaleYValue);
            }
        }
    }

    public final AnimatorSet createRestoreAnimator() {
        AnimatorSet animatorSet = new AnimatorSet();

        ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(view, View.SCALE_X, 1.0F);
        ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.0F);
        animatorSet.playTogether(scaleXAnimator, scaleYAnimator);

        View view = this.view;
        if (view instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) view;

            int childCount = viewGroup.getChildCount();

            for (int i = 0; i < childCount; ++i) {
                View child = viewGroup.getChildAt(i);
                // Children are only scaled on Y by updateBackProgress, so only their Y scale is
                // reset; each playTogether call adds to the same set.
                animatorSet.playTogether(ObjectAnimator.ofFloat(child, View.SCALE_Y, new float[]{1.0F}));
            }
        }

        animatorSet.setInterpolator(new FastOutSlowInInterpolator());
        return animatorSet;
    }
}

/*
 * When an animation ends, clears the view's vertical translation and reapplies progress 0. For an
 * interpolator that maps 0 to 0, this restores scale 1 to the view and its children.
 */
package app.backprogress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class BottomEndListener extends AnimatorListenerAdapter {
    public final BottomBackProgress owner;

    public BottomEndListener(BottomBackProgress owner) {
        super();

        this.owner = owner;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = owner.view;
        view.setTranslationY(0.0F);

        owner.updateBackProgress(0.0F);
    }
}

/*
 * When an animation ends, clears the view's horizontal translation and reapplies progress 0 with
 * the stored gravity and flag, returning a side view and its children to resting scale.
 */
package app.backprogress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public final class SideEndListener extends AnimatorListenerAdapter {
    public final SideBackProgress owner;
    public final int gravity;
    public final boolean left;

    /**
     * The constructor takes the flag before the gravity, while updateSideBackProgress takes the
     * gravity first.
     */
    public SideEndListener(SideBackProgress owner, boolean left, int gravity) {
        super();

        this.owner = owner;
        this.left = left;
        this.gravity = gravity;
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        View view = owner.view;
        view.setTranslationX(0.0F);

        owner.updateSideBackProgress(0.0F, gravity, left);
    }
}

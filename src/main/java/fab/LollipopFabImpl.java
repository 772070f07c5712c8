package fab;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.FabImpl;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

public final class LollipopFabImpl extends FabImpl {
    public StateListAnimator stateListAnimator;

    public LollipopFabImpl(FloatingActionButton floatingActionButton, ShadowViewDelegate viewDelegate) {
        super(floatingActionButton, viewDelegate);
    }

    @Override
    public final float getElevation() {
        return this.view.getElevation();
    }

    @Override
    public final void getPadding(Rect rect) {
        if (this.shadowViewDelegate.isCompatPaddingEnabled()) {
            super.getPadding(rect);
        } else if (this.ensureMinTouchTargetSize && getSizeDimension() < 0) {
            rect.set((0 - getSizeDimension()) / 2, (0 - getSizeDimension()) / 2, (0 - getSizeDimension()) / 2, (0 - getSizeDimension()) / 2);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void jumpDrawableToCurrentState() {
    }

    @Override
    public final void onCompatShadowChanged() {
        updatePadding();
    }

    @Override
    public final void onDrawableStateChanged(int[] state) {
    }

    @Override
    public final void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ) {
        FloatingActionButton floatingActionButton = this.view;
        // Rebuilt only while the button still uses the animator installed here, so another
        // animator set on it is kept. Both start null, so the first call installs one.
        if (floatingActionButton.getStateListAnimator() == this.stateListAnimator) {
            StateListAnimator animator = new StateListAnimator();
            // Each state sets the elevation immediately and moves translationZ to its offset over
            // 100 ms. Pressed uses pressedTranslationZ, the hovered and focused states the other.
            animator.addState(PRESSED_ENABLED_STATE_SET, createElevationAnimator(elevation, pressedTranslationZ));
            animator.addState(HOVERED_FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            animator.addState(FOCUSED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            animator.addState(HOVERED_ENABLED_STATE_SET, createElevationAnimator(elevation, hoveredFocusedTranslationZ));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            // For the enabled state the two steps run one after another: first elevation, then
            // translationZ back to 0.
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, "elevation", new float[]{elevation}).setDuration(0));
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
            animator.addState(ENABLED_STATE_SET, animatorSet);
            // The empty state drops both elevation and translationZ to 0.
            animator.addState(EMPTY_STATE_SET, createElevationAnimator(0.0f, 0.0f));
            this.stateListAnimator = animator;
            floatingActionButton.setStateListAnimator(animator);
        }
        if (shouldAnimate()) {
            updatePadding();
        }
    }

    @Override
    public final void l() {
    }

    @Override
    public final void updateFromViewRotation() {
    }

    /**
     * Plays both together: elevation jumps to its value with no duration while translationZ
     * animates to its own over 100 ms.
     */
    public final AnimatorSet createElevationAnimator(float elevation, float translationZ) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.view, "elevation", new float[]{elevation}).setDuration(0)).with(ObjectAnimator.ofFloat(this.view, View.TRANSLATION_Z, new float[]{translationZ}).setDuration(100));
        animatorSet.setInterpolator(ELEVATION_ANIM_INTERPOLATOR);
        return animatorSet;
    }

    /**
     * Same condition getPadding uses to choose its padding: compat padding enabled, or
     * ensureMinTouchTargetSize set with a negative size dimension.
     */
    public final boolean shouldAnimate() {
        if (!this.shadowViewDelegate.isCompatPaddingEnabled()) {
            return this.ensureMinTouchTargetSize && getSizeDimension() < 0;
        }
        return true;
    }
}

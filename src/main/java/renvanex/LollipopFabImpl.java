package renvanex;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.StateListAnimator;
import android.graphics.Rect;
import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.floatingactionbutton.d_2;
import com.google.android.material.shadow.ShadowViewDelegate;

import java.util.ArrayList;

public final class LollipopFabImpl extends d_2 {
    public StateListAnimator stateListAnimator;

    public LollipopFabImpl(FloatingActionButton floatingActionButton, ShadowViewDelegate viewDelegate) {
        super(floatingActionButton, viewDelegate);
    }

    @Override
    public final float e() {
        return this.q.getElevation();
    }

    @Override
    public final void f(Rect rect) {
        if (this.r.isCompatPaddingEnabled()) {
            super.f(rect);
        } else if (this.b && getSizeDimension() < 0) {
            rect.set((0 - getSizeDimension()) / 2, (0 - getSizeDimension()) / 2, (0 - getSizeDimension()) / 2, (0 - getSizeDimension()) / 2);
        } else {
            rect.set(0, 0, 0, 0);
        }
    }

    @Override
    public final void g() {
    }

    @Override
    public final void h() {
        n();
    }

    @Override
    public final void i(int[] iArr) {
    }

    @Override
    public final void j(float f, float f2, float f3) {
        FloatingActionButton floatingActionButton = this.q;
        // Rebuilt only while the button still uses the animator installed here, so another
        // animator set on it is kept. Both start null, so the first call installs one.
        if (floatingActionButton.getStateListAnimator() == this.stateListAnimator) {
            StateListAnimator stateListAnimator3 = new StateListAnimator();
            // Each state sets elevation to f immediately and moves translationZ to its offset over
            // 100 ms. C uses f3, while D, E and F use f2.
            stateListAnimator3.addState(d_2.C, createElevationAnimator(f, f3));
            stateListAnimator3.addState(d_2.D, createElevationAnimator(f, f2));
            stateListAnimator3.addState(d_2.E, createElevationAnimator(f, f2));
            stateListAnimator3.addState(d_2.F, createElevationAnimator(f, f2));
            AnimatorSet animatorSet = new AnimatorSet();
            ArrayList arrayList = new ArrayList();
            // For G the two steps run one after another: first elevation, then translationZ back
            // to 0.
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, "elevation", new float[]{f}).setDuration(0));
            arrayList.add(ObjectAnimator.ofFloat(floatingActionButton, View.TRANSLATION_Z, new float[]{0.0f}).setDuration(100));
            animatorSet.playSequentially((Animator[]) arrayList.toArray(new Animator[0]));
            animatorSet.setInterpolator(d_2.x);
            stateListAnimator3.addState(d_2.G, animatorSet);
            // H drops both elevation and translationZ to 0.
            stateListAnimator3.addState(d_2.H, createElevationAnimator(0.0f, 0.0f));
            this.stateListAnimator = stateListAnimator3;
            floatingActionButton.setStateListAnimator(stateListAnimator3);
        }
        if (shouldAnimate()) {
            n();
        }
    }

    @Override
    public final void l() {
    }

    @Override
    public final void m() {
    }

    /**
     * Plays both together: elevation jumps to f with no duration while translationZ animates to f2
     * over 100 ms.
     */
    public final AnimatorSet createElevationAnimator(float f, float f2) {
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(ObjectAnimator.ofFloat(this.q, "elevation", new float[]{f}).setDuration(0)).with(ObjectAnimator.ofFloat(this.q, View.TRANSLATION_Z, new float[]{f2}).setDuration(100));
        animatorSet.setInterpolator(d_2.x);
        return animatorSet;
    }

    /**
     * Same condition f uses to choose its padding: compat padding enabled, or b set with a negative size
     * dimension.
     */
    public final boolean shouldAnimate() {
        if (!this.r.isCompatPaddingEnabled()) {
            return this.b && getSizeDimension() < 0;
        }
        return true;
    }
}

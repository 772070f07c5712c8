package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.graphics.Rect;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.shadow.ShadowViewDelegate;

/**
 * The members of Material's package-private FloatingActionButtonImpl that renvanex uses: the
 * button (q), its shadow delegate (r), ensureMinTouchTargetSize (b), the last seen rotation (j),
 * the elevation interpolator (x) and the state sets C to H (pressed, hovered-focused, focused,
 * hovered, enabled, empty; each also enabled except the last).
 */
public abstract class d_2 {
    public static final TimeInterpolator x = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;

    public static final int[] C = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] D = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] E = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] F = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] G = {android.R.attr.state_enabled};
    public static final int[] H = new int[0];

    public final FloatingActionButton q;
    public final ShadowViewDelegate r;
    public boolean b;
    public float j;

    public d_2(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        this.q = view;
        this.r = shadowViewDelegate;
        this.j = view.getRotation();
    }

    /** getElevation */
    public abstract float e();

    /** getPadding: room for the elevation shadow, half as much again above and below. */
    public void f(Rect rect) {
        float maxShadowSize = e();
        int hPadding = (int) Math.ceil(maxShadowSize);
        int vPadding = (int) Math.ceil(maxShadowSize * 1.5f);
        rect.set(hPadding, vPadding, hPadding, vPadding);
    }

    /** jumpDrawableToCurrentState */
    public abstract void g();

    /** onCompatShadowChanged */
    public abstract void h();

    /** onDrawableStateChanged */
    public abstract void i(int[] state);

    /** onElevationsChanged(elevation, hoveredFocusedTranslationZ, pressedTranslationZ) */
    public abstract void j(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    public abstract void l();

    /** updateFromViewRotation */
    public abstract void m();

    /** updatePadding: hands the padding from f to the shadow delegate. */
    public final void n() {
        Rect rect = new Rect();
        f(rect);
        r.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    /** The button's size in pixels (package-private in FloatingActionButton). */
    public final int getSizeDimension() {
        return q.getSizeDimension();
    }
}

/*
 * Holds a floating action button with its shadow delegate, and gives subclasses the shared state
 * sets and the elevation interpolator. A subclass supplies the elevation through getElevation.
 * getPadding turns that elevation into a rectangle, and updatePadding sends the rectangle to the
 * delegate, so overriding getPadding also changes what updatePadding sends. The constructor reads
 * the view's rotation, so the view must exist before this object is built.
 */
package com.google.android.material.floatingactionbutton;

import android.animation.TimeInterpolator;
import android.graphics.Rect;

import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.shadow.ShadowViewDelegate;

/**
 * The members of Material's package-private FloatingActionButtonImpl that LollipopFabImpl uses,
 * under the same names. Each state set but the last also holds state_enabled.
 */
public abstract class FabImpl {
    public static final TimeInterpolator ELEVATION_ANIM_INTERPOLATOR = AnimationUtils.FAST_OUT_LINEAR_IN_INTERPOLATOR;

    public static final int[] PRESSED_ENABLED_STATE_SET = {android.R.attr.state_pressed, android.R.attr.state_enabled};
    public static final int[] HOVERED_FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] FOCUSED_ENABLED_STATE_SET = {android.R.attr.state_focused, android.R.attr.state_enabled};
    public static final int[] HOVERED_ENABLED_STATE_SET = {android.R.attr.state_hovered, android.R.attr.state_enabled};
    public static final int[] ENABLED_STATE_SET = {android.R.attr.state_enabled};
    public static final int[] EMPTY_STATE_SET = new int[0];

    public final FloatingActionButton view;
    public final ShadowViewDelegate shadowViewDelegate;
    public boolean ensureMinTouchTargetSize;
    /**
     * Copied from the view once, in the constructor; nothing in this class refreshes it later.
     */
    public float rotation;

    public FabImpl(FloatingActionButton view, ShadowViewDelegate shadowViewDelegate) {
        this.view = view;
        this.shadowViewDelegate = shadowViewDelegate;
        this.rotation = view.getRotation();
    }

    public abstract float getElevation();

    /** Room for the elevation shadow, half as much again above and below. */
    public void getPadding(Rect rect) {
        // With elevation 4 the padding is 4 on the left and right and ceil(6) = 6 on the top and
        // bottom. With elevation 2.2 it is 3 on the sides and ceil(3.3) = 4 above and below.
        float maxShadowSize = getElevation();
        int hPadding = (int) Math.ceil(maxShadowSize);
        int vPadding = (int) Math.ceil(maxShadowSize * 1.5f);
        rect.set(hPadding, vPadding, hPadding, vPadding);
    }

    public abstract void jumpDrawableToCurrentState();

    public abstract void onCompatShadowChanged();

    public abstract void onDrawableStateChanged(int[] state);

    public abstract void onElevationsChanged(float elevation, float hoveredFocusedTranslationZ, float pressedTranslationZ);

    public abstract void l();

    public abstract void updateFromViewRotation();

    /** Hands the padding from getPadding to the shadow delegate. */
    public final void updatePadding() {
        // A new Rect on each call, so getPadding can set all four sides with nothing left over
        // from an earlier call.
        Rect rect = new Rect();
        getPadding(rect);
        shadowViewDelegate.setShadowPadding(rect.left, rect.top, rect.right, rect.bottom);
    }

    /** The button's size in pixels (package-private in FloatingActionButton). */
    public final int getSizeDimension() {
        return view.getSizeDimension();
    }
}

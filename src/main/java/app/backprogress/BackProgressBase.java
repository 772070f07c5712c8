package app.backprogress;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

import androidx.core.view.animation.PathInterpolatorCompat;

import com.google.android.material.motion.MotionUtils;

import com.bralato.ikuzo.R;

/**
 * Shared motion settings for predictive-back animations on one view. Subclasses read the
 * interpolator and durations resolved here in the constructor.
 */
public abstract class BackProgressBase<V extends View> {

    public final V view;
    public final TimeInterpolator interpolator;

    public final int mediumDuration;

    public final int shortDuration;

    public final int quickDuration;

    public androidx.activity.BackEventCompat callback;

    public BackProgressBase(V view) {
        this.view = view;
        Context context = view == null ? null : view.getContext();

        // Each value is read from a theme attribute, with the last argument as the default: a
        // decelerate curve, and 300, 150 or 100 ms. Without a view the defaults are used.
        interpolator = context == null ? PathInterpolatorCompat.create(0.0F, 0.0F, 0.0F, 1.0F) : MotionUtils.resolveThemeInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator, PathInterpolatorCompat.create(0.0F, 0.0F, 0.0F, 1.0F));
        mediumDuration = context == null ? 300 : MotionUtils.resolveThemeDuration(context, R.attr.motionDurationMedium2, 300);
        shortDuration = context == null ? 150 : MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort3, 150);
        quickDuration = context == null ? 100 : MotionUtils.resolveThemeDuration(context, R.attr.motionDurationShort2, 100);
    }
}

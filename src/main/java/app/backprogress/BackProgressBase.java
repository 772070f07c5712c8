package app.backprogress;

import android.animation.TimeInterpolator;
import android.content.Context;
import android.view.View;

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

    public androidx.activity.b_2 callback;

    public BackProgressBase(V view) {
        this.view = view;
        Context context = view.getContext();

        // Each value is read from a theme attribute, with the last argument as the default: a
        // decelerate curve, and 300, 150 or 100 ms.
        interpolator = MotionResolver.resolveInterpolator(context, R.attr.motionEasingStandardDecelerateInterpolator, animcompat.PathInterpolators.create(0.0F, 0.0F, 0.0F, 1.0F));
        mediumDuration = MotionResolver.resolveDuration(context, R.attr.motionDurationMedium2, 300);
        shortDuration = MotionResolver.resolveDuration(context, R.attr.motionDurationShort3, 150);
        quickDuration = MotionResolver.resolveDuration(context, R.attr.motionDurationShort2, 100);
    }
}

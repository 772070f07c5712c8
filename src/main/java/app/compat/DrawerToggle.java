/*
 * Keeps a drawer-arrow drawable and the action bar's home description in step with a DrawerLayout.
 * The constructor picks a ToggleDelegate, taking the activity's own when it implements
 * DelegateProvider and otherwise one backed by the framework ActionBar, then builds the arrow in
 * that delegate's themed context. Slide offsets are clamped to 0..1 and fed to setArrowProgress,
 * while the opened and closed events pin the progress to an endpoint and switch the description.
 */
package app.compat;

import android.app.ActionBar;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.FragmentActivity;

import com.bralato.ikuzo.R;

public final class DrawerToggle implements DrawerLayout.DrawerListener {
    public final int closeDescRes;
    public boolean flipped = false;
    public final DrawerArrowDrawable arrowDrawable;
    /**
     * Chosen once in the constructor; all action-bar access in this class goes through it, so an
     * activity can supply its own through DelegateProvider.
     */
    public final ToggleDelegate delegate;
    public final DrawerLayout drawerLayout;
    public final int openDescRes;

    public DrawerToggle(FragmentActivity activity, DrawerLayout drawerLayout) {
        if (activity instanceof DelegateProvider)
            delegate = ((DelegateProvider) activity).getToggleDelegate();
        else
            delegate = new ActionBarToggleDelegate(activity);

        this.drawerLayout = drawerLayout;
        openDescRes = R.string.menu;
        closeDescRes = R.string.close;
        // Needs delegate to be set already, since the arrow takes its styling from the delegate's
        // themed context.
        arrowDrawable = new DrawerArrowDrawable(delegate.getActionBarThemedContext());
        delegate.getThemeUpIndicator();
    }

    @Override
    public final void onDrawerOpened(View drawerView) {
        // Progress 1 is paired with closeDescRes, while onDrawerClosed pairs progress 0 with openDescRes.
        setArrowProgress(1.0f);
        this.delegate.setActionBarDescription(this.closeDescRes);
    }

    @Override
    public final void onDrawerStateChanged(int newState) {}

    @Override
    public final void onDrawerSlide(View drawerView, float slideOffset) {
        // Clamping keeps the arrow in range and lets overshoot land on an endpoint: an offset of
        // 1.2 becomes 1.0 and mirrors the arrow, -0.1 becomes 0.0 and unmirrors it, while 0.4 only
        // moves the progress.
        setArrowProgress(Math.min(1.0f, Math.max(0.0f, slideOffset)));
    }

    @Override
    public final void onDrawerClosed(View drawerView) {
        setArrowProgress(0.0f);
        this.delegate.setActionBarDescription(this.openDescRes);
    }

    /**
     * Lets an activity hand over its own ToggleDelegate instead of the ActionBar-backed default.
     */
    public interface DelegateProvider {
        ToggleDelegate getToggleDelegate();
    }

    /**
     * Default delegate working on the framework android.app.ActionBar; when the activity has no
     * action bar, each method does nothing, reports false or falls back to the activity.
     */
    public static final class ActionBarToggleDelegate implements ToggleDelegate {
        public final Activity activity;

        public ActionBarToggleDelegate(FragmentActivity activity) {
            this.activity = activity;
        }

        public final boolean isHomeAsUpEnabled() {
            ActionBar actionBar = activity.getActionBar();
            return actionBar != null
                && (actionBar.getDisplayOptions() & ActionBar.DISPLAY_HOME_AS_UP) != 0;
        }

        public final void setActionBarUpIndicator(DrawerArrowDrawable upDrawable, int contentDescRes) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null) {
                ActionBarHelper.setHomeUpIndicator(actionBar, upDrawable);
                ActionBarHelper.setHomeDescription(actionBar, contentDescRes);
            }
        }

        public final Drawable getThemeUpIndicator() {
            // Reads homeAsUpIndicator through the actionBarStyle default style in the themed
            // context; getDrawable yields null when the theme leaves the attribute undefined.
            TypedArray a = getActionBarThemedContext()
                    .obtainStyledAttributes(
                            null,
                            new int[] {android.R.attr.homeAsUpIndicator},
                            android.R.attr.actionBarStyle,
                            0);
            final Drawable result = a.getDrawable(0);
            // The drawable is taken out first because a recycled TypedArray must not be read
            // again.
            a.recycle();
            return result;
        }

        public final void setActionBarDescription(int contentDescRes) {
            ActionBar actionBar = activity.getActionBar();
            if (actionBar != null)
                ActionBarHelper.setHomeDescription(actionBar, contentDescRes);
        }

        public final Context getActionBarThemedContext() {
            Activity activity = this.activity;
            ActionBar actionBar = activity.getActionBar();
            // Without an action bar the activity itself serves as the context, so callers get the
            // activity's own theme instead.
            return actionBar != null ? actionBar.getThemedContext() : activity;
        }

        /**
         * Static one-call wrappers around the ActionBar home-button setters used by this delegate.
         */
        public static final class ActionBarHelper {
            public static void setHomeDescription(ActionBar actionBar, int contentDescRes) {
                actionBar.setHomeActionContentDescription(contentDescRes);
            }

            public static void setHomeUpIndicator(ActionBar actionBar, Drawable upDrawable) {
                actionBar.setHomeAsUpIndicator(upDrawable);
            }
        }
    }

    /**
     * Action-bar operations the toggle needs, so the same toggle works with the framework
     * ActionBar or with any implementation an activity supplies.
     */
    public interface ToggleDelegate {
        boolean isHomeAsUpEnabled();

        void setActionBarUpIndicator(DrawerArrowDrawable upDrawable, int contentDescRes);

        Drawable getThemeUpIndicator();

        void setActionBarDescription(int contentDescRes);

        Context getActionBarThemedContext();
    }

    /**
     * Only the exact endpoints 0 and 1 call arrowDrawable.setVerticalMirror. In-between values only move the
     * progress, so the flag set at the last endpoint stays in place.
     */
    public final void setArrowProgress(float progress) {
        DrawerArrowDrawable arrowDrawable = this.arrowDrawable;
        if (progress == 1.0f) {
            arrowDrawable.setVerticalMirror(true);
        } else if (progress == 0.0f) {
            arrowDrawable.setVerticalMirror(false);
        }
        arrowDrawable.setProgress(progress);
    }
}

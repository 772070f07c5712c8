/*
 * Saved-state provider tied to one AppCompat activity; each saveState call builds and returns a
 * new, empty Bundle, so nothing is carried across a restore through this provider.
 */
package app.compat;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.savedstate.SavedStateRegistry;

public final class ActivityStateSaver implements SavedStateRegistry.SavedStateProvider {
    public final AppCompatActivity activity;

    public ActivityStateSaver(AppCompatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Bundle saveState() {
        Bundle outState = new Bundle();
        activity.getDelegate().getClass();
        return outState;
    }
}

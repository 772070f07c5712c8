/*
 * Sets up an activity's AppCompat delegate once its context becomes available: the view factory is
 * installed first, then the delegate is created from state restored under the "androidx:appcompat"
 * key.
 */
package app.compat;

import android.content.Context;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;

public final class AppCompatStateListener implements OnContextAvailableListener {
    public final AppCompatActivity activity;

    public AppCompatStateListener(AppCompatActivity activity) {
        this.activity = activity;
    }

    public final void onContextAvailable(Context context) {
        AppCompatActivity _activity = activity;
        AppCompatDelegate delegate = _activity.getDelegate();
        delegate.installViewFactory();
        // The registry hands this state back only once; it is null on a fresh start or when
        // nothing was saved under the key.
        Bundle savedInstanceState = _activity.getSavedStateRegistry().consumeRestoredStateForKey("androidx:appcompat");
        delegate.onCreate(savedInstanceState);
    }
}

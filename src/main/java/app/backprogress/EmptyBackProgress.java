/*
 * Holds no view, so the base class falls back to its default curve and durations.
 */
package app.backprogress;

import android.view.View;

public final class EmptyBackProgress extends BackProgressBase<View> {

    protected EmptyBackProgress() {
        super(null);
    }
}

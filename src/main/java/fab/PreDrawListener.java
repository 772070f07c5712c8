package fab;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.FabImpl;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final FabImpl impl;

    public PreDrawListener(FabImpl impl) {

        this.impl = impl;
    }

    /**
     * Calls updateFromViewRotation() only when the rotation changed since the last pass. It always returns true, so
     * drawing proceeds.
     */
    @Override
    public final boolean onPreDraw() {
        FabImpl fabImpl = this.impl;
        float rotation = fabImpl.view.getRotation();
        if (fabImpl.rotation != rotation) {
            fabImpl.rotation = rotation;
            fabImpl.updateFromViewRotation();
            return true;
        }
        return true;
    }
}

package renvanex;

import android.view.ViewTreeObserver;

import com.google.android.material.floatingactionbutton.d_2;

public final class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {

    public final d_2 impl;

    public PreDrawListener(d_2 impl) {

        this.impl = impl;
    }

    /**
     * Calls m() only when the rotation changed since the last pass. It always returns true, so
     * drawing proceeds.
     */
    @Override
    public final boolean onPreDraw() {
        d_2 fabImpl = this.impl;
        float rotation = fabImpl.q.getRotation();
        if (fabImpl.j != rotation) {
            fabImpl.j = rotation;
            fabImpl.m();
            return true;
        }
        return true;
    }
}

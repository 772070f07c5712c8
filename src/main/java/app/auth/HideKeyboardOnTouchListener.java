package app.auth;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.p_2;

import kotlin.jvm.internal.Intrinsics;

public final class HideKeyboardOnTouchListener implements View.OnTouchListener {

    public final LoginBottomSheet sheet;

    public HideKeyboardOnTouchListener(LoginBottomSheet loginBottomSheet) {

        this.sheet = loginBottomSheet;
    }

    /**
     * Returns false so the touch is not consumed and other handlers still receive it.
     */
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i4 = LoginBottomSheet.REQUEST_CODE;
        p_2 fragment = this.sheet;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // A detached fragment has no context, and then nothing is hidden.
        Context context = fragment.q();
        Object systemService = context != null ? context.getSystemService("input_method") : null;
        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (inputMethodManager != null) {
            // F may be null before the view exists, in which case a null token is passed.
            View view2 = fragment.F;
            inputMethodManager.hideSoftInputFromWindow(view2 != null ? view2.getWindowToken() : null, 0);
        }
        return false;
    }
}

/*
 * Touch handler for the login sheet's root view that hides the soft keyboard on each touch and
 * then returns false, so the touch is not consumed.
 */
package app.auth;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public final class HideKeyboardOnTouchListener implements View.OnTouchListener {

    public final LoginBottomSheet sheet;

    public HideKeyboardOnTouchListener(LoginBottomSheet loginBottomSheet) {

        this.sheet = loginBottomSheet;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        int i4 = LoginBottomSheet.REQUEST_CODE;
        Fragment fragment = this.sheet;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context context = fragment.getContext();
        // Without a context, for example when the fragment is not attached, no service is looked
        // up and the handler only returns false.
        Object systemService = context != null ? context.getSystemService("input_method") : null;
        InputMethodManager inputMethodManager = systemService instanceof InputMethodManager ? (InputMethodManager) systemService : null;
        if (inputMethodManager != null) {
            // getView() may be null before the view exists, in which case a null token is passed.
            View view2 = fragment.getView();
            inputMethodManager.hideSoftInputFromWindow(view2 != null ? view2.getWindowToken() : null, 0);
        }
        // Returning false leaves the event unconsumed, so the root view's own touch handling still
        // runs after the keyboard is hidden.
        return false;
    }
}

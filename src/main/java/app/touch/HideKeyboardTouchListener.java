package app.touch;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Hides the keyboard when the sheet's background is touched. Returns false, so the touch still
 * reaches the views' own handlers.
 */
public final class HideKeyboardTouchListener implements View.OnTouchListener {
    public final int mode;
    public final View target;

    public HideKeyboardTouchListener(int mode, View target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Object systemService = target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (systemService instanceof InputMethodManager) {
            ((InputMethodManager) systemService).hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
        return false;
    }
}

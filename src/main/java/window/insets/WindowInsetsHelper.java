/*
 * Thin static wrappers that call Android window-inset and editor methods with fixed arguments.
 * Both appearance methods clear one light-bar flag and leave the other appearance flags as they
 * are.
 */
package window.insets;

import android.view.WindowInsetsController;
import android.view.inputmethod.EditorInfo;

public final class WindowInsetsHelper {
    public static void resetSystemBarsAppearance(
            WindowInsetsController insetsController) {
        // A value of 0 under this mask clears only the light-status-bar bit.
        insetsController.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS);
    }

    public static void setSurroundingSubText(
            EditorInfo info,
            CharSequence text) {
        // An offset of 0 tells the editor that the sub-text begins at the first character of the
        // full text.
        info.setInitialSurroundingSubText(
                text,
                0);
    }

    public static void clearLightNavigationBars(
            WindowInsetsController windowInsetsController) {
        // Uses the same pattern as above: a value of 0 under this mask turns off only the light
        // navigation bars.
        windowInsetsController.setSystemBarsAppearance(
                0,
                WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS);
    }
}

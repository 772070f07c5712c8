/*
 * Saves a switch's checked state as the boolean isOnlineSearchMode in the private preferences file
 * myFile each time the switch toggles.
 */
package settingsui;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.CompoundButton;

import com.bralato.ikuzo.settings.SettingsViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class OnlineSearchToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final Context context;

    public OnlineSearchToggleListener(Context context) {
        this.context = context;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        int flags = SettingsViewFragment.DEFAULT_FLAGS;
        Context currentContext = context;
        Intrinsics.checkNotNullParameter(currentContext, "$context");
        // The two branches differ only in the stored value: checked writes true and unchecked
        // writes false, both under the same key and file.
        if (isChecked) {
            SharedPreferences pref = currentContext.getSharedPreferences("myFile", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(pref, "getSharedPreferences(...)");
            Boolean value = true;
            SharedPreferences.Editor editor = pref.edit();
            // Because value is always a Boolean, the Integer and String tests are false and the
            // exception is never reached; only putBoolean runs.
            if ((Object) value instanceof Integer) {
                editor.putInt("isOnlineSearchMode", ((Number) (Object) value).intValue());
            } else if ((Object) value instanceof String) {
                editor.putString("isOnlineSearchMode", (String) (Object) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean("isOnlineSearchMode", value.booleanValue());
            } else {
                throw new IllegalArgumentException("Type de valeur non pris en charge");
            }
            // apply updates the in-memory preferences at once and writes to disk in the
            // background, so a read straight after the toggle already sees the new value.
            editor.apply();
        } else {
            SharedPreferences pref = currentContext.getSharedPreferences("myFile", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(pref, "getSharedPreferences(...)");
            Boolean value = false;
            SharedPreferences.Editor editor = pref.edit();
            // As in the checked branch, only putBoolean runs here, so the stored value is false.
            if ((Object) value instanceof Integer) {
                editor.putInt("isOnlineSearchMode", ((Number) (Object) value).intValue());
            } else if ((Object) value instanceof String) {
                editor.putString("isOnlineSearchMode", (String) (Object) value);
            } else if (value instanceof Boolean) {
                editor.putBoolean("isOnlineSearchMode", value.booleanValue());
            } else {
                throw new IllegalArgumentException("Type de valeur non pris en charge");
            }
            editor.apply();
        }
    }
}

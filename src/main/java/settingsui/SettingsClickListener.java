/*
 * Opens a settings screen with a slide transition when clicked. The screen is picked from the
 * action code given at construction.
 */
package settingsui;

import android.view.View;

import com.bralato.ikuzo.settings.ActivityAvatar;
import com.bralato.ikuzo.settings.ActivityMaps;
import com.bralato.ikuzo.settings.SettingsViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class SettingsClickListener implements View.OnClickListener {
    public final int action;
    public final SettingsViewFragment fragment;

    public SettingsClickListener(SettingsViewFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 opens ActivityMaps; every other code, such as 1, opens ActivityAvatar.
        switch (action) {
            case 0 -> {
                int mapsFlags = SettingsViewFragment.DEFAULT_FLAGS;
                SettingsViewFragment mapsTarget = fragment;
                Intrinsics.checkNotNullParameter(mapsTarget, "this$0");
                mapsTarget.startActivityWithSlide(ActivityMaps.class);
            }
            default -> {
                int avatarFlags = SettingsViewFragment.DEFAULT_FLAGS;
                SettingsViewFragment avatarTarget = fragment;
                Intrinsics.checkNotNullParameter(avatarTarget, "this$0");
                avatarTarget.startActivityWithSlide(ActivityAvatar.class);
            }
        }
    }
}

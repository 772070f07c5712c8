/*
 * One click handler shared by three screens; the action code decides both what type target has and
 * what happens. Code 0 treats target as a LoginBottomSheet and switches sign-in and sign-up. Code
 * 1 treats it as an ActivityNickname and goes back. Any other code treats it as a
 * SettingsViewFragment and opens ActivityNickname with a slide. A target that does not match its
 * code fails the cast with ClassCastException.
 */
package app.auth;

import android.view.View;

import com.bralato.ikuzo.settings.ActivityNickname;
import com.bralato.ikuzo.settings.SettingsViewFragment;

import kotlin.jvm.internal.Intrinsics;

public final class NavigationClickListener implements View.OnClickListener {

    public final int action;
    /**
     * Its runtime type must match action, since each case casts it without checking.
     */
    public final Object target;

    public NavigationClickListener(int i4, Object obj) {
        this.action = i4;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i4 = LoginBottomSheet.REQUEST_CODE;
                LoginBottomSheet bottomSheet = (LoginBottomSheet) this.target;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                bottomSheet.togglePasswordVisibility();
                return;
            case 1:
                int i5 = ActivityNickname.REQUEST_CODE;
                ActivityNickname activity = (ActivityNickname) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                activity.onBackPressed();
                return;
            default:
                int i6 = SettingsViewFragment.DEFAULT_FLAGS;
                SettingsViewFragment fragment = (SettingsViewFragment) this.target;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                fragment.startActivityWithSlide(ActivityNickname.class);
                return;
        }
    }
}

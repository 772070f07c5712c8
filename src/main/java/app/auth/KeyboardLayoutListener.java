/*
 * Global-layout listener that judges whether the soft keyboard is open from how much of the
 * window's lower part is covered. While it is open, the app icon and the bottom info text are
 * hidden; otherwise both are shown again. LoginBottomSheet.onStart registers it on the sheet's
 * root, so it runs on each layout pass and reads the sheet's binding, which onCreateView must
 * already have set.
 */
package app.auth;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.LoginBottomSheetBinding;

import kotlin.jvm.internal.Intrinsics;

public final class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ConstraintLayout rootView;
    public final LoginBottomSheet sheet;

    public KeyboardLayoutListener(ConstraintLayout constraintLayout, LoginBottomSheet loginBottomSheet) {

        this.rootView = constraintLayout;
        this.sheet = loginBottomSheet;
    }

    @Override
    public final void onGlobalLayout() {
        int i4 = LoginBottomSheet.REQUEST_CODE;
        ConstraintLayout rootView = this.rootView;
        Intrinsics.checkNotNullParameter(rootView, "$rootView");
        LoginBottomSheet bottomSheet = this.sheet;
        Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
        Rect rect = new Rect();
        // The visible display frame's bottom edge moves up when something such as the keyboard
        // covers the lower part of the window, so rootViewHeight minus rect.bottom is the covered
        // height.
        rootView.getWindowVisibleDisplayFrame(rect);
        int rootViewHeight = rootView.getRootView().getHeight();
        // More than 15% of the screen hidden means the soft keyboard is open
        if (((double) (rootViewHeight - rect.bottom)) > ((double) rootViewHeight) * 0.15d) {
            LoginBottomSheetBinding loginBottomSheetBinding = bottomSheet.binding;
            // binding is set only by LoginBottomSheet.onCreateView; a null value here throws
            // instead of skipping the update.
            if (loginBottomSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            loginBottomSheetBinding.appIcon.setVisibility(View.GONE);
            LoginBottomSheetBinding loginBottomSheetBinding2 = bottomSheet.binding;
            if (loginBottomSheetBinding2 != null) {
                loginBottomSheetBinding2.bottomInfo.setVisibility(View.GONE);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            // This branch runs on every layout pass while the keyboard is judged closed, so both
            // views are set visible again each time, even when they already are.
            LoginBottomSheetBinding loginBottomSheetBinding3 = bottomSheet.binding;
            if (loginBottomSheetBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            loginBottomSheetBinding3.appIcon.setVisibility(View.VISIBLE);
            LoginBottomSheetBinding loginBottomSheetBinding4 = bottomSheet.binding;
            if (loginBottomSheetBinding4 != null) {
                loginBottomSheetBinding4.bottomInfo.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }
}

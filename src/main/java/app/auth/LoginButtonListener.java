/*
 * Click handler for the login sheet's buttons that chooses its work from the action code given at
 * construction. Action 0 reads the email, and outside reset mode also the password, from the
 * sheet's binding. It then launches a reset, sign-in or sign-up coroutine in the sheet's lifecycle
 * scope, testing isResetMode before isSignIn. Any other code toggles reset mode. Before sign-in or
 * sign-up, the progress bar replaces the button; when a required field is empty, the button comes
 * back and no request starts.
 */
package app.auth;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.binding.LoginBottomSheetBinding;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class LoginButtonListener implements View.OnClickListener {

    /**
     * 0 submits the form; any other value toggles reset mode.
     */
    public final int action;
    public final LoginBottomSheet sheet;

    public LoginButtonListener(LoginBottomSheet loginBottomSheet, int i4) {
        this.action = i4;
        this.sheet = loginBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                int i4 = LoginBottomSheet.REQUEST_CODE;
                LoginBottomSheet bottomSheet = this.sheet;
                Intrinsics.checkNotNullParameter(bottomSheet, "this$0");
                // Reset mode is checked first, so isSignIn has no effect while it is on.
                if (bottomSheet.isResetMode) {
                    Context context = bottomSheet.getContext();
                    if (context != null) {
                        LoginBottomSheetBinding loginBottomSheetBinding = bottomSheet.binding;
                        if (loginBottomSheetBinding == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String email = loginBottomSheetBinding.email.getText().toString();
                        // A reset needs only the email; when the email is empty,
                        // setButtonsVisible(false) keeps the button shown and the progress bar
                        // hidden.
                        if (email.length() > 0) {
                            // The coroutine runs in the sheet's lifecycle scope, so it is
                            // cancelled when that lifecycle is destroyed; the email and context
                            // are captured before launch.
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bottomSheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ResetPasswordContinuationKt.resetPassword(bottomSheet, email, context, c));
                        } else {
                            bottomSheet.setButtonsVisible(false);
                        }
                    }
                } else if (bottomSheet.isSignIn) {
                    // The progress bar is shown before the fields are checked; the else branch
                    // below swaps it back when input is missing.
                    bottomSheet.setButtonsVisible(true);
                    Context context2 = bottomSheet.getContext();
                    if (context2 != null) {
                        LoginBottomSheetBinding loginBottomSheetBinding2 = bottomSheet.binding;
                        if (loginBottomSheetBinding2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String email2 = loginBottomSheetBinding2.email.getText().toString();
                        LoginBottomSheetBinding loginBottomSheetBinding3 = bottomSheet.binding;
                        if (loginBottomSheetBinding3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String password2 = loginBottomSheetBinding3.password.getText().toString();
                        // Both fields must be non-empty; for example, email "a@b" with an empty
                        // password restores the button and sends no request.
                        if (email2.length() > 0 && password2.length() > 0) {
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bottomSheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SignInContinuationKt.signIn(bottomSheet, email2, password2, context2, c));
                        } else {
                            bottomSheet.setButtonsVisible(false);
                        }
                    }
                } else {
                    // Sign-up path, taken when isSignIn is false; it mirrors sign-in except for
                    // the suspending call.
                    bottomSheet.setButtonsVisible(true);
                    Context context3 = bottomSheet.getContext();
                    if (context3 != null) {
                        LoginBottomSheetBinding loginBottomSheetBinding4 = bottomSheet.binding;
                        if (loginBottomSheetBinding4 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String email3 = loginBottomSheetBinding4.email.getText().toString();
                        LoginBottomSheetBinding loginBottomSheetBinding5 = bottomSheet.binding;
                        if (loginBottomSheetBinding5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        String password3 = loginBottomSheetBinding5.password.getText().toString();
                        if (email3.length() > 0 && password3.length() > 0) {
                            BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(bottomSheet), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> SignUpContinuationKt.signUp(bottomSheet, email3, password3, context3, c));
                        } else {
                            bottomSheet.setButtonsVisible(false);
                        }
                    }
                }
                return;
            // Used for the reset link and readySignIn.
            default:
                int i7 = LoginBottomSheet.REQUEST_CODE;
                LoginBottomSheet bottomSheet2 = this.sheet;
                Intrinsics.checkNotNullParameter(bottomSheet2, "this$0");
                bottomSheet2.toggleResetMode();
                return;
        }
    }
}

/*
 * Bottom-sheet fragment that inflates the login layout, keeps the resulting binding and, in
 * onStart, attaches the keyboard, touch and click listeners and sizes the sheet to the screen. Two
 * flags, isSignIn and isResetMode, hold the current mode. The toggle methods flip them and relabel
 * or show and hide views to match. LoginButtonListener reads the same flags to choose which
 * request to start. setButtonsVisible swaps the main button for the progress bar while a request
 * runs. Every view access goes through binding, so onCreateView must have run first.
 */
package app.auth;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.fragment.app.DialogFragment;
import androidx.viewbinding.ViewBindings;

import app.binding.LoginBottomSheetBinding;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralato.ikuzo.R;

import app.data.UserService;

import kotlin.jvm.internal.Intrinsics;

/**
 * Login sheet with three modes: sign-in, sign-up (isSignIn false) and password reset
 * (isResetMode). Every binding access throws until onCreateView has set binding.
 */
public final class LoginBottomSheet extends BottomSheetDialogFragment {
    public static final int REQUEST_CODE = 0;
    /**
     * Set only in onCreateView; every read in this class and its listeners checks for null and
     * throws an uninitialized-property exception.
     */
    public LoginBottomSheetBinding binding;
    /**
     * Flipped only by toggleResetMode; while true, the main button starts a password reset and
     * isSignIn is ignored.
     */
    public boolean isResetMode;
    public final UserService loadingState = new UserService();
    /**
     * Starts true and is flipped by togglePasswordVisibility; LoginButtonListener uses it to
     * choose between sign-in and sign-up.
     */
    public boolean isSignIn = true;

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setStyle(DialogFragment.STYLE_NORMAL, R.style.Theme_Ikuzo_BottomSheet);
        setCancelable(false);
        Dialog dialog = getDialog();
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        View inflate = layoutInflater.inflate(R.layout.login_bottom_sheet, viewGroup, false);
        int i4 = R.id.app_icon;
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(inflate, R.id.app_icon);
        if (imageView != null) {
            i4 = R.id.bottom_buttons_ll;
            LinearLayout linearLayout = (LinearLayout) ViewBindings.findChildViewById(inflate, R.id.bottom_buttons_ll);
            if (linearLayout != null) {
                i4 = R.id.bottom_info_tv;
                TextView textView = (TextView) ViewBindings.findChildViewById(inflate, R.id.bottom_info_tv);
                if (textView != null) {
                    i4 = R.id.email_edit_text;
                    EditText editText = (EditText) ViewBindings.findChildViewById(inflate, R.id.email_edit_text);
                    if (editText != null) {
                        i4 = R.id.login_method_tv;
                        TextView textView2 = (TextView) ViewBindings.findChildViewById(inflate, R.id.login_method_tv);
                        if (textView2 != null) {
                            i4 = R.id.password_edit_text;
                            EditText editText2 = (EditText) ViewBindings.findChildViewById(inflate, R.id.password_edit_text);
                            if (editText2 != null) {
                                i4 = R.id.progress_view;
                                ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(inflate, R.id.progress_view);
                                if (progressBar != null) {
                                    i4 = R.id.ready_sign_in_tv;
                                    TextView textView3 = (TextView) ViewBindings.findChildViewById(inflate, R.id.ready_sign_in_tv);
                                    if (textView3 != null) {
                                        i4 = R.id.reset_password_tv;
                                        TextView textView4 = (TextView) ViewBindings.findChildViewById(inflate, R.id.reset_password_tv);
                                        if (textView4 != null) {
                                            i4 = R.id.sign_in_tv;
                                            TextView textView5 = (TextView) ViewBindings.findChildViewById(inflate, R.id.sign_in_tv);
                                            if (textView5 != null) {
                                                // The inflated root must be a ConstraintLayout,
                                                // since the binding's root field has that type. The
                                                // binding is stored before returning so that onStart
                                                // and the listeners can reach the views.
                                                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;
                                                this.binding = new LoginBottomSheetBinding(constraintLayout, imageView, linearLayout, textView, editText, textView2, editText2, progressBar, textView3, textView4, textView5);
                                                return constraintLayout;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; i4 still holds the id of that view, and
        // getResourceName turns it into a readable name.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i4)));
    }

    @Override
    public final void onStart() {
        super.onStart();
        LoginBottomSheetBinding loginBottomSheetBinding = this.binding;
        if (loginBottomSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ConstraintLayout root = loginBottomSheetBinding.root;
        Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
        // Hides the icon and bottom info while the keyboard covers more than 15% of the screen.
        root.getViewTreeObserver().addOnGlobalLayoutListener(new KeyboardLayoutListener(root, this));
        LoginBottomSheetBinding loginBottomSheetBinding2 = this.binding;
        if (loginBottomSheetBinding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        loginBottomSheetBinding2.root.setOnTouchListener(new HideKeyboardOnTouchListener(this));
        LoginBottomSheetBinding loginBottomSheetBinding3 = this.binding;
        if (loginBottomSheetBinding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Action 0 is the submit path: depending on isResetMode and isSignIn, it starts a reset,
        // sign-in or sign-up request.
        loginBottomSheetBinding3.signIn.setOnClickListener(new LoginButtonListener(this, 0));
        LoginBottomSheetBinding loginBottomSheetBinding4 = this.binding;
        if (loginBottomSheetBinding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Action 0 of NavigationClickListener calls togglePasswordVisibility, which switches
        // between sign-in and sign-up.
        loginBottomSheetBinding4.loginMethod.setOnClickListener(new NavigationClickListener(0, this));
        LoginBottomSheetBinding loginBottomSheetBinding5 = this.binding;
        if (loginBottomSheetBinding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The reset link and the readySignIn text below both use action 1, which calls
        // toggleResetMode; readySignIn is shown only in reset mode, so tapping it leaves reset
        // mode.
        loginBottomSheetBinding5.resetPassword.setOnClickListener(new LoginButtonListener(this, 1));
        LoginBottomSheetBinding loginBottomSheetBinding6 = this.binding;
        if (loginBottomSheetBinding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        loginBottomSheetBinding6.readySignIn.setOnClickListener(new LoginButtonListener(this, 1));
        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the Material bottom-sheet container inside the dialog; a
            // height of -1 is MATCH_PARENT, so the container fills the window.
            View findViewById = dialog.findViewById(R.id.design_bottom_sheet);
            findViewById.setBackgroundTintList(null);
            findViewById.getLayoutParams().height = -1;
            BottomSheetBehavior behavior = BottomSheetBehavior.from(findViewById);
            Intrinsics.checkNotNullExpressionValue(behavior, "from(...)");
            // A peek height equal to the screen height opens the sheet as tall as allowed, while
            // the max height caps it at 95% of the screen; for example, a 2000 px screen gives a
            // cap of 1900 px.
            behavior.setPeekHeight(getResources().getDisplayMetrics().heightPixels);
            behavior.setMaxHeight((int) (getResources().getDisplayMetrics().heightPixels * 0.95));
            View view = getView();
            if (view != null) {
                // Asks for a new layout pass so the changed height and limits take effect at once.
                view.requestLayout();
            }
        }
    }

    /**
     * Switches between sign-in and sign-up by flipping isSignIn and updating the second field and
     * both labels to match. Without a context nothing changes, not even the flag.
     */
    public final void togglePasswordVisibility() {
        Context context = getContext();
        if (context != null) {
            this.isSignIn = !this.isSignIn;
            LoginBottomSheetBinding loginBottomSheetBinding = this.binding;
            if (loginBottomSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // 129 is TYPE_CLASS_TEXT (1) combined with TYPE_TEXT_VARIATION_PASSWORD (128), which
            // masks the input in sign-in mode; 1 is plain text for sign-up.
            loginBottomSheetBinding.password.setInputType(this.isSignIn ? 129 : 1);
            LoginBottomSheetBinding loginBottomSheetBinding2 = this.binding;
            if (loginBottomSheetBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // In sign-up mode the same field is hinted with login_name rather than login_password.
            loginBottomSheetBinding2.password.setHint(context.getString(this.isSignIn ? R.string.login_password : R.string.login_name));
            LoginBottomSheetBinding loginBottomSheetBinding3 = this.binding;
            if (loginBottomSheetBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            loginBottomSheetBinding3.signIn.setText(context.getString(this.isSignIn ? R.string.sign_in : R.string.sign_up));
            LoginBottomSheetBinding loginBottomSheetBinding4 = this.binding;
            if (loginBottomSheetBinding4 != null) {
                // The login-method text always shows the other mode's label, so tapping it
                // switches to that mode.
                loginBottomSheetBinding4.loginMethod.setText(context.getString(this.isSignIn ? R.string.sign_up : R.string.sign_in));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * Flips isResetMode and shows or hides views to match. In reset mode the password field and
     * bottom buttons are GONE (8) and readySignIn is VISIBLE (0); leaving reset mode reverses
     * this. Without a context nothing changes.
     */
    public final void toggleResetMode() {
        Context context = getContext();
        if (context != null) {
            this.isResetMode = !this.isResetMode;
            LoginBottomSheetBinding loginBottomSheetBinding = this.binding;
            if (loginBottomSheetBinding == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            loginBottomSheetBinding.password.setVisibility(this.isResetMode ? 8 : 0);
            LoginBottomSheetBinding loginBottomSheetBinding2 = this.binding;
            if (loginBottomSheetBinding2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // When leaving reset mode, the button label falls back to the one chosen by isSignIn,
            // so the earlier sign-in or sign-up mode is restored.
            loginBottomSheetBinding2.signIn.setText(context.getString(this.isResetMode ? R.string.reset_password : this.isSignIn ? R.string.sign_in : R.string.sign_up));
            LoginBottomSheetBinding loginBottomSheetBinding3 = this.binding;
            if (loginBottomSheetBinding3 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            loginBottomSheetBinding3.bottomButtons.setVisibility(this.isResetMode ? 8 : 0);
            LoginBottomSheetBinding loginBottomSheetBinding4 = this.binding;
            if (loginBottomSheetBinding4 != null) {
                loginBottomSheetBinding4.readySignIn.setVisibility(this.isResetMode ? 0 : 8);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    /**
     * true hides the main button and shows the progress bar, while false does the reverse;
     * LoginButtonListener calls it around each request and when input is rejected.
     */
    public final void setButtonsVisible(boolean z) {
        LoginBottomSheetBinding loginBottomSheetBinding = this.binding;
        if (loginBottomSheetBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        loginBottomSheetBinding.signIn.setVisibility(z ? 8 : 0);
        LoginBottomSheetBinding loginBottomSheetBinding2 = this.binding;
        if (loginBottomSheetBinding2 != null) {
            loginBottomSheetBinding2.progress.setVisibility(z ? 0 : 8);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}

/*
 * Holds the login sheet's root and ten child views as public final fields, set once by the
 * constructor. Unlike the list and store bindings, it has no inflate or getRoot. The code that
 * creates it must look up each view and pass it in the constructor's parameter order.
 */
package app.binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the login_bottom_sheet layout.
 */
public final class LoginBottomSheetBinding {

    public final ConstraintLayout root;

    public final ImageView appIcon;

    public final LinearLayout bottomButtons;

    public final TextView bottomInfo;

    public final EditText email;

    public final TextView loginMethod;

    public final EditText password;

    public final ProgressBar progress;

    public final TextView readySignIn;

    public final TextView resetPassword;

    public final TextView signIn;

    /**
     * Several parameters share a type, such as the two EditTexts and the TextViews, so swapped
     * arguments still compile. Match each argument to its field name.
     */
    public LoginBottomSheetBinding(ConstraintLayout root, ImageView appIcon, LinearLayout bottomButtons, TextView bottomInfo, EditText email, TextView loginMethod, EditText password, ProgressBar progress, TextView readySignIn, TextView resetPassword, TextView signIn) {
        this.root = root;
        this.appIcon = appIcon;
        this.bottomButtons = bottomButtons;
        this.bottomInfo = bottomInfo;
        this.email = email;
        this.loginMethod = loginMethod;
        this.password = password;
        this.progress = progress;
        this.readySignIn = readySignIn;
        this.resetPassword = resetPassword;
        this.signIn = signIn;
    }
}

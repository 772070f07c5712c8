package app.binding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a LinearLayout, a RelativeLayout, an input field and a text label.
 * The first constructor argument is not stored.
 */
public final class SearchBarBinding {

    public final LinearLayout rootLayout;

    public final RelativeLayout contentLayout;

    public final EditText inputField;

    public final TextView titleText;

    /**
     * root and rootLayout are both LinearLayouts, so passing them in swapped order compiles, and
     * only the second argument is kept.
     */
    public SearchBarBinding(LinearLayout root, LinearLayout rootLayout, RelativeLayout contentLayout, EditText inputField, TextView titleText) {
        this.rootLayout = rootLayout;
        this.contentLayout = contentLayout;
        this.inputField = inputField;
        this.titleText = titleText;
    }
}

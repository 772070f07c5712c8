/*
 * Holds the add-spot sheet's root and its four views as public final fields, set once by the
 * constructor. There is no inflate method, so the code that builds it must look up each view
 * itself.
 */
package app.binding;

import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the add_spot_bottom_sheet layout.
 */
public final class AddSpotBottomSheetBinding {

    public final ConstraintLayout root;

    public final CardView addSpotCv;

    public final TextView cancelTv;

    public final CardView zoomInCv;

    public final CardView zoomOutCv;

    /**
     * Each argument is stored as given, with no null check.
     */
    public AddSpotBottomSheetBinding(ConstraintLayout root, CardView addSpotCv, TextView cancelTv, CardView zoomInCv, CardView zoomOutCv) {
        this.root = root;
        this.addSpotCv = addSpotCv;
        this.cancelTv = cancelTv;
        this.zoomInCv = zoomInCv;
        this.zoomOutCv = zoomOutCv;
    }
}

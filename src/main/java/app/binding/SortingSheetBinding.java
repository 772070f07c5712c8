/*
 * Holds the sorting sheet's views for five sort options: date added, date updated, distance,
 * moment and name. Each option has a LinearLayout row, a border View, an inside View and a
 * TextView label, and closeIv and the root complete the set. The constructor only assigns fields,
 * so whoever creates it supplies all twenty-two views in order.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the sorting_bottom_sheet layout.
 */
public final class SortingSheetBinding {

    public final ConstraintLayout root;

    public final ImageView closeIv;

    /**
     * The border and inside views of each option are typed only as View, so only View methods are
     * reachable through these fields.
     */
    public final View dateAddedBorderView;

    public final View dateAddedInsideView;

    public final LinearLayout dateAddedLl;

    public final View dateUpdatedBorderView;

    public final View dateUpdatedInsideView;

    public final LinearLayout dateUpdatedLl;

    public final View distanceBorderView;

    public final View distanceInsideView;

    public final LinearLayout distanceLl;

    public final View momentBorderView;

    public final View momentInsideView;

    public final LinearLayout momentLl;

    public final View nameBorderView;

    public final View nameInsideView;

    public final LinearLayout nameLl;

    /**
     * The labels come after all the rows, in the same option order: date added, date updated,
     * distance, moment, name.
     */
    public final TextView sortByDateAdded;

    public final TextView sortByDateUpdated;

    public final TextView sortByDistance;

    public final TextView sortByMoment;

    public final TextView sortByName;

    /**
     * Fifteen of these parameters repeat as border, inside and row triples of View and
     * LinearLayout types. A shifted argument still compiles, so keep that order for each option.
     */
    public SortingSheetBinding(
        ConstraintLayout root,
        ImageView closeIv,
        View dateAddedBorderView,
        View dateAddedInsideView,
        LinearLayout dateAddedLl,
        View dateUpdatedBorderView,
        View dateUpdatedInsideView,
        LinearLayout dateUpdatedLl,
        View distanceBorderView,
        View distanceInsideView,
        LinearLayout distanceLl,
        View momentBorderView,
        View momentInsideView,
        LinearLayout momentLl,
        View nameBorderView,
        View nameInsideView,
        LinearLayout nameLl,
        TextView sortByDateAdded,
        TextView sortByDateUpdated,
        TextView sortByDistance,
        TextView sortByMoment,
        TextView sortByName
    ) {
        this.root = root;
        this.closeIv = closeIv;
        this.dateAddedBorderView = dateAddedBorderView;
        this.dateAddedInsideView = dateAddedInsideView;
        this.dateAddedLl = dateAddedLl;
        this.dateUpdatedBorderView = dateUpdatedBorderView;
        this.dateUpdatedInsideView = dateUpdatedInsideView;
        this.dateUpdatedLl = dateUpdatedLl;
        this.distanceBorderView = distanceBorderView;
        this.distanceInsideView = distanceInsideView;
        this.distanceLl = distanceLl;
        this.momentBorderView = momentBorderView;
        this.momentInsideView = momentInsideView;
        this.momentLl = momentLl;
        this.nameBorderView = nameBorderView;
        this.nameInsideView = nameInsideView;
        this.nameLl = nameLl;
        this.sortByDateAdded = sortByDateAdded;
        this.sortByDateUpdated = sortByDateUpdated;
        this.sortByDistance = sortByDistance;
        this.sortByMoment = sortByMoment;
        this.sortByName = sortByName;
    }
}

/*
 * Bottom-sheet dialog that lets the user pick one of five list sort orders and reports the pick
 * back: 0 name, 1 date added, 2 date updated, 3 distance, 4 moment. onCreateView builds the view
 * binding. onResume sizes the sheet, wires each row to a small listener class and highlights the
 * current order. Those listeners call selectSortOrder, which redraws the radio-style markers and,
 * for user taps, notifies the SortChangeListener and dismisses. sortOrder is the shared state; it
 * is saved in onSaveInstanceState and restored in onCreate when the fragment is re-created without
 * its constructor arguments.
 */
package app.listing;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.text.HtmlCompat;
import androidx.fragment.app.Fragment;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.bralato.ikuzo.R;
import com.bralato.ikuzo.list.ListViewFragment;

import app.binding.SortingSheetBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SortingBottomSheet extends BottomSheetDialogFragment {
    /**
     * Used to load the circle drawables. It comes from the constructor or, after re-creation, from
     * requireContext in onCreate.
     */
    public Context context;
    /**
     * Set only by onCreateView; selectSortOrder and onResume throw while it is still null.
     */
    public SortingSheetBinding binding;
    /**
     * Current order code. Values 0 to 4 each match a row; any other value leaves no row
     * highlighted.
     */
    public int sortOrder;
    /**
     * Receives the order on each user pick. After re-creation it is looked up among the fragments
     * of the parent manager.
     */
    public SortChangeListener sortListener;

    /**
     * Takes the initial order, the list fragment to notify and the context for drawables. Because
     * sortListener is already set, onCreate skips its lookup.
     */
    public SortingBottomSheet(int n, ListViewFragment sortChangeListener, Context context) {
        this.sortOrder = n;
        this.sortListener = sortChangeListener;
        this.context = context;
    }

    /**
     * FragmentManager re-creates the sheet through this constructor, for example after a rotation.
     * onCreate then takes the saved order, the new context and the list fragment beside the sheet.
     */
    public SortingBottomSheet() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A null listener means the no-argument constructor ran, so context, order and listener
        // are rebuilt here.
        if (this.sortListener == null) {
            this.context = requireContext();
            // With no saved state the order keeps its default of 0, the name row.
            if (savedInstanceState != null) {
                this.sortOrder = savedInstanceState.getInt("sortOrder");
            }
            // Scans every fragment of the parent manager. If several implement SortChangeListener
            // the last one wins; if none does, the listener stays null, although selectSortOrder
            // with fromUser true calls it.
            for (Fragment fragment : getParentFragmentManager().getFragments()) {
                if (fragment instanceof SortChangeListener) {
                    this.sortListener = (SortChangeListener) fragment;
                }
            }
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same key that onCreate reads back, so the highlighted row survives re-creation.
        outState.putInt("sortOrder", this.sortOrder);
    }

    /**
     * Redraws the markers for the given order and, when fromUser is true, reports it and closes
     * the sheet. onResume passes false so the initial highlight neither notifies nor dismisses.
     */
    public final void selectSortOrder(int sortOrder, boolean fromUser) {
        this.sortOrder = sortOrder;
        SortingSheetBinding binding = this.binding;
        if (binding != null) {
            // All five rows are reset to the white circle with the inner dot hidden first, so only
            // the chosen row ends up marked.
            binding.nameBorderView.setBackground(ContextCompat.getDrawable(context, R.drawable.circle_white));
            this.binding.dateAddedBorderView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.circle_white));
            this.binding.dateUpdatedBorderView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.circle_white));
            this.binding.distanceBorderView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.circle_white));
            this.binding.momentBorderView.setBackground(ContextCompat.getDrawable(this.context, R.drawable.circle_white));
            this.binding.nameInsideView.setVisibility(View.GONE);
            this.binding.dateAddedInsideView.setVisibility(View.GONE);
            this.binding.dateUpdatedInsideView.setVisibility(View.GONE);
            this.binding.distanceInsideView.setVisibility(View.GONE);
            this.binding.momentInsideView.setVisibility(View.GONE);
            int sortOrder2 = this.sortOrder;
            // The nested checks pick one row. For example, order 3 fails the 0, 1 and 2 tests and
            // turns the distance border purple with its dot visible. Order 5 or -1 falls through
            // every test and leaves all rows white.
            if (sortOrder2 != 0) {
                if (sortOrder2 != 1) {
                    if (sortOrder2 != 2) {
                        if (sortOrder2 != 3) {
                            if (sortOrder2 == 4) {
                                View borderView5 = this.binding.momentBorderView;
                                Context context5 = this.context;
                                borderView5.setBackground(ContextCompat.getDrawable(context5, R.drawable.circle_purple));
                                this.binding.momentInsideView.setVisibility(View.VISIBLE);
                            }
                        }
                        else {
                            View borderView6 = this.binding.distanceBorderView;
                            Context context6 = this.context;
                            borderView6.setBackground(ContextCompat.getDrawable(context6, R.drawable.circle_purple));
                            this.binding.distanceInsideView.setVisibility(View.VISIBLE);
                        } }
                    else {
                        View borderView7 = this.binding.dateUpdatedBorderView;
                        Context context7 = this.context;
                        borderView7.setBackground(ContextCompat.getDrawable(context7, R.drawable.circle_purple));
                        this.binding.dateUpdatedInsideView.setVisibility(View.VISIBLE);
                    } }
                else {
                    View borderView8 = this.binding.dateAddedBorderView;
                    Context context8 = this.context;
                    borderView8.setBackground(ContextCompat.getDrawable(context8, R.drawable.circle_purple));
                    this.binding.dateAddedInsideView.setVisibility(View.VISIBLE);
                } }
            else {
                View borderView9 = this.binding.nameBorderView;
                Context context9 = this.context;
                borderView9.setBackground(ContextCompat.getDrawable(context9, R.drawable.circle_purple));
                this.binding.nameInsideView.setVisibility(View.VISIBLE);
            }
            // The listener is called before dismiss, with the stored order.
            if (fromUser == true) {
                this.sortListener.onSortChanged(this.sortOrder);
                this.dismiss();
            }
            return;
        }
        // Reached only when binding is null, that is, before onCreateView has run.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    @Override
    public final View onCreateView(final LayoutInflater layoutInflater, final ViewGroup viewGroup, final Bundle bundle) {
        // The inflater argument is only null-checked; the fragment's own getLayoutInflater is used
        // instead.
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        final LayoutInflater inflater = getLayoutInflater();
        // Inflated with attachToRoot false because the fragment framework attaches the returned
        // root itself.
        final View root = inflater.inflate(R.layout.sorting_bottom_sheet, viewGroup, false);
        // Id of the view that is looked up at the moment, reported if it is missing
        int missingId = R.id.close_iv;
        // The lookups run in a fixed chain. A null at any step skips every later lookup and falls
        // through to the throw at the end.
        final ImageView closeIv = ViewBindings.findChildViewById(root, R.id.close_iv);
        if (closeIv != null) {
            missingId = R.id.date_added_border_view;
            final View dateAddedBorderView = ViewBindings.findChildViewById(root, R.id.date_added_border_view);
            if (dateAddedBorderView != null) {
                missingId = R.id.date_added_inside_view;
                final View dateAddedInsideView = ViewBindings.findChildViewById(root, R.id.date_added_inside_view);
                if (dateAddedInsideView != null) {
                    missingId = R.id.date_added_ll;
                    final LinearLayout dateAddedLl = ViewBindings.findChildViewById(root, R.id.date_added_ll);
                    if (dateAddedLl != null) {
                        missingId = R.id.date_updated_border_view;
                        final View dateUpdatedBorderView = ViewBindings.findChildViewById(root, R.id.date_updated_border_view);
                        if (dateUpdatedBorderView != null) {
                            missingId = R.id.date_updated_inside_view;
                            final View dateUpdatedInsideView = ViewBindings.findChildViewById(root, R.id.date_updated_inside_view);
                            if (dateUpdatedInsideView != null) {
                                missingId = R.id.date_updated_ll;
                                final LinearLayout dateUpdatedLl = ViewBindings.findChildViewById(root, R.id.date_updated_ll);
                                if (dateUpdatedLl != null) {
                                    missingId = R.id.distance_border_view;
                                    final View distanceBorderView = ViewBindings.findChildViewById(root, R.id.distance_border_view);
                                    if (distanceBorderView != null) {
                                        missingId = R.id.distance_inside_view;
                                        final View distanceInsideView = ViewBindings.findChildViewById(root, R.id.distance_inside_view);
                                        if (distanceInsideView != null) {
                                            missingId = R.id.distance_ll;
                                            final LinearLayout distanceLl = ViewBindings.findChildViewById(root, R.id.distance_ll);
                                            if (distanceLl != null) {
                                                missingId = R.id.moment_border_view;
                                                final View momentBorderView = ViewBindings.findChildViewById(root, R.id.moment_border_view);
                                                if (momentBorderView != null) {
                                                    missingId = R.id.moment_inside_view;
                                                    final View momentInsideView = ViewBindings.findChildViewById(root, R.id.moment_inside_view);
                                                    if (momentInsideView != null) {
                                                        missingId = R.id.moment_ll;
                                                        final LinearLayout momentLl = ViewBindings.findChildViewById(root, R.id.moment_ll);
                                                        if (momentLl != null) {
                                                            missingId = R.id.name_border_view;
                                                            final View nameBorderView = ViewBindings.findChildViewById(root, R.id.name_border_view);
                                                            if (nameBorderView != null) {
                                                                missingId = R.id.name_inside_view;
                                                                final View nameInsideView = ViewBindings.findChildViewById(root, R.id.name_inside_view);
                                                                if (nameInsideView != null) {
                                                                    missingId = R.id.name_ll;
                                                                    final LinearLayout nameLl = ViewBindings.findChildViewById(root, R.id.name_ll);
                                                                    if (nameLl != null) {
                                                                        missingId = R.id.sort_by_date_added;
                                                                        final TextView sortByDateAdded = ViewBindings.findChildViewById(root, R.id.sort_by_date_added);
                                                                        if (sortByDateAdded != null) {
                                                                            missingId = R.id.sort_by_date_updated;
                                                                            final TextView sortByDateUpdated = ViewBindings.findChildViewById(root, R.id.sort_by_date_updated);
                                                                            if (sortByDateUpdated != null) {
                                                                                missingId = R.id.sort_by_distance;
                                                                                final TextView sortByDistance = ViewBindings.findChildViewById(root, R.id.sort_by_distance);
                                                                                if (sortByDistance != null) {
                                                                                    missingId = R.id.sort_by_moment;
                                                                                    final TextView sortByMoment = ViewBindings.findChildViewById(root, R.id.sort_by_moment);
                                                                                    if (sortByMoment != null) {
                                                                                        missingId = R.id.sort_by_name;
                                                                                        final TextView sortByName = ViewBindings.findChildViewById(root, R.id.sort_by_name);
                                                                                        if (sortByName != null) {
                                                                                            // Reached only when all 21 child views were found.
                                                                                            // The root is cast to ConstraintLayout, so the
                                                                                            // layout's top element must be one.
                                                                                            this.binding = new SortingSheetBinding((ConstraintLayout)root, closeIv, dateAddedBorderView, dateAddedInsideView, dateAddedLl, dateUpdatedBorderView, dateUpdatedInsideView, dateUpdatedLl, distanceBorderView, distanceInsideView, distanceLl, momentBorderView, momentInsideView, momentLl, nameBorderView, nameInsideView, nameLl, sortByDateAdded, sortByDateUpdated, sortByDistance, sortByMoment, sortByName);
                                                                                            return root;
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
        }
        // getResourceName turns the last attempted id into its resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(missingId)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Sizing runs only when a dialog exists; the listener wiring below runs either way.
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the Material container that wraps the sheet content. Its tint
            // is cleared and its height set to -1, which is MATCH_PARENT.
            final View viewById = dialog.findViewById(R.id.design_bottom_sheet);
            viewById.setBackgroundTintList(null);
            viewById.getLayoutParams().height = -1;
            final BottomSheetBehavior behavior = BottomSheetBehavior.from(viewById);
            Intrinsics.checkNotNullExpressionValue(behavior, "from(...)");
            // The peek height gets the full screen height in pixels, and the max height 65% of it
            // truncated to an int: a 2000-pixel screen gives 1300.
            behavior.setPeekHeight(this.getResources().getDisplayMetrics().heightPixels);
            behavior.setMaxHeight((int)(this.getResources().getDisplayMetrics().heightPixels * 0.65));
            final View view = getView();
            if (view != null) {
                // Lays out the content again so the changed sizes are applied.
                view.requestLayout();
            }
        }
        final SortingSheetBinding binding = this.binding;
        // Every binding access below repeats this check and throws if onCreateView never set
        // binding.
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Listeners are created anew on every resume and replace the previous ones; the close icon
        // uses SheetActionListener action 0, which dismisses.
        binding.closeIv.setOnClickListener(new SheetActionListener(this, 0));
        final SortingSheetBinding binding2 = this.binding;
        if (binding2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // SortByListener action 0 selects order 0 here; its action 1 on the distance row below
        // selects 3.
        binding2.nameLl.setOnClickListener(new SortByListener(this, 0));
        final SortingSheetBinding binding3 = this.binding;
        if (binding3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // SortOrderListener action 0 gives order 1 here, and its action 1 on the moment row gives
        // order 4.
        binding3.dateAddedLl.setOnClickListener(new SortOrderListener(this, 0));
        final SortingSheetBinding binding4 = this.binding;
        if (binding4 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // SheetActionListener action 1 selects order 2 rather than dismissing as action 0 does on
        // the close icon.
        binding4.dateUpdatedLl.setOnClickListener(new SheetActionListener(this, 1));
        final SortingSheetBinding binding5 = this.binding;
        if (binding5 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding5.distanceLl.setOnClickListener(new SortByListener(this, 1));
        final SortingSheetBinding binding6 = this.binding;
        if (binding6 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding6.momentLl.setOnClickListener(new SortOrderListener(this, 1));
        // Highlights the stored order, possibly restored in onCreate, without notifying or
        // dismissing. Binding is already set, so this call does not throw.
        this.selectSortOrder(this.sortOrder, false);
        final SortingSheetBinding binding7 = this.binding;
        if (binding7 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Row labels are string resources parsed as HTML with flag 0 (legacy mode), so markup
        // inside them renders as styled text.
        binding7.sortByName.setText(HtmlCompat.fromHtml(this.getString(R.string.sort_by_name), 0));
        final SortingSheetBinding binding8 = this.binding;
        if (binding8 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding8.sortByDateAdded.setText(HtmlCompat.fromHtml(this.getString(R.string.sort_by_date_added), 0));
        final SortingSheetBinding binding9 = this.binding;
        if (binding9 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding9.sortByDateUpdated.setText(HtmlCompat.fromHtml(this.getString(R.string.sort_by_date_updated), 0));
        final SortingSheetBinding binding10 = this.binding;
        if (binding10 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding10.sortByDistance.setText(HtmlCompat.fromHtml(this.getString(R.string.sort_by_distance), 0));
        final SortingSheetBinding binding11 = this.binding;
        if (binding11 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        binding11.sortByMoment.setText(HtmlCompat.fromHtml(this.getString(R.string.sort_by_moment), 0));
    }
}

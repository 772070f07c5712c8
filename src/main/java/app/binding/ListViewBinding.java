/*
 * Inflates the list screen's layout and holds its nine child views as public final fields, so
 * callers reach them without repeated lookups. The static inflate builds the view tree and
 * attaches it only if asked. It then resolves each id through find, which fails at once instead of
 * leaving a field null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bralato.ikuzo.R;

/**
 * Holds the views of the list_view layout.
 */
public final class ListViewBinding {

    public final ConstraintLayout root;

    public final ImageView leftArrowIv;

    public final LinearLayout reversedLl;

    public final ImageView rightArrowIv;

    public final SearchView searchView;

    public final LinearLayout sortByLl;

    public final TextView sortByOrderTv;

    public final TextView sortByTv;

    public final RecyclerView spotsRv;

    public ListViewBinding(ConstraintLayout root, ImageView leftArrowIv, LinearLayout reversedLl, ImageView rightArrowIv, SearchView searchView, LinearLayout sortByLl, TextView sortByOrderTv, TextView sortByTv, RecyclerView spotsRv) {
        this.root = root;
        this.leftArrowIv = leftArrowIv;
        this.reversedLl = reversedLl;
        this.rightArrowIv = rightArrowIv;
        this.searchView = searchView;
        this.sortByLl = sortByLl;
        this.sortByOrderTv = sortByOrderTv;
        this.sortByTv = sortByTv;
        this.spotsRv = spotsRv;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates list_view and looks up each view; a missing one throws, naming its id.
     */
    public static ListViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false lets the parent supply layout params without attaching the view. The
        // returned view is then the layout's own root rather than the parent, and attaching is
        // left to the addView below.
        View view = inflater.inflate(R.layout.list_view, parent, false);
        if (attachToParent) {
            // When attachToParent is true, parent must not be null, or this call throws a
            // NullPointerException.
            parent.addView(view);
        }
        // The root is cast to ConstraintLayout, so a layout with a different top element throws
        // ClassCastException. The find results are passed in constructor order, and each type T is
        // inferred from the matching parameter.
        return new ListViewBinding(
                (ConstraintLayout) view,
                find(view, R.id.left_arrow_iv),
                find(view, R.id.reversed_ll),
                find(view, R.id.right_arrow_iv),
                find(view, R.id.search_view),
                find(view, R.id.sort_by_ll),
                find(view, R.id.sort_by_order_tv),
                find(view, R.id.sort_by_tv),
                find(view, R.id.spots_rv));
    }

    /**
     * The returned view is cast to T without a check. A view of the wrong class therefore fails
     * with ClassCastException at the call site in inflate, not here.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            // getResourceName turns the numeric id into its package:type/name form, so the message
            // names the missing view readably.
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}

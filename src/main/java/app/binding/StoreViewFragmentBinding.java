/*
 * Inflates the store screen layout and keeps its root, a progress bar and a web view. inflate
 * resolves both children through find, which throws with the id's resource name when one is
 * absent. As a result, inflate never returns a binding with a missing view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bralato.ikuzo.R;

/**
 * Holds the views of the store_view_fragment layout.
 */
public final class StoreViewFragmentBinding {

    public final ConstraintLayout root;

    public final ProgressBar progressBar;

    public final WebView webView;

    public StoreViewFragmentBinding(ConstraintLayout root, ProgressBar progressBar, WebView webView) {
        this.root = root;
        this.progressBar = progressBar;
        this.webView = webView;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Inflates store_view_fragment and looks up each view; a missing one throws, naming its id.
     */
    public static StoreViewFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with false and then calling addView gives the layout the parent's layout
        // params. inflate still returns the inflated root rather than the parent.
        View view = inflater.inflate(R.layout.store_view_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Arguments are evaluated left to right, so a missing progress_bar throws before web_view
        // is looked up. A root that is not a ConstraintLayout fails the cast first.
        return new StoreViewFragmentBinding((ConstraintLayout) view, find(view, R.id.progress_bar), find(view, R.id.web_view));
    }

    /**
     * The view is cast to T without a check, so a wrong view class surfaces as ClassCastException
     * at the constructor call above.
     */
    private static <T extends View> T find(View root, int id) {
        T view = root.findViewById(id);
        if (view == null) {
            throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
        }
        return view;
    }
}

/*
 * Groups a header LinearLayout, a container ViewGroup and two RecyclerViews into one holder whose
 * final fields are each set once. The arguments arrive as header, container, list and second list,
 * which differs from the field declaration order.
 */
package app.binding;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout holder with RecyclerViews.
 */
public final class RecyclerLayoutHolder {

    public final RecyclerView listView;

    public final LinearLayout headerLayout;

    public final ViewGroup groupContainer;

    public final RecyclerView secondListView;

    // The int argument is accepted but not stored.
    public RecyclerLayoutHolder(LinearLayout headerLayout, ViewGroup groupContainer, RecyclerView listView, RecyclerView secondListView, int ignored) {
        this.headerLayout = headerLayout;
        this.groupContainer = groupContainer;
        this.listView = listView;
        this.secondListView = secondListView;
    }

    /**
     * Passes 0 for the unused int, so holders built with either constructor carry identical
     * references.
     */
    public RecyclerLayoutHolder(LinearLayout headerLayout, ViewGroup groupContainer, RecyclerView listView, RecyclerView secondListView) {
        this(headerLayout, groupContainer, listView, secondListView, 0);
    }
}

/*
 * Receives the sort order code a user picks in SortingBottomSheet.
 */
package app.listing;

public interface SortChangeListener {
    void onSortChanged(int sortOption);
}

/*
 * Click handler for two rows of a SortingBottomSheet. Action 0 selects order 1 (the date-added
 * row), and any other action selects order 4 (the moment row). Each is a user choice that notifies
 * the sort listener and dismisses the sheet.
 */
package app.listing;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SortOrderListener implements View.OnClickListener {
    public final int action;
    public final SortingBottomSheet sheet;

    public SortOrderListener(SortingBottomSheet sheet, int n) {
        this.action = n;
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        int n = this.action;
        SortingBottomSheet sortingBottomSheet = this.sheet;
        switch (n) {
            case 0:
                Intrinsics.checkNotNullParameter(sortingBottomSheet, "this$0");
                sortingBottomSheet.selectSortOrder(1, true);
                return;
            default:
                Intrinsics.checkNotNullParameter(sortingBottomSheet, "this$0");
                sortingBottomSheet.selectSortOrder(4, true);
        }
    }
}

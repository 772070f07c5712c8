/*
 * Click handler that turns a row tap into a user sort choice on its SortingBottomSheet. Action 0
 * selects order 0 (the name row), and any other action selects order 3 (the distance row). Both
 * report to the sort listener and dismiss the sheet.
 */
package app.listing;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SortByListener implements View.OnClickListener {
    public final int action;
    public final SortingBottomSheet sheet;

    public SortByListener(SortingBottomSheet sheet, int n) {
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
                sortingBottomSheet.selectSortOrder(0, true);
                return;
            default:
                Intrinsics.checkNotNullParameter(sortingBottomSheet, "this$0");
                sortingBottomSheet.selectSortOrder(3, true);
        }
    }
}

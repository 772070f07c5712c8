/*
 * Click handler tied to one SortingBottomSheet, with an action code fixed at construction. Action
 * 0 dismisses the sheet. Any other action selects sort order 2 (the date-updated row) as a user
 * choice, which reports to the sort listener and closes the sheet.
 */
package app.listing;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class SheetActionListener implements View.OnClickListener {
    public final int action;
    public final SortingBottomSheet sheet;

    public SheetActionListener(SortingBottomSheet sheet, int n) {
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
                sortingBottomSheet.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(sortingBottomSheet, "this$0");
                sortingBottomSheet.selectSortOrder(2, true);
        }
    }
}

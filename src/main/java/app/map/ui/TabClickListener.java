/*
 * Click handler for a status tab that passes the tab position it was built with to the sheet's
 * selectStatus.
 */
package app.map.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TabClickListener implements View.OnClickListener {

    public final ModifyBottomSheet owner;

    public final int position;

    public TabClickListener(ModifyBottomSheet modifyBottomSheet, int i) {
        this.owner = modifyBottomSheet;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        this.owner.selectStatus(this.position);
    }
}

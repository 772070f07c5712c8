/*
 * Click handler for a season item that passes the position it was built with to the sheet's
 * toggleSeason.
 */
package app.map.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class TabSelectClickListener implements View.OnClickListener {

    public final ModifyBottomSheet owner;

    public final int position;

    public TabSelectClickListener(ModifyBottomSheet modifyBottomSheet, int i) {
        this.owner = modifyBottomSheet;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        this.owner.toggleSeason(this.position);
    }
}

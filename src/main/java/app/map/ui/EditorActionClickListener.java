/*
 * Click handler shared by two buttons of ModifyBottomSheet and chosen by action: 0 dismisses the
 * sheet, while any other value deletes the image at the sheet's current pager page and refreshes
 * the sheet.
 */
package app.map.ui;

import android.view.View;

import app.binding.TabScreenBinding;

import com.bralato.ikuzo.model.IkImage;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

public final class EditorActionClickListener implements View.OnClickListener {

    public final int action;

    public final ModifyBottomSheet owner;

    public EditorActionClickListener(ModifyBottomSheet modifyBottomSheet, int i) {
        this.action = i;
        this.owner = modifyBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                this.owner.dismiss();
                return;
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                TabScreenBinding binding = this.owner.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The pager index is checked against the images list, so a page index equal to or
                // past its size, such as 3 with three images, leaves the list untouched; with
                // index 1 the second image is removed.
                if (binding.pagerContent.getCurrentItem() < this.owner.images.size()) {
                    ArrayList<IkImage> localImages = this.owner.images;
                    TabScreenBinding currentBinding = this.owner.binding;
                    if (currentBinding == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    localImages.remove(currentBinding.pagerContent.getCurrentItem());
                    // Called only after an actual removal; when nothing was removed the sheet is
                    // not refreshed.
                    this.owner.refreshUi();
                }
                return;
        }
    }
}

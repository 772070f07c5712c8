/*
 * Click handler shared by two controls of ModifyBottomSheet and chosen by action: 0 opens the
 * sheet's content picker for images, and any other value launches the sheet's removeSpot
 * coroutine.
 */
package app.map.ui;

import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class PickImageClickListener implements View.OnClickListener {

    public final int action;

    public final ModifyBottomSheet owner;

    public PickImageClickListener(ModifyBottomSheet modifyBottomSheet, int i) {
        this.action = i;
        this.owner = modifyBottomSheet;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                ActivityResultLauncher<String> contentLauncher = this.owner.resultLauncher;
                if (contentLauncher == null) {
                    // Throws if the sheet's resultLauncher was never assigned.
                    Intrinsics.throwUninitializedPropertyAccessException("getContentLauncher");
                    throw null;
                }
                contentLauncher.launch("image/*");
                return;
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // Runs in the sheet's lifecycle scope, so the removal is cancelled if the sheet is
                // destroyed before it finishes.
                BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.owner), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (s, c) -> ModifyBottomSheet.removeSpot(this.owner, c));
                return;
        }
    }
}

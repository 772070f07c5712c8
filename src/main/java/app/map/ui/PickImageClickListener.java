package app.map.ui;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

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
                androidx.fragment.app.o_2 contentLauncher = this.owner.getContentLauncher;
                // Throws if getContentLauncher was never set.
                if (contentLauncher == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("getContentLauncher");
                    throw null;
                }
                contentLauncher.a("image/*");
                return;
            default:
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                // The removal runs in the scope of the owner bottom sheet.
                z2.a_2.B(androidx.activity.y.o(this.owner), null, new ModifyBottomSheet.RemoveSpotCoroutine(this.owner, null), 3);
                return;
        }
    }
}

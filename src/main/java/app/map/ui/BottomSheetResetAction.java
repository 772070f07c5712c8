/*
 * Collapses the fragment's bottom sheet when run as a no-argument Kotlin function. It zeroes the
 * fragment's stored sheet height, then has the fragment apply it to the bottom-sheet card from its
 * view binding, returning Unit.
 */
package app.map.ui;

import androidx.cardview.widget.CardView;

import app.binding.MainScreenBinding;

import com.bralato.ikuzo.map.MapViewFragment;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BottomSheetResetAction extends Lambda implements Function0 {
    public final MapViewFragment fragment;
    public BottomSheetResetAction(MapViewFragment fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        this.fragment.sheetCurrentHeight = 0;
        MainScreenBinding access$getBinding = this.fragment.binding;
        if (access$getBinding != null) {
            CardView cardView = access$getBinding.bottomSheet;
            Intrinsics.checkNotNullExpressionValue(cardView, "bottomSheet");
            this.fragment.applySheetHeight(cardView);
            return Unit.INSTANCE;
        }
        // Reached only when the binding is still null; this call throws, so the return below never
        // runs.
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        return Unit.INSTANCE;
    }
}

/*
 * Lets the user drag the bottom sheet by its height and snaps it to a resting size on release. A
 * press records the finger's raw Y and the sheet's height in the fragment. Each move resizes the
 * view by the finger's travel within zero and the fragment's expanded height, and release picks
 * collapsed, 45 percent or fully expanded. The fragment's touchStartY, sheetCurrentHeight and
 * isDraggingUp fields carry state across these events, and after a press, an in-range move or a
 * release the fragment is asked to apply the view's height.
 */
package app.map.ui;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.cardview.widget.CardView;

import app.ui.anim.BottomSheetAnimator;
import app.binding.MainScreenBinding;

import com.bralato.ikuzo.map.MapViewFragment;
import com.bralato.ikuzo.map.NoOpUnitAction;

import kotlin.jvm.internal.Intrinsics;

public final class BottomSheetTouchListener implements View.OnTouchListener {
    public final MapViewFragment fragment;
    public final Context context;

    public BottomSheetTouchListener(MapViewFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int unused = MapViewFragment.tag;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(context, "$context");
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                fragment.touchStartY = event.getRawY();
                // The height at press is the base every move measures from, and it is read from
                // the view rather than from the stored value.
                fragment.sheetCurrentHeight = view.getHeight();
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw Y grows downward, so the new height is the height at press minus the travel:
                // a press at 400 high with the finger moving up 200 px gives y = -200 and 400 -
                // (-200) = 600, which is marked as dragging up.
                float y = event.getRawY() - fragment.touchStartY;
                int i = fragment.sheetCurrentHeight;
                int i2 = (int) (((float) i) - y);
                fragment.isDraggingUp = i2 > i;
                // Out of range: consume the event without resizing the sheet
                if (!(i2 >= 0 && i2 <= fragment.sheetExpandedHeight)) {
                    return true;
                }
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = i2;
                view.setLayoutParams(layoutParams);
                break;
            case MotionEvent.ACTION_UP:
                // With an expanded height of 1000, an upward release always expands to 1000. A
                // downward release below 350 collapses to 0 with an animation, below 900 settles
                // at 450, and otherwise expands to 1000.
                double height = (double) view.getLayoutParams().height;
                int i3 = fragment.sheetExpandedHeight;
                if (fragment.isDraggingUp && height > ((double) i3) * 0.45d) {
                    i = fragment.sheetExpandedHeight;
                } else if (!fragment.isDraggingUp && view.getLayoutParams().height < ((double) fragment.sheetExpandedHeight) * 0.35d) {
                    MainScreenBinding access$getBinding = fragment.binding;
                    if (access$getBinding != null) {
                        int h = access$getBinding.bottomSheet.getLayoutParams().height;
                        MainScreenBinding access$getBinding2 = fragment.binding;
                        if (access$getBinding2 != null) {
                            CardView cardView = access$getBinding2.bottomSheet;
                            Intrinsics.checkNotNullExpressionValue(cardView, "bottomSheet");
                            MainScreenBinding access$getBinding3 = fragment.binding;
                            if (access$getBinding3 != null) {
                                LinearLayout linearLayout = access$getBinding3.topButtonsLl;
                                Intrinsics.checkNotNullExpressionValue(linearLayout, "topButtonsLl");
                                // Animates from the card's current layout height down to zero; the
                                // stored and layout heights are then set to 0 below.
                                BottomSheetAnimator.animateHeight(h, 0, -100.0f, 10.0f, cardView, linearLayout, context, NoOpUnitAction.INSTANCE);
                                i = 0;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                return true;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            return true;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        return true;
                    }
                } else if (fragment.isDraggingUp) {
                    i = fragment.sheetExpandedHeight;
                } else if (view.getLayoutParams().height < ((double) fragment.sheetExpandedHeight) * 0.9d) {
                    i = (int) (((double) fragment.sheetExpandedHeight) * 0.45d);
                } else {
                    i = fragment.sheetExpandedHeight;
                }
                fragment.sheetCurrentHeight = i;
                ViewGroup.LayoutParams layoutParams2 = view.getLayoutParams();
                layoutParams2.height = fragment.sheetCurrentHeight;
                view.setLayoutParams(layoutParams2);
                break;
            default:
                // Other actions, such as a cancel, are left unconsumed and do not touch the sheet
                // height.
                return false;
        }
        fragment.applySheetHeight(view);
        return true;
    }
}

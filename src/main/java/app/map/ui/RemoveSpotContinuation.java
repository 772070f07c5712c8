/*
 * Holds the suspended state of ModifyBottomSheet.removeSpot: the result of the last resumption,
 * the state label, the owning sheet and the context and sheet saved across the suspension. When
 * resumed, invokeSuspend stores the result, flags the label, and calls removeSpot again with this
 * same object so it continues from the saved label.
 */
package app.map.ui;

import android.content.Context;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.bralato.ikuzo.map.ModifyBottomSheet", f = "ModifyBottomSheet.kt", l = 287, m = "removeSpot")
public final class RemoveSpotContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ModifyBottomSheet owner;

    public Context context;
    public ModifyBottomSheet bottomSheet;

    public RemoveSpotContinuation(ModifyBottomSheet owner, Continuation<? super RemoveSpotContinuation> completion) {
        super((Continuation) completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        int i = label;
        // Setting the sign bit marks the label as a resumption, so removeSpot can tell this
        // continuation apart from a fresh call.
        label = i | Integer.MIN_VALUE;
        return ModifyBottomSheet.removeSpot(this.owner, this);
    }
}

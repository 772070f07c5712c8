/*
 * A suspend lambda whose coroutine makes one suspending call: it passes the avatar's image name to
 * the adapter's listener, then finishes with Unit. invoke builds a new copy through create and
 * runs that copy, so each launch has its own label. invokeSuspend is a two-state machine, and its
 * label records whether the listener call has already started.
 */
package settingsui;

import com.bralato.ikuzo.model.Avatar;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * The block DialogClickListener launches when an avatar row is tapped: it hands the avatar's image
 * name to the adapter's AvatarUpdateListener.
 */
public final class AvatarSelectCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AvatarAdapter adapter;
    public final Avatar avatar;
    /**
     * 0 before the listener call and 1 after it starts; resuming in state 1 only checks the
     * result.
     */
    public int label;

    public AvatarSelectCoroutine(AvatarAdapter adapter, Avatar avatar, Continuation<? super AvatarSelectCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.adapter = adapter;
        this.avatar = avatar;
    }

    @Override
    public final Object invoke(CoroutineScope scope, Continuation<? super Unit> continuation) {
        return ((AvatarSelectCoroutine) (Object) create(scope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new AvatarSelectCoroutine(this.adapter, this.avatar, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
        switch (this.label) {
            case 0:
                ResultKt.throwOnFailure($result);
                this.label = 1;
                // The label is set to 1 before the call, so if saveAvatar suspends, the resume
                // lands in case 1 and does not call saveAvatar a second time.
                if (this.adapter.listener.saveAvatar(this.avatar.getImageName(), this) == suspended) {
                    return suspended;
                }
                break;
            case 1:
                ResultKt.throwOnFailure($result);
                break;
            default:
                // Any other label means the machine was resumed without being started through
                // invoke.
                throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        }
        return Unit.INSTANCE;
    }
}

/*
 * Continuation that holds the state of MainActivity.trySignIn between suspensions: the resumed
 * result, a label and a slot for the activity. When resumed, it calls trySignIn again with itself.
 */
package app.auth;

import com.bralato.ikuzo.MainActivity;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.bralato.ikuzo.MainActivity", f = "MainActivity.kt", l = {115}, m = "trySignIn")
public final class TrySignInContinuation extends ContinuationImpl {
    public MainActivity spilledActivity;
    public Object result;
    public int label;
    public final MainActivity activity;

    public TrySignInContinuation(MainActivity mainActivity, Continuation<? super TrySignInContinuation> continuation) {
        super((Continuation) continuation);
        this.activity = mainActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sets the sign bit of label before re-entering trySignIn with this same object, after
        // storing the value it was resumed with.
        this.label |= Integer.MIN_VALUE;
        return MainActivity.trySignIn(this.activity, this);
    }
}

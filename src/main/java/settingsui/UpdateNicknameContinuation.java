/*
 * Holds the suspended state of ActivityNickname.updateNickname between its suspension points and
 * re-enters that function when the coroutine resumes.
 */
package settingsui;

import com.bralato.ikuzo.settings.ActivityNickname;

import com.google.gson.JsonObject;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(l = {65, 68}, c = "com.bralato.ikuzo.settings.ActivityNickname", f = "ActivityNickname.kt", m = "updateNickname")
public final class UpdateNicknameContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final ActivityNickname activityNickname;
    public ActivityNickname activity;
    public JsonObject updateRequest;

    public UpdateNicknameContinuation(ActivityNickname this$0, Continuation<? super UpdateNicknameContinuation> $completion) {
        super((Continuation) $completion);
        activityNickname = this$0;
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        this.result = $result;
        // Setting the sign bit marks label as a resumption, so updateNickname reuses this frame
        // rather than starting afresh.
        this.label |= Integer.MIN_VALUE;
        return ActivityNickname.updateNickname(activityNickname, this);
    }
}

package settingsui;

import com.bralato.ikuzo.settings.ActivityNickname;

import x4.r_2;

@s5.e_2(l = {65, 68}, c = "com.bralato.ikuzo.settings.ActivityNickname", f = "ActivityNickname.kt", m = "updateNickname")
public final class UpdateNicknameContinuation extends s5.c {
    public Object result;
    public int label;
    public final ActivityNickname activityNickname;
    public ActivityNickname activity;
    public r_2 updateRequest;

    public UpdateNicknameContinuation(ActivityNickname this$0, q5.d_2<? super UpdateNicknameContinuation> $completion) {
        super((q5.d_2) $completion);
        activityNickname = this$0;
    }

    @Override
    public final Object g(Object $result) {
        this.result = $result;
        // The sign bit marks a resumption, so updateNickname continues from label instead of
        // starting a fresh call.
        this.label |= Integer.MIN_VALUE;
        return ActivityNickname.updateNickname(activityNickname, this);
    }
}

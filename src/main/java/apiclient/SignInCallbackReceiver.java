package apiclient;

import android.os.Handler;

import com.google.android.gms.signin.internal.zak;

import signin.callback.SignInCallbacksStub;

/**
 * A sign-in callback stub that handles its results on its own handler (play-services-base's
 * receiver, common.api.internal.zact, is final and keeps its handler private).
 */
public abstract class SignInCallbackReceiver extends SignInCallbacksStub {
    public final Handler handler;

    public SignInCallbackReceiver(Handler handler) {
        this.handler = handler;
    }

    /** Runs on the handler's thread with the result of callback code 8. */
    public abstract void onSignInResult(zak result);
}

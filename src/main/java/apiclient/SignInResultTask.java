package apiclient;

import com.google.android.gms.signin.internal.zak;

/**
 * Hands a sign-in result to its receiver (play-services-base's common.api.internal.zacr is
 * package-private).
 */
public final class SignInResultTask implements Runnable {
    public final SignInCallbackReceiver receiver;
    public final zak result;

    public SignInResultTask(SignInCallbackReceiver receiver, zak result) {
        this.receiver = receiver;
        this.result = result;
    }

    @Override
    public void run() {
        receiver.onSignInResult(result);
    }
}

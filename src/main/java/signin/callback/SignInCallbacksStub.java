/*
 * Receives sign-in callbacks over Binder under a fixed interface descriptor and decodes each
 * incoming call by its transaction code. Codes 3, 4, 6, 7 and 9 read their parcelable arguments
 * and then acknowledge the call. Code 8 wraps its result in a SignInResultTask and posts it to the
 * receiver's handler, so that work runs on the handler's thread instead of the Binder thread. Each
 * handled code writes an empty success reply.
 */
package signin.callback;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.internal.base.zac;

import com.google.android.gms.signin.internal.zaa;
import com.google.android.gms.signin.internal.zag;
import com.google.android.gms.signin.internal.zak;

import apiclient.SignInCallbackReceiver;
import apiclient.SignInResultTask;

public class SignInCallbacksStub extends Binder implements IInterface {
    public SignInCallbacksStub() {
        // Registers this object as the local implementation for the descriptor.
        // getInterfaceDescriptor then returns that descriptor for the token check in onTransact.
        attachInterface(this, "com.google.android.gms.signin.internal.ISignInCallbacks");
    }

    // Métodos do IInterface
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel data, Parcel reply, int flags)
            throws RemoteException {

        // Delega para métodos conforme o código
        // Codes above LAST_CALL_TRANSACTION are system transactions and go to Binder's own handler
        // first. Lower codes must carry a matching interface token.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            // If Binder handled the code, its answer stands. Otherwise such a code matches no case
            // below and returns false.
            if (super.onTransact(code, data, reply, flags)) {
                return true;
            }
        } else {
            // Throws SecurityException when the caller's token does not match, before any argument
            // is read.
            data.enforceInterface(getInterfaceDescriptor());
        }

        switch (code) {
            case 3: {
                // Arguments are read in the order the caller wrote them.
                ConnectionResult status = (ConnectionResult) zac.zaa(data, ConnectionResult.CREATOR);
                zaa details = (zaa) zac.zaa(data, zaa.CREATOR);
                break;
            }
            case 4:
            case 6: {
                Status status = (Status) zac.zaa(data, Status.CREATOR);
                break;
            }
            case 7: {
                Status status = (Status) zac.zaa(data, Status.CREATOR);
                GoogleSignInAccount googleSignInAccount = (GoogleSignInAccount) zac.zaa(data, GoogleSignInAccount.CREATOR);
                break;
            }
            case 8: {
                zak result = (zak) zac.zaa(data, zak.CREATOR);
                // Only a SignInCallbackReceiver (a subclass with a handler) takes this code.
                SignInCallbackReceiver service = (SignInCallbackReceiver) this;
                SignInResultTask task = new SignInResultTask(service, result);
                // Posting defers the task to the handler's thread, so onTransact replies before
                // the task runs.
                service.handler.post(task);
                break;
            }
            case 9: {
                zag info = (zag) zac.zaa(data, zag.CREATOR);
                break;
            }
            default:
                // Returning false tells Binder the code was not handled, and no reply is written.
                return false;
        }

        // Tells the caller's readException that no exception occurred.
        reply.writeNoException();
        return true;
    }
}

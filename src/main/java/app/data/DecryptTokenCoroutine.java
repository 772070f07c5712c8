/*
 * Reads the stored encrypted token and its key from the "my_preferences" store and returns the
 * decrypted token text. It returns null when either entry is missing or decryption fails.
 * UserService.getAndDecryptToken passes an instance to withContext. invoke calls create, which
 * copies the captured context and service into a fresh instance, then runs invokeSuspend, which
 * finishes in one pass without suspending. The entries it reads are the ones saveToken writes and
 * logout removes.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import kotlinx.coroutines.CoroutineScope;

import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

@DebugMetadata(c = "com.bralato.ikuzo.service.UserService$getAndDecryptToken$2", f = "UserService.kt", l = {}, m = "invokeSuspend")
public final class DecryptTokenCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Context context;
    public final UserService userService;

    // Arity 2 matches the Function2 shape of (scope, continuation).
    public DecryptTokenCoroutine(Context context, UserService userService, Continuation<? super DecryptTokenCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.context = context;
        this.userService = userService;
    }

    @Override
    public final Object invoke(Object value, Object value2) {
        return ((DecryptTokenCoroutine) (Object) create((CoroutineScope) value, (Continuation) value2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DecryptTokenCoroutine(this.context, this.userService, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        String token;
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if started with a failed result; a normal start passes Unit and continues.
        ResultKt.throwOnFailure($result);
        try {
            SharedPreferences sharedPref = this.context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPref, "getSharedPreferences(...)");
            String encryptedToken = sharedPref.getString("encrypted_token", null);
            String encryptionKey = sharedPref.getString("encryption_key", null);
            if (encryptedToken == null || encryptionKey == null) {
                token = null;
            } else {
                // Flag 0 is Base64.DEFAULT, the same flag saveToken encodes with.
                byte[] encryptionKeyBytes = Base64.decode(encryptionKey, 0);
                Key secretKey = new SecretKeySpec(encryptionKeyBytes, "AES");
                Cipher cipher = Cipher.getInstance("AES");
                // Mode 2 is Cipher.DECRYPT_MODE; the transformation string matches the one
                // saveToken asks for, so both sides resolve to the same provider defaults on a
                // device.
                cipher.init(2, secretKey);
                byte[] decodedEncryptedToken = Base64.decode(encryptedToken, 0);
                byte[] decryptedBytes = cipher.doFinal(decodedEncryptedToken);
                Intrinsics.checkNotNull(decryptedBytes);
                token = new String(decryptedBytes, Charsets.UTF_8);
            }
            return token;
        } catch (Exception e) {
            Log.e("CryptoManager", "Error getting and decrypting token", e);
            return null;
        }
    }
}

package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.activity.y;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonObject;
import com.bralato.ikuzo.model.IkUser;

import app.auth.LoginBottomSheet;
import app.eventloop.c0_2;
import app.eventloop.e0_2;
import app.eventloop.i1_2;
import app.eventloop.q_2;
import app.eventloop.r0_2;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.coroutines.internal.n_2;
import kotlinx.coroutines.internal.p_2;

/**
 * The token and its key live in "my_preferences", and the user JSON lives in
 * "MySharedPreferences". These file and key names must match DecryptTokenCoroutine and logout.
 */
public final class UserService {
    /**
     * Each save makes a fresh 256-bit AES key and stores it Base64-encoded under encryption_key,
     * beside the ciphertext, so the next read always uses the key written with the token. Any
     * failure is logged and swallowed, and the caller gets no signal.
     */
    public static void saveToken(Context context, String token) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences("my_preferences", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPref, "getSharedPreferences(...)");
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            keyGen.init(256, new SecureRandom());
            Key generateKey = keyGen.generateKey();
            Intrinsics.checkNotNullExpressionValue(generateKey, "generateKey(...)");
            Key secretKey = generateKey;
            // The bare "AES" transformation must stay identical to the one in
            // DecryptTokenCoroutine, or decryption fails.
            Cipher cipher = Cipher.getInstance("AES");
            // 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKey);
            byte[] bytes = token.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] encryptedBytes = cipher.doFinal(bytes);
            // Flag 0 is Base64.DEFAULT, which inserts line breaks. The decode side uses the same
            // flag.
            String encryptedToken = Base64.encodeToString(encryptedBytes, 0);
            Intrinsics.checkNotNullExpressionValue(encryptedToken, "encodeToString(...)");
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("encrypted_token", encryptedToken);
            editor.apply();
            String encodeToString = Base64.encodeToString(secretKey.getEncoded(), 0);
            Intrinsics.checkNotNullExpressionValue(encodeToString, "encodeToString(...)");
            SharedPreferences.Editor editor2 = sharedPref.edit();
            editor2.putString("encryption_key", encodeToString);
            editor2.apply();
        } catch (Exception e) {
            Log.e("CryptoManager", "Error encrypting and saving token", e);
        }
    }

    // Runs the token decryption on the IO dispatcher.
    public final Object getAndDecryptToken(Context context, Continuation<? super String> $completion) {
        // Follows the withContext pattern. The IO dispatcher is merged into the caller's context,
        // and a caller job that is no longer active aborts before the block runs.
        q5.a_2 dispatcher = e0_2.b;
        DecryptTokenCoroutine block = new DecryptTokenCoroutine(context, this, null);
        CoroutineContext oldContext = $completion.getContext();
        CoroutineContext newContext;
        if (!(Boolean) dispatcher.i(Boolean.FALSE, f6.r_2.b)) {
            newContext = oldContext.plus(dispatcher);
        } else {
            newContext = q_2.a(oldContext, dispatcher, false);
        }
        r0_2 job = newContext.get(r0_2.b_2.b);
        if (job != null && !job.a()) {
            throw job.v();
        }
        Object result;
        // Same context: the block runs directly in the caller's frame.
        if (newContext == oldContext) {
            n_2 scopeCoroutine = new n_2<>($completion, newContext);
            result = b3.c.z(scopeCoroutine, scopeCoroutine, block);
        } else {
            ContinuationInterceptor.Key interceptorKey = ContinuationInterceptor.Key;
            // Same interceptor: the block runs without a dispatch, with thread-context elements
            // switched in and restored in finally.
            if (Intrinsics.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
                i1_2 undispatchedCoroutine = new i1_2<>($completion, newContext);
                Object oldThreadState = p_2.c(newContext, null);
                try {
                    result = b3.c.z(undispatchedCoroutine, undispatchedCoroutine, block);
                } finally {
                    p_2.a(newContext, oldThreadState);
                }
            } else {
                // Different interceptor: the block is dispatched. If it cannot start, the
                // coroutine is failed and the error rethrown.
                c0_2 dispatchedCoroutine = new c0_2<>($completion, newContext);
                try {
                    y.x(z2.a_2.x(z2.a_2.q(dispatchedCoroutine, dispatchedCoroutine, block)), Unit.INSTANCE, null);
                } catch (Throwable e) {
                    dispatchedCoroutine.f(ResultKt.createFailure(e));
                    throw e;
                }
                // This may be the suspended marker, which is returned as is so the caller suspends
                // until the block finishes.
                result = dispatchedCoroutine.Z();
            }
        }
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        return result;
    }

    /**
     * Wraps the serialised user under "user", then writes the body through a JSON tree writer. If
     * the first step fails, the result lacks "user". If the second step fails, null is returned.
     * Errors are only printed.
     */
    public static JsonObject buildUserBody(IkUser user) {
        JsonObject body = new JsonObject();
        x4.k_2 gsonBuilder = new x4.k_2();
        gsonBuilder.k = true;
        x4.j_2 gson = gsonBuilder.a();
        try {
            String json = gson.f(user);
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            try {
                body.add("user", f6.x_2.g(new String(bytes, Charsets.UTF_8)).a());
            } catch (x4.s_2 e) {
                System.out.println((Object) ("Bad JSON: " + e.getMessage()));
            }
        } catch (x4.v_2 e2) {
            System.out.println((Object) ("JSON Syntax Exception: " + e2.getMessage()));
        }
        JsonObject jsonObject;
        try {
            x4.j_2 treeGson = new x4.j_2();
            a5.f_2 treeWriter = new a5.f_2();
            treeGson.g(body, JsonObject.class, treeWriter);
            jsonObject = treeWriter.G().a();
        } catch (x4.v_2 e3) {
            System.out.println((Object) ("JSON Syntax Exception: " + e3.getMessage()));
            jsonObject = null;
        }
        return jsonObject;
    }

    /**
     * Returns null when no user was saved.
     */
    public static IkUser getUser(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPreferences", 0);
        String userJson = sharedPreferences.getString("userJson", null);
        return userJson == null ? null : (IkUser) new x4.j_2().b(IkUser.class, userJson);
    }

    /**
     * Only the token and its key are removed, and the saved user JSON stays. A failure to clear is
     * logged, and the login sheet is still shown, tagged with its canonical class name.
     */
    public static void logout(Context context, FragmentManager parentFragmentManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("my_preferences", 0);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("encrypted_token");
            editor.remove("encryption_key");
            editor.apply();
        } catch (Exception e) {
            Log.e("CryptoManager", "Error deleting token", e);
        }
        Class<LoginBottomSheet> cls = LoginBottomSheet.class;
        new LoginBottomSheet().show(parentFragmentManager, cls.getCanonicalName());
    }

    /**
     * A null user is ignored, leaving any earlier saved user in place.
     */
    public static void saveUser(IkUser user, Context context) {
        if (user != null) {
            String userJson = new x4.j_2().f(user);
            SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPreferences", 0);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("userJson", userJson);
            editor.apply();
        }
    }
}

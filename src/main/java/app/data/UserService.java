/*
 * Keeps the signed-in state on the device: the auth token encrypted in the "my_preferences" store
 * and the user profile as JSON in "MySharedPreferences". saveToken makes a fresh AES key on each
 * call and stores the Base64 ciphertext and the Base64 key as two entries. getAndDecryptToken
 * reads them back on the IO dispatcher through DecryptTokenCoroutine. logout removes both entries
 * before showing the login sheet. buildUserBody wraps a user as {"user": {...}} for request
 * bodies.
 */
package app.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.bind.JsonTreeWriter;
import com.bralato.ikuzo.model.IkUser;

import app.auth.LoginBottomSheet;

import java.security.Key;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;

import kotlin.coroutines.Continuation;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

public final class UserService {
    /**
     * Each call makes a new key, so a token and key written together only decrypt as a pair. If
     * anything throws, the error is logged and not rethrown.
     */
    public void saveToken(Context context, String token) {
        try {
            SharedPreferences sharedPref = context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPref, "getSharedPreferences(...)");
            KeyGenerator keyGen = KeyGenerator.getInstance("AES");
            // A 256-bit key is 32 bytes, which is 44 Base64 characters once encoded.
            keyGen.init(256, new SecureRandom());
            Key generateKey = keyGen.generateKey();
            Intrinsics.checkNotNullExpressionValue(generateKey, "generateKey(...)");
            Key secretKey = generateKey;
            Cipher cipher = Cipher.getInstance("AES");
            // Mode 1 is Cipher.ENCRYPT_MODE.
            cipher.init(1, secretKey);
            byte[] bytes = token.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            byte[] encryptedBytes = cipher.doFinal(bytes);
            // Flag 0 is Base64.DEFAULT, which wraps lines; decoding with the same flag accepts the
            // breaks.
            String encryptedToken = Base64.encodeToString(encryptedBytes, 0);
            Intrinsics.checkNotNullExpressionValue(encryptedToken, "encodeToString(...)");
            SharedPreferences.Editor editor = sharedPref.edit();
            editor.putString("encrypted_token", encryptedToken);
            // apply updates the in-memory map at once and writes to disk later, so a read right
            // after this sees the new value.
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
        DecryptTokenCoroutine block = new DecryptTokenCoroutine(context, this, null);
        return BuildersKt.withContext(Dispatchers.getIO(), block, $completion);
    }

    public static JsonObject buildUserBody(IkUser user) {
        JsonObject body = new JsonObject();
        GsonBuilder gsonBuilder = new GsonBuilder();
        // Nulls are kept, so a null field is sent as its name with a null value instead of being
        // left out.
        gsonBuilder.serializeNulls();
        Gson gson = gsonBuilder.create();
        try {
            String json = gson.toJson(user);
            byte[] bytes = json.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            try {
                // The UTF-8 round trip returns the same string; if parsing fails, body stays {}
                // and is still returned.
                body.add("user", JsonParser.parseString(new String(bytes, Charsets.UTF_8)).getAsJsonObject());
            } catch (JsonParseException e) {
                System.out.println((Object) ("Bad JSON: " + e.getMessage()));
            }
        } catch (JsonSyntaxException e2) {
            System.out.println((Object) ("JSON Syntax Exception: " + e2.getMessage()));
        }
        JsonObject jsonObject;
        try {
            Gson treeGson = new Gson();
            // Writing body through a JsonTreeWriter yields a new JsonObject with the same content;
            // null comes back only if this throws JsonSyntaxException.
            JsonTreeWriter treeWriter = new JsonTreeWriter();
            treeGson.toJson(body, JsonObject.class, treeWriter);
            jsonObject = treeWriter.get().getAsJsonObject();
        } catch (JsonSyntaxException e3) {
            System.out.println((Object) ("JSON Syntax Exception: " + e3.getMessage()));
            jsonObject = null;
        }
        return jsonObject;
    }

    public IkUser getUser(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE);
        // Reads a different store from the one holding the token. Returns null when no profile was
        // saved, while malformed JSON makes fromJson throw out of this method.
        String userJson = sharedPreferences.getString("userJson", null);
        return userJson == null ? null : new Gson().fromJson(userJson, IkUser.class);
    }

    public void logout(Context context, FragmentManager parentFragmentManager) {
        Intrinsics.checkNotNullParameter(context, "context");
        try {
            SharedPreferences sharedPreferences = context.getSharedPreferences("my_preferences", Context.MODE_PRIVATE);
            Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.remove("encrypted_token");
            editor.remove("encryption_key");
            editor.apply();
        } catch (Exception e) {
            Log.e("CryptoManager", "Error deleting token", e);
        }
        Class<LoginBottomSheet> cls = LoginBottomSheet.class;
        // The tag is the sheet's canonical class name. show commits a transaction, so it throws
        // IllegalStateException if the manager's state is already saved.
        new LoginBottomSheet().show(parentFragmentManager, cls.getCanonicalName());
    }

    public void saveUser(IkUser user, Context context) {
        // A null user leaves any saved profile as it is; default Gson omits null fields, unlike
        // buildUserBody.
        if (user != null) {
            String userJson = new Gson().toJson(user);
            SharedPreferences sharedPreferences = context.getSharedPreferences("MySharedPreferences", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("userJson", userJson);
            editor.apply();
        }
    }
}

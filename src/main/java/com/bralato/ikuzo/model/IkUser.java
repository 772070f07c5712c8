/*
 * Carries a user's id, email, name and avatar through a Parcel, writing and reading them in that
 * order. md5 hashes a string with MD5 and turns the digest into lowercase hex by running each byte
 * through HexFormatter. Any checked failure is rethrown unchecked.
 */
package com.bralato.ikuzo.model;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.security.MessageDigest;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import org.jetbrains.annotations.NotNull;

@SuppressWarnings("unchecked")
public final class IkUser implements Parcelable {

    @Nullable
    public final String getName() {
        return this.name;
    }

    public final void setName(@Nullable String name) {
        this.name = name;
    }

    @Nullable
    private String email;
    @Nullable
    private String name;
    @Nullable
    private String avatar;
    public IkUser(Parcel parcel) {
        // String.valueOf turns a null id into the text "null"; the other fields may stay null.
        id = String.valueOf(parcel.readString());
        email = parcel.readString();
        name = parcel.readString();
        avatar = parcel.readString();
    }

    public static final CREATOR CREATOR = new CREATOR(null);

    public static final class CREATOR implements Creator<IkUser> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public IkUser createFromParcel(Parcel in) {
            return new IkUser(in);
        }

        @Override
        public IkUser[] newArray(int size) {
            return new IkUser[size];
        }
    }


    /**
     * Field initialisers run before any constructor body despite this position, so the Parcel
     * constructor's read overwrites this empty default.
     */
    private String id = "";

    public IkUser() {

    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    @Nullable
    public final String getAvatar() {
        return this.avatar;
    }

    public final void setAvatar(@Nullable String avatar) {
        this.avatar = avatar;
    }

    @Nullable
    public final String getEmail() {
        return this.email;
    }

    public final void setEmail(@Nullable String email) {
        this.email = email;
    }

    @NotNull
    public final String md5(@NonNull String input) {
        try {
            Intrinsics.checkNotNullParameter(input, "input");
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] bytes = input.getBytes(Charsets.UTF_8);
            Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
            // MD5 yields 16 bytes, so the returned string is always 32 lowercase hex characters.
            byte[] array = md.digest(bytes);
            Intrinsics.checkNotNull(array);
            Appendable buffer = new StringBuilder();
            int count = 0;
            int length = array.length;
            int index;
            for(index = 0; index < length; ++index) {
                byte item = array[index];
                ++count;
                if (count > 1) {
                    // The separator is empty, so bytes are joined with no delimiter.
                    buffer.append((CharSequence)"");
                }

                Function1 transform = (Function1)HexFormatter.INSTANCE;
                // Each byte becomes exactly two hex digits, so a digest starting 0x0f, 0xa0
                // produces "0fa0".
                buffer.append(transform != null ? (CharSequence)transform.invoke(item) : String.valueOf(item));
            }

            buffer.append((CharSequence)"");
            final String it = buffer.toString();
            Intrinsics.checkNotNullExpressionValue(it, "toString(...)");
            return it;
        }
                catch(Exception e) {
            // A NoSuchAlgorithmException from a missing MD5 provider leaves as itself, unwrapped,
            // through rethrow.
            throw rethrow(e);
        }

    }

    // Rethrows a checked exception without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int i) {
        // Order must mirror the Parcel constructor: id, email, name, avatar.
        parcel.writeString(id);
        parcel.writeString(email);
        parcel.writeString(name);
        parcel.writeString(avatar);
    }
}

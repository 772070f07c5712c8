/*
 * Kotlin function object that formats one byte as two lowercase hex digits; INSTANCE is the single
 * shared copy, used as the per-byte transform in IkUser.md5.
 */
package com.bralato.ikuzo.model;

import java.util.Arrays;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

final class HexFormatter extends Lambda implements Function1 {
    public static final HexFormatter INSTANCE;

    @NotNull
    public final CharSequence invoke(byte it) {
        final Object[] obj = new Object[]{it};
        // For a negative Byte, %02x prints the unsigned value, so (byte)-1 gives "ff" and 10 gives
        // "0a".
        String result = String.format("%02x", Arrays.copyOf(obj, obj.length));
        Intrinsics.checkNotNullExpressionValue(result, "format(...)");

        return result;
    }

    @Override
    public Object invoke(Object value) {
        return this.invoke(((Number)value).byteValue());
    }

    HexFormatter() {
        super(1);
    }

    static {
        HexFormatter formatter = new HexFormatter();
        INSTANCE = formatter;
    }
}

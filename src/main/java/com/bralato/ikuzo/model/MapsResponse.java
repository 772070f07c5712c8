/*
 * Mutable holder for a reply made of a success flag, an optional message and a list of IkMap
 * entries.
 */
package com.bralato.ikuzo.model;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class MapsResponse {

    private boolean success;
    private String message;
    /**
     * Empty until setMaps runs, and the setter rejects null, so getMaps never returns null; the
     * list itself is handed out, so callers can change it in place.
     */
    private List<IkMap> maps = new ArrayList<>();

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final List<IkMap> getMaps() {
        return this.maps;
    }

    public final void setMaps(List<IkMap> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        this.maps = list;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String str) {
        this.message = str;
    }
}

package com.bralato.ikuzo.model;

import kotlin.jvm.internal.Intrinsics;

/**
 * Mutable holder for a reply made of a success flag, an optional message and one IkMap.
 */
public final class MapResponse {

    private boolean success;
    private String message;
    /**
     * Starts as a new IkMap, and setMap rejects null through Kotlin's parameter check, so getMap
     * never returns null.
     */
    private IkMap map = new IkMap();

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final IkMap getMap() {
        return this.map;
    }

    public final void setMap(IkMap ikMap) {
        Intrinsics.checkNotNullParameter(ikMap, "<set-?>");
        this.map = ikMap;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String str) {
        this.message = str;
    }
}

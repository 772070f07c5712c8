/*
 * Mutable holder for a reply made of a success flag, an optional message and one IkLink.
 */
package com.bralato.ikuzo.model;

import kotlin.jvm.internal.Intrinsics;

public final class LinkResponse {

    private boolean success;
    private String message;
    /**
     * Starts as a placeholder link, and setLink rejects null through Kotlin's parameter check, so
     * getLink never returns null.
     */
    private IkLink link = new IkLink("", null, "");

    public final boolean getSuccess() {
        return this.success;
    }

    public final void setSuccess(boolean success) {
        this.success = success;
    }

    public final IkLink getLink() {
        return this.link;
    }

    public final void setLink(IkLink ikLink) {
        Intrinsics.checkNotNullParameter(ikLink, "<set-?>");
        this.link = ikLink;
    }

    public final String getMessage() {
        return this.message;
    }

    public final void setMessage(String str) {
        this.message = str;
    }
}

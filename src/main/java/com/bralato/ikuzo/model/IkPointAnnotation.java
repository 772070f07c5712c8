/*
 * Builds Google Maps marker options from an IkSpot, copying the spot's title, description and
 * coordinates into the marker when it is constructed. Replacing the spot later through setSpot
 * changes only the stored spot, not the marker's title, snippet or position.
 */
package com.bralato.ikuzo.model;

import com.google.android.gms.maps.model.LatLng;

import com.google.android.gms.maps.model.MarkerOptions;

import kotlin.jvm.internal.Intrinsics;

public final class IkPointAnnotation extends MarkerOptions {
    private IkSpot spot;

    public IkPointAnnotation(IkSpot spot) {
        Intrinsics.checkNotNullParameter(spot, "spot");
        this.spot = spot;
        title(spot.getTitle());
        snippet(spot.getDescription());
        position(new LatLng(getSpot().getGps().getLat(), getSpot().getGps().getLng()));
    }

    public final IkSpot getSpot() {
        return this.spot;
    }

    public final void setSpot(IkSpot ikSpot) {
        Intrinsics.checkNotNullParameter(ikSpot, "<set-?>");
        this.spot = ikSpot;
    }
}

/*
 * Measures the distance in metres from the last known user position to a spot's coordinates with
 * Location.distanceTo. userLocation is assigned from outside. While it is null the method returns
 * -1, which callers can tell apart from a real distance because distances are never negative.
 */
package app.data;

import android.location.Location;

import com.bralato.ikuzo.model.IkGPS;

import kotlin.jvm.internal.Intrinsics;

public final class DistanceCalculator {
    public static DistanceCalculator instance;
    public Location userLocation;

    public final float distanceToSpot(IkGPS spotGPS) {
        Intrinsics.checkNotNullParameter(spotGPS, "spotGPS");
        if (this.userLocation != null) {
            Location userLoc = new Location("User");
            Location location = userLocation;
            userLoc.setLatitude(location != null ? location.getLatitude() : 0.0d);
            Location location2 = this.userLocation;
            userLoc.setLongitude(location2 != null ? location2.getLongitude() : 0.0d);
            Location spotLocation = new Location("Spot");
            spotLocation.setLatitude(spotGPS.getLat());
            spotLocation.setLongitude(spotGPS.getLng());
            return userLoc.distanceTo(spotLocation);
        }
        return -1.0f;
    }
}

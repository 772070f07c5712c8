/*
 * Immutable value holding a map camera's target coordinates, zoom, tilt and bearing, with
 * equality, hashing and text form built field by field over all five values.
 */
package app.map.ui;

public final class CameraPositionData {
   public final double latitude;
   public final double longitude;
   public final float zoom;
   public final float tilt;
   public final float bearing;

   public CameraPositionData(double latitude, double longitude, float zoom, float tilt, float bearing) {
      this.latitude = latitude;
      this.longitude = longitude;
      this.zoom = zoom;
      this.tilt = tilt;
      this.bearing = bearing;
   }

   /**
    * Compares fields with Double.compare and Float.compare rather than ==, so NaN equals NaN while
    * 0.0 and -0.0 count as different; the first field that differs returns false at once.
    */
   @Override
   public final boolean equals(Object o) {
      if (this == o) {
         return true;
      } else if (!(o instanceof CameraPositionData)) {
         return false;
      } else {
         CameraPositionData other = (CameraPositionData)o;
         if (Double.compare(this.latitude, other.latitude) != 0) {
            return false;
         } else if (Double.compare(this.longitude, other.longitude) != 0) {
            return false;
         } else if (Float.compare(this.zoom, other.zoom) != 0) {
            return false;
         } else if (Float.compare(this.tilt, other.tilt) != 0) {
            return false;
         } else {
            return Float.compare(this.bearing, other.bearing) == 0;
         }
      }
   }

   /**
    * Folds the five field hashes with multiplier 31 in declaration order; the wrapper hashCode
    * methods agree with the compare-based equality above, so equal objects hash alike.
    */
   @Override
   public final int hashCode() {
      return ((((Double.hashCode(this.latitude) * 31 + Double.hashCode(this.longitude)) * 31 + Float.hashCode(this.zoom)) * 31 + Float.hashCode(this.tilt)) * 31) + Float.hashCode(this.bearing);
   }

   @Override
   public final String toString() {
      return "CameraPositionData(latitude=" + this.latitude + ", longitude=" + this.longitude + ", zoom=" + this.zoom + ", tilt=" + this.tilt + ", bearing=" + this.bearing + ')';
   }
}

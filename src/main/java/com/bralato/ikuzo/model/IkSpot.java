/*
 * Holds one spot's data and carries it between Android components in a Parcel. writeToParcel and
 * the Parcel constructor walk the fields in the same order. Both dates travel as strings in one
 * pattern, and GPS, images and moment are handed to their own parcel code. CREATOR is what Android
 * calls to rebuild a spot. The mask and no-argument constructors fill in defaults such as fresh
 * dates and a zero GPS point, and the two URL helpers build map links from the GPS point.
 */
package com.bralato.ikuzo.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class IkSpot implements Parcelable {

    private String _id;
    private String placeId;
    private String mapId;
    private Date createdOn;
    private String title;
    private String description;
    private String type;
    private String status;
    private List<String> period;
    private IkGPS gps;
    private List<IkImage> image;
    private Date updatedOn;
    private String internalId;
    private Moment moment;

    /**
     * Joins latitude and longitude with a comma and no space, so 35.6 and 139.7 give "35.6,139.7";
     * it dereferences gps, so both URL helpers test gps for null first.
     */
    private String getHumanReadableGPS() {
        return gps.getLat() + "," + gps.getLng();
    }

    public String getGoogleURL() {
        if (gps == null) return null;
        return "https://www.google.com/maps/place/" + getHumanReadableGPS();
    }

    public String getGoogleAppURL() {
        if (gps == null) return null;
        String coord = getHumanReadableGPS();
        // The same coordinate string fills both the query and the centre of the app URL scheme.
        return "comgooglemaps://?q=" +  coord + "&center=" + coord;
    }

    public IkSpot(Parcel parcel) throws ParseException {
        // Reads must follow the exact order writeToParcel writes; adding or moving one read
        // without its matching write shifts every later field.
        _id = parcel.readString();
        placeId = parcel.readString();
        String dateStr = parcel.readString();
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        createdOn = null;
        try {
            // writeToParcel writes "" for a null date; parsing "" throws, the catch leaves
            // createdOn null, so a null date survives the round trip.
            createdOn = dateStr != null ? sdf.parse(dateStr) : null;
        }
        catch (Exception e) {
        }

        mapId = parcel.readString();
        internalId = parcel.readString();
        String titleStr = parcel.readString();
        // A null title becomes an empty string, so title is non-null after unparceling.
        if (titleStr == null ) { title = ""; } else { title = titleStr; }
        description = parcel.readString();
        type = parcel.readString();
        status = parcel.readString();
        period = parcel.createStringArrayList();
        // A missing GPS point makes requireNonNull throw NullPointerException, so unparceling
        // fails instead of yielding a spot without gps.
        gps = Objects.requireNonNull(parcel.readParcelable(IkGPS.class.getClassLoader()));
        image = parcel.createTypedArrayList(IkImage.CREATOR);
        dateStr = parcel.readString();
        final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        updatedOn = null;
        try {
            updatedOn = dateStr != null ? sdf2.parse(dateStr) : null;
        }
        catch (Exception e) {
        }

        moment = parcel.readParcelable(Moment.class.getClassLoader());

    }

    public static final CREATOR CREATOR = new CREATOR(null);

    public static final class CREATOR implements Creator<IkSpot> {
        private CREATOR() {
        }

        public CREATOR(DefaultConstructorMarker marker) {
            this();
        }

        @Override
        public IkSpot createFromParcel(Parcel in)
        {
            try {
                // ParseException is rethrown unchecked via rethrow because createFromParcel cannot
                // declare checked exceptions.
                return new IkSpot(in);
            }
            catch (ParseException e) { throw rethrow(e); }
        }

        @Override
        public IkSpot[] newArray(int size) {
            return new IkSpot[size];
        }

        // Rethrows a checked exception without wrapping it
        @SuppressWarnings("unchecked")
        private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
            // The cast to T is erased, so the original exception propagates unchanged; the
            // RuntimeException return type only lets callers write throw rethrow(e).
            throw (T) thrown;
        }
    }


    public IkSpot(String _id, String placeId, Date createdOn, String mapId, String internalId, String title, String description, String type, String status, List<String> period, IkGPS gps, List<IkImage> image, Date updatedOn, Moment moment) {
        this._id = _id;
        this.placeId = placeId;
        this.createdOn = createdOn;
        this.mapId = mapId;
        this.internalId = internalId;
        this.title = title;
        this.description = description;
        this.type = type;
        this.status = status;
        this.period = period;
        this.gps = gps;
        this.image = image;
        this.updatedOn = updatedOn;
        this.moment = moment;
    }

    // Uses the default value for every argument whose bit is set in mask
    public IkSpot(String _id, String placeId, Date createdOn, String mapId, String internalId, String title, String description, String type, String status, List<String> period, IkGPS gps, List<IkImage> image, Date updatedOn, Moment moment, int mask, DefaultConstructorMarker marker) {
        // Bits follow argument order: 1 _id, 2 placeId, 4 createdOn (now), 8 mapId, 0x10
        // internalId, 0x20 title (""), 0x40 description, 0x80 type (""), 0x100 status (""), 0x200
        // period, 0x400 gps (0.0, 0.0), 0x800 image, 0x1000 updatedOn (now), 0x2000 moment, with
        // the others defaulting to null. For example, mask 0x424 sets createdOn to now, title to
        // "" and gps to the zero point, and keeps the other arguments.
        this((mask & 1) != 0 ? null : _id, (mask & 2) != 0 ? null : placeId, (mask & 4) != 0 ? new Date() : createdOn,
                (mask & 8) != 0 ? null : mapId, (mask & 0x10) != 0 ? null : internalId, (mask & 0x20) != 0 ? "" : title,
                (mask & 0x40) != 0 ? null : description, (mask & 0x80) != 0 ? "" : type, (mask & 0x100) == 0 ? status : "",
                (mask & 0x200) != 0 ? null : period, (mask & 0x400) != 0 ? new IkGPS(0.0, 0.0) : gps,
                (mask & 0x800) != 0 ? null : image, (mask & 0x1000) != 0 ? new Date() : updatedOn,
                (mask & 0x2000) == 0 ? moment : null);
    }

    public IkSpot() {
        // Same values as the mask constructor with every bit set, so a default spot has a non-null
        // gps and the URL helpers return links to 0.0,0.0.
        this(null, null, new Date(), null, null, "", null, "", "",
                null, new IkGPS(0.0, 0.0), null, new Date(), null);
    }

    public String get_id() {
        return _id;
    }

    public void set_id(String _id) {
        this._id = _id;
    }

    public String getMapId() {
        return mapId;
    }

    public void setMapId(String mapId) {
        this.mapId = mapId;
    }

    public String getPlaceId(){return placeId;}
    public void setPlaceId(String placeId) { this.placeId = placeId; }

    public Date getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(Date createdOn) {
        this.createdOn = createdOn;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) { this.status = status; }

    public List<String> getPeriod() {
        return period;
    }

    public void setPeriod(List<String> period) { this.period = period; }

    public IkGPS getGps() {
        return gps;
    }

    public void setGps(IkGPS gps) {
        this.gps = gps;
    }

    public List<IkImage> getImage() {
        return image;
    }

    public void setImage(List<IkImage> image) {
        this.image = image;
    }

    public Date getUpdatedOn() {
        return updatedOn;
    }

    public void setUpdatedOn(Date updatedOn) {
        this.updatedOn = updatedOn;
    }

    public String getInternalId() {
        return internalId;
    }

    public void setInternalId(String internalId) {
        this.internalId = internalId;
    }

    public Moment getMoment() {
        return moment;
    }

    public void setMoment(Moment moment) {
        this.moment = moment;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(_id);
        parcel.writeString(placeId);

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        // A null date is written as "" rather than skipped, which keeps the field count fixed so
        // later reads stay aligned.
        parcel.writeString(createdOn != null ? sdf.format(createdOn) : "");

        parcel.writeString(mapId);
        parcel.writeString(internalId);
        parcel.writeString(title);
        parcel.writeString(description);
        parcel.writeString(type);
        parcel.writeString(status);
        parcel.writeStringList(period);
        parcel.writeParcelable(gps, i);
        parcel.writeTypedList(image);

        final SimpleDateFormat sdf2 = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.getDefault());
        parcel.writeString(updatedOn != null ? sdf2.format(updatedOn) : "");

        parcel.writeParcelable(moment,i);
    }
}

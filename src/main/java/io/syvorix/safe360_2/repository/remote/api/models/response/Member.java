/*
 * Models one group member from the remote API: identity, online and location-sharing flags,
 * battery state, last location and place affinities, plus client-side fields (list position,
 * highlight flag, resolved Address, profile Bitmap) that carry no JSON name. Gson or Jackson fill
 * the annotated fields, and setters fill the rest. writeToParcel flattens every field into a
 * Parcel, and the Parcel constructor reads them back in exactly the same order, with nullable
 * Integers stored as a presence byte plus an int and nullable Booleans as one tri-state byte
 * decoded by readBoolean. MemberCreator and Members rebuild instances through that constructor.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response;

import android.graphics.Bitmap;
import android.location.Address;
import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceAffinity;

import java.util.List;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Member implements Parcelable {

    /**
     * Index set by callers through setPosition; not part of the JSON, but included in equals,
     * hashCode and the parcel.
     */
    private int position;
    @Expose
    @SerializedName("id")
    private Integer id;
    @Expose
    @SerializedName("online")
    private Boolean online;
    @Expose
    @SerializedName("memberId")
    private Integer memberId;
    @Expose
    @SerializedName("image")
    private String image;
    @Expose
    @SerializedName("name")
    private String name;
    @Expose
    @SerializedName("lastLocation")
    private LastLocation lastLocation;
    @Expose
    @SerializedName("locShareStatus")
    private Boolean locShareStatus;
    @Expose
    @SerializedName("locShareStatusUpdAt")
    private String locShareStatusUpdAt;
    @Expose
    @SerializedName("batteryLvl")
    private Integer batteryLvl;
    @Expose
    @SerializedName("is_charging")
    @JsonProperty("is_charging")
    private Boolean isCharging;
    @Expose
    @SerializedName("isOnline")
    private Boolean isOnline;
    @Expose
    @SerializedName("lastTimeOnline")
    private String lastTimeOnline;
    @Expose
    @SerializedName("is_hidden")
    @JsonProperty("is_hidden")
    private Boolean isHidden;

    /**
     * Client-side flag with no JSON annotation; set through setIsHighlight or the full constructor
     * and written near the end of the parcel.
     */
    private Boolean isHighlight;

    @Expose
    @SerializedName("isArriving")
    private Boolean isArriving;
    @Expose
    @SerializedName("isLeaving")
    private Boolean isLeaving;
    /**
     * Starts null, so callers must handle a missing list when the response has no placeAffinity
     * key.
     */
    @Expose
    @SerializedName("placeAffinity")
    private List<PlaceAffinity> placeAffinity = null;

    /**
     * Address and profileImage are filled locally, not from JSON; both are Parcelable and travel
     * in the parcel, and both take part in equals.
     */
    private Address address;
    private Bitmap profileImage;

    public Member() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Compares all twenty fields, so two instances for the same member are unequal when only
        // position or the highlight flag differ.
        Member member = (Member) o;
        return position == member.position &&
                Objects.equals(id, member.id) &&
                Objects.equals(online, member.online) &&
                Objects.equals(memberId, member.memberId) &&
                Objects.equals(image, member.image) &&
                Objects.equals(name, member.name) &&
                Objects.equals(lastLocation, member.lastLocation) &&
                Objects.equals(locShareStatus, member.locShareStatus) &&
                Objects.equals(locShareStatusUpdAt, member.locShareStatusUpdAt) &&
                Objects.equals(batteryLvl, member.batteryLvl) &&
                Objects.equals(isCharging, member.isCharging) &&
                Objects.equals(isOnline, member.isOnline) &&
                Objects.equals(lastTimeOnline, member.lastTimeOnline) &&
                Objects.equals(isHidden, member.isHidden) &&
                Objects.equals(address, member.address) &&
                Objects.equals(profileImage, member.profileImage) &&
                Objects.equals(isHighlight, member.isHighlight) &&
                Objects.equals(isArriving, member.isArriving) &&
                Objects.equals(isLeaving, member.isLeaving) &&
                Objects.equals(placeAffinity, member.placeAffinity);
    }

    public Address getAddress() {
        return address;
    }

    public Integer getBatteryLvl() {
        return batteryLvl;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    public Boolean getIsArriving() {
        return isArriving;
    }

    public Boolean getIsCharging() {
        return isCharging;
    }

    public Boolean getIsHidden() {
        return isHidden;
    }

    public Boolean getIsHighlight() {
        return isHighlight;
    }

    public Boolean getIsLeaving() {
        return isLeaving;
    }

    public Boolean getIsOnline() {
        return isOnline;
    }

    public LastLocation getLastLocation() {
        return lastLocation;
    }

    public String getLastTimeOnline() {
        return lastTimeOnline;
    }

    /**
     * Converts lastLocation into a map LatLng in latitude-first order, widening each Float to
     * double; for example longitude 13.4 and latitude 52.5 give LatLng(52.5, 13.4). With no
     * lastLocation it falls back to 0,0, so callers cannot tell a missing location from the real
     * point at latitude 0, longitude 0.
     */
    public LatLng getLatLng() {
        if (lastLocation != null) {
            return new LatLng(lastLocation.getLatitude(), lastLocation.getLongitude());
        } else {
          return new LatLng(0, 0);
        }
    }

    public Boolean getLocShareStatus() {
        return locShareStatus;
    }

    public String getLocShareStatusUpdAt() {
        return locShareStatusUpdAt;
    }

    public Integer getMemberId() {
        return memberId;
    }

    public String getName() {
        return name;
    }

    public Boolean getOnline() {
        return online;
    }

    public List<PlaceAffinity> getPlaceAffinity() {
        return placeAffinity;
    }

    public int getPosition() {
        return position;
    }

    public Bitmap getProfileImage() {
        return profileImage;
    }

    @Override
    public int hashCode() {
        // Hashes the same fields as equals except placeAffinity; leaving a field out still keeps
        // equal objects hashing equally, since equal objects share that value too.
        return Objects.hash(id, online, memberId, image, name, lastLocation, locShareStatus, locShareStatusUpdAt, batteryLvl, isCharging, isOnline,
                lastTimeOnline, isHidden, address, profileImage, position, isHighlight, isArriving, isLeaving);
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setBatteryLvl(Integer batteryLvl) {
        this.batteryLvl = batteryLvl;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsArriving(Boolean isArriving) {
        this.isArriving = isArriving;
    }

    public void setIsCharging(Boolean isCharging) {
        this.isCharging = isCharging;
    }

    public void setIsHidden(Boolean isHidden) {
        this.isHidden = isHidden;
    }

    public void setIsHighlight(Boolean highlight) {
        this.isHighlight = highlight;
    }

    public void setIsLeaving(Boolean isLeaving) {
        this.isLeaving = isLeaving;
    }

    public void setIsOnline(Boolean isOnline) {
        this.isOnline = isOnline;
    }

    public void setLastLocation(LastLocation lastLocation) {
        this.lastLocation = lastLocation;
    }

    public void setLastTimeOnline(String lastTimeOnline) {
        this.lastTimeOnline = lastTimeOnline;
    }

    public void setLocShareStatus(Boolean locShareStatus) {
        this.locShareStatus = locShareStatus;
    }

    public void setLocShareStatusUpdAt(String locShareStatusUpdAt) {
        this.locShareStatusUpdAt = locShareStatusUpdAt;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOnline(Boolean online) {
        this.online = online;
    }

    public void setPlaceAffinity(List<PlaceAffinity> placeAffinity) {
        this.placeAffinity = placeAffinity;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProfileImage(Bitmap profileImage) {
        this.profileImage = profileImage;
    }

    @Override
    public String toString() {
        // position and isHighlight are not printed; the Address and Bitmap appear through their
        // own toString.
        return "Member{" +
                "id=" + id +
                ", online=" + online +
                ", memberId=" + memberId +
                ", image='" + image + '\'' +
                ", name='" + name + '\'' +
                ", lastLocation=" + lastLocation +
                ", locShareStatus=" + locShareStatus +
                ", locShareStatusUpdAt='" + locShareStatusUpdAt + '\'' +
                ", batteryLvl=" + batteryLvl +
                ", isCharging=" + isCharging +
                ", isOnline=" + isOnline +
                ", lastTimeOnline='" + lastTimeOnline + '\'' +
                ", isHidden=" + isHidden +
                ", address=" + address +
                ", profileImage=" + profileImage +
                ", isArriving=" + isArriving +
                ", isLeaving=" + isLeaving +
                ", placeAffinity=" + placeAffinity +
                '}';
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // A nullable Integer takes a presence byte: 0x00 alone for null, or 0x01 followed by the
        // int, so id 42 becomes byte 01 then int 42.
        if (this.id == null) {
            parcel.writeByte((byte) 0x00);
        } else {
            parcel.writeByte((byte) 0x01);
            parcel.writeInt(this.id);
        }
        // Example: online false writes byte 2, which readBoolean turns back into false rather than
        // null.
        parcel.writeByte((byte) (this.online == null ? 0 : this.online ? 1 : 2));
        if (this.memberId == null) {
            parcel.writeByte((byte) 0x00);
        } else {
            parcel.writeByte((byte) 0x01);
            parcel.writeInt(this.memberId);
        }
        // writeString accepts null, so image, name and the timestamp strings need no presence
        // byte.
        parcel.writeString(this.image);
        parcel.writeString(this.name);
        // writeParcelable records the class name before the LastLocation data, which lets
        // readParcelable pick the right Creator; a null reference is written as a null marker.
        parcel.writeParcelable(this.lastLocation, flags);
        parcel.writeByte((byte) (this.locShareStatus == null ? 0 : this.locShareStatus ? 1 : 2));
        parcel.writeString(this.locShareStatusUpdAt);
        if (this.batteryLvl == null) {
            parcel.writeByte((byte) 0x00);
        } else {
            parcel.writeByte((byte) 0x01);
            parcel.writeInt(this.batteryLvl);
        }
        parcel.writeByte((byte) (this.isCharging == null ? 0 : this.isCharging ? 1 : 2));
        parcel.writeByte((byte) (this.isOnline == null ? 0 : this.isOnline ? 1 : 2));
        parcel.writeString(this.lastTimeOnline);
        parcel.writeByte((byte) (this.isHidden == null ? 0 : this.isHidden ? 1 : 2));
        parcel.writeByte((byte) (this.isArriving == null ? 0 : this.isArriving ? 1 : 2));
        parcel.writeByte((byte) (this.isLeaving == null ? 0 : this.isLeaving ? 1 : 2));
        // writeTypedList writes the size followed by each element without its class name, so the
        // reader must supply PlaceAffinity.CREATOR; a null list is written as size -1 and read
        // back as null.
        parcel.writeTypedList(this.placeAffinity);
        parcel.writeParcelable(this.address, flags);
        parcel.writeParcelable(this.profileImage, flags);
        // isHighlight and position come last here and last in the Parcel constructor; any new
        // field must be added at the same point on both sides.
        parcel.writeByte((byte) (this.isHighlight == null ? 0 : this.isHighlight ? 1 : 2));
        parcel.writeInt(this.position);
    }


    /**
     * Sets only id; every other field stays null and position stays 0.
     */
    public Member(Integer id) {
        super();
        this.id = id;
    }

    /**
     * Leaves position 0 and placeAffinity, isArriving, isLeaving, address and profileImage null.
     */
    public Member(Integer id, Boolean online, Integer memberId, String image, String name, LastLocation lastLocation, Boolean locShareStatus, String locShareStatusUpdAt, Integer batteryLvl, Boolean isCharging, Boolean isOnline, String lastTimeOnline, Boolean isHidden, Boolean isHighlight) {
        super();
        this.id = id;
        this.online = online;
        this.memberId = memberId;
        this.image = image;
        this.name = name;
        this.lastLocation = lastLocation;
        this.locShareStatus = locShareStatus;
        this.locShareStatusUpdAt = locShareStatusUpdAt;
        this.batteryLvl = batteryLvl;
        this.isCharging = isCharging;
        this.isOnline = isOnline;
        this.lastTimeOnline = lastTimeOnline;
        this.isHidden = isHidden;
        this.isHighlight = isHighlight;
    }

    /**
     * Reads fields in the exact order writeToParcel wrote them; reading one out of order shifts
     * every later read and corrupts the rest of the object.
     */
    protected Member(Parcel in) {
        // A presence byte of 0x00 means null; any other value is followed by the int.
        this.id = in.readByte() == 0x00 ? null : in.readInt();
        this.online = readBoolean(in);
        this.memberId = in.readByte() == 0x00 ? null : in.readInt();
        this.image = in.readString();
        this.name = in.readString();
        // The class loader is passed so readParcelable can resolve the Creator for the class name
        // stored in the parcel.
        this.lastLocation = in.readParcelable(LastLocation.class.getClassLoader());
        this.locShareStatus = readBoolean(in);
        this.locShareStatusUpdAt = in.readString();
        this.batteryLvl = in.readByte() == 0x00 ? null : in.readInt();
        this.isCharging = readBoolean(in);
        this.isOnline = readBoolean(in);
        this.lastTimeOnline = in.readString();
        this.isHidden = readBoolean(in);
        this.isArriving = readBoolean(in);
        this.isLeaving = readBoolean(in);
        // Needs PlaceAffinity.CREATOR because writeTypedList stores no class names.
        this.placeAffinity = in.createTypedArrayList(PlaceAffinity.CREATOR);
        this.address = in.readParcelable(Address.class.getClassLoader());
        this.profileImage = in.readParcelable(Bitmap.class.getClassLoader());
        this.isHighlight = readBoolean(in);
        this.position = in.readInt();
    }

    /**
     * Reads the one-byte form writeToParcel uses for a nullable Boolean: 0 null, 1 true, 2 false.
     */
    private static Boolean readBoolean(Parcel in) {
        byte value = in.readByte();
        // Any byte other than 0 and 1 decodes as false, not only 2.
        return value == 0 ? null : value == 1;
    }

    /**
     * Android looks up this static CREATOR field by name when unparceling Member values.
     */
    public static final Creator<Member> CREATOR = new MemberCreator();

    @Override
    public int describeContents() {
        return 0;
    }

}

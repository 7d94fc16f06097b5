/*
 * Holds a user's account fields as parsed from JSON, with both Jackson and Gson names, alongside
 * unannotated values that setters fill in: an avatar bitmap, a map position, an address and a
 * battery state. Apart from name and photo, the JSON fields have no setters, so deserialization
 * alone sets them.
 */
package io.syvorix.safe360_2.data.user;

import android.graphics.Bitmap;
import android.location.Address;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.SerializedName;

import io.syvorix.safe360_2.contact.LocalBatteryLevel;

public class UserDataJWT {
    @JsonProperty("role")
    @SerializedName("role")
    private String role;

    @JsonProperty("name")
    @SerializedName("name")
    private String name;

    @JsonProperty("auth_key")
    @SerializedName("auth_key")
    private String authKey;

    @JsonProperty("id")
    @SerializedName("id")
    private int id;

    @JsonProperty("pass_is_setted")
    @SerializedName("pass_is_setted")
    private boolean passIsSetted;

    /**
     * Carries only a Jackson annotation, but Gson still matches it by its field name, which is the
     * same key.
     */
    @JsonProperty("exp")
    private int exp;

    @JsonProperty("iat")
    private int iat;

    @JsonProperty("email")
    @SerializedName("email")
    private String email;

    @JsonProperty("photo")
    @SerializedName("photo")
    private String photo;

    @JsonProperty("share_status")
    @SerializedName("share_status")
    private boolean shareStatus;

    /**
     * Returns whatever setSharingState or setBatteryLevel last stored, or null before either runs.
     */
    public LocalBatteryLevel getSharingState() {
        return sharingState;
    }

    /**
     * Written only through the two setters, both of which store into this single field.
     */
    private LocalBatteryLevel sharingState;

    /**
     * setPhoto leaves this bitmap unchanged, so the photo string and the avatar are updated
     * independently.
     */
    private Bitmap avatar;

    public String getEmail() {
        return email;
    }

    public int getId() {
        return id;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public String getName() {
        return name;
    }

    public String getPhoto() {
        return photo;
    }

    public Bitmap getAvatar() {
        return avatar;
    }

    public boolean isShareStatus() {
        return shareStatus;
    }

    public void setAvatar(Bitmap avatar) {
        this.avatar = avatar;

    }

    /**
     * Declared after its getter; like address and avatar, it has no JSON name and stays null until
     * a setter runs.
     */
    private LatLng latLng;

    /**
     * Lists the fields from role through email, leaving out photo, share_status and every locally
     * set field.
     */
    @Override
    public String toString() {
        return
                "UserDataJWT{" +
                        "role = '" + role + '\'' +
                        ",name = '" + name + '\'' +
                        ",auth_key = '" + authKey + '\'' +
                        ",id = '" + id + '\'' +
                        ",pass_is_setted = '" + passIsSetted + '\'' +
                        ",exp = '" + exp + '\'' +
                        ",iat = '" + iat + '\'' +
                        ",email = '" + email + '\'' +
                        "}";
    }

    private Address address;

    public Address getAddress() {
        return address;
    }

    public String getAuthKey() {
        return authKey;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setSharingState(LocalBatteryLevel sharingState) {
        this.sharingState = sharingState;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    /**
     * The name the map uses for setSharingState: the device's own battery state.
     */
    public void setBatteryLevel(LocalBatteryLevel batteryLevel) {
        setSharingState(batteryLevel);
    }
}

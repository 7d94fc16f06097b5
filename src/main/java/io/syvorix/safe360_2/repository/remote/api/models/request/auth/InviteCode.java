/*
 * Holds a code on top of the session kept by SessionResponse, mapped as "code" by both Gson and
 * Jackson, with unknown properties ignored on Jackson reads. As a Parcelable, writeToParcel writes
 * the session and then the code, and the protected Parcel constructor reads them back in that
 * order. CREATOR hands that constructor to InviteCodeCreator.
 */
package io.syvorix.safe360_2.repository.remote.api.models.request.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import io.syvorix.safe360_2.repository.remote.api.models.response.base.SessionResponse;

@JsonIgnoreProperties(ignoreUnknown = true)
public class InviteCode extends SessionResponse implements Parcelable {

    @SerializedName("code")
    @JsonProperty("code")
    private String code;

    public InviteCode() {
    }

    public InviteCode(String code) {
        this.code = code;
    }

    /**
     * Passes the session up to SessionResponse; the one-argument constructor relies on the
     * superclass default instead.
     */
    public InviteCode(String session, String code) {
        super(session);
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return
                "SignupCodeEmail{" +
                        "code = '" + code + '\'' +
                        "}";
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags are set.
        return 0;
    }

    /**
     * Session then code are written; the Parcel constructor must read fields in this exact order.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(getSession());
        dest.writeString(this.code);
    }

    /**
     * Reads back the two strings that writeToParcel writes.
     */
    protected InviteCode(Parcel in) {
        super(in.readString());
        this.code = in.readString();
    }

    public static final Parcelable.Creator<InviteCode> CREATOR = new InviteCodeCreator();
}

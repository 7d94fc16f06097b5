/*
 * Carries a nullable passwordSet flag and a session string that Jackson fills from the JSON keys
 * passwordSet and session, ignoring any other keys. As a Parcelable it moves between Android
 * components, and EmailResponseCreator rebuilds it through the protected Parcel constructor.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EmailResponse implements Parcelable {

    @JsonProperty("passwordSet")
    private Boolean passwordSet;
    @JsonProperty("session")
    private String session;

    public EmailResponse(Boolean passwordSet, String session) {
        this.passwordSet = passwordSet;
        this.session = session;
    }

    public Boolean getPasswordset() {
        return passwordSet;
    }

    public String getSession() {
        return session;
    }

    public void setPasswordSet(Boolean passwordSet) {
        this.passwordSet = passwordSet;
    }

    public void setSession(String session) {
        this.session = session;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null flag is written as byte 0, so it reads back as false rather than null; for
        // example, null becomes 0 here and then Boolean.FALSE in the Parcel constructor.
        dest.writeByte(Boolean.TRUE.equals(this.passwordSet) ? (byte) 1 : (byte) 0);
        dest.writeString(this.session);
    }

    public EmailResponse() {
    }

    /**
     * Reads in the order writeToParcel writes: the flag byte first, then the session string.
     */
    protected EmailResponse(Parcel in) {
        this.passwordSet = in.readByte() != 0;
        this.session = in.readString();
    }

    public static final Parcelable.Creator<EmailResponse> CREATOR = new EmailResponseCreator();
}

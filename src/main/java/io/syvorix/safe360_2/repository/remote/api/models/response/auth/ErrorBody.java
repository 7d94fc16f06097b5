/*
 * Models an error JSON body made of a text error, a list of integer codes, per-field messages held
 * in ErrorsLogin, and a message. Both Gson and Jackson can fill it through the annotated keys, and
 * Jackson skips unknown keys. As a Parcelable it carries only errors and error, so errorCodes and
 * message are null in a copy rebuilt from a parcel.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.auth;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ErrorBody implements Parcelable {

    @com.google.gson.annotations.SerializedName("error")
    @JsonProperty("error")
    private String error;
    @com.google.gson.annotations.SerializedName("error_codes")
    @JsonProperty("error_codes")
    private List<Integer> errorCodes;
    @com.google.gson.annotations.SerializedName("errors")
    @JsonProperty("errors")
    private ErrorsLogin errors;
    @com.google.gson.annotations.SerializedName("message")
    @JsonProperty("message")
    private String message;

    public ErrorBody() {
    }

    public String getError() {
        return error;
    }

    public List<Integer> getErrorCodes() {
        return errorCodes;
    }

    public ErrorsLogin getErrors() {
        return errors;
    }

    public String getMessage() {
        return message;
    }

    public void setError(String error) {
        this.error = error;
    }

    public void setErrorCodes(List<Integer> errorCodes) {
        this.errorCodes = errorCodes;
    }

    public void setErrors(ErrorsLogin errors) {
        this.errors = errors;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        // Shows only errors and error, leaving out the codes and the message.
        return "ErrorBody{" +
                "errors=" + errors +
                ", error='" + error + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable records the ErrorsLogin class name before its contents, and a null
        // errors value is written as a marker that reads back as null.
        dest.writeParcelable(this.errors, flags);
        dest.writeString(this.error);
    }

    protected ErrorBody(Parcel in) {
        // The ErrorsLogin class loader lets the nested object's class be resolved when
        // unparceling, and the read order mirrors writeToParcel.
        this.errors = in.readParcelable(ErrorsLogin.class.getClassLoader());
        this.error = in.readString();
    }

    public static final Parcelable.Creator<ErrorBody> CREATOR = new ErrorBodyCreator();
}

/*
 * Wraps one page of members from the API: the models list and a Meta with paging counts. It
 * parcels the list with writeTypedList and the meta with writeParcelable, and the Parcel
 * constructor reads them back in that order using Member.CREATOR and Meta's class loader.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Members implements Parcelable {

    /**
     * Null until set or parsed; a response without a models key leaves it null.
     */
    @Expose
    @SerializedName("models")
    @JsonProperty("models")
    private List<Member> models = null;
    @Expose
    @SerializedName("meta")
    @JsonProperty("meta")
    private Meta meta;

    public Members() {
    }

    public Meta getMeta() {
        return meta;
    }

    public List<Member> getModels() {
        return models;
    }

    public void setMeta(Meta meta) {
        this.meta = meta;
    }

    public void setModels(List<Member> models) {
        this.models = models;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        parcel.writeTypedList(this.models);
        parcel.writeParcelable(this.meta, flags);
    }

    public Members(List<Member> models, Meta meta) {
        super();
        this.models = models;
        this.meta = meta;
    }

    protected Members(Parcel in) {
        // Member.CREATOR is required because the typed list carries no class names.
        this.models = in.createTypedArrayList(Member.CREATOR);
        this.meta = in.readParcelable(Meta.class.getClassLoader());
    }

    public static final Parcelable.Creator<Members> CREATOR = new MembersCreator();

    @Override
    public int describeContents() {
        return 0;

    }

}

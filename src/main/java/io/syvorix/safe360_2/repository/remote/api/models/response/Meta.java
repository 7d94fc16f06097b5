/*
 * Holds paging counts for a list response: current page, page count, page size and total item
 * count, each a nullable Integer filled from JSON. It parcels the four values with writeValue and
 * reads them back with readValue in the same order, and MetaCreator uses the Parcel constructor to
 * rebuild instances. Only getters and setters touch the fields; no paging arithmetic is done here.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response;

import android.os.Parcel;
import android.os.Parcelable;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Meta implements Parcelable {

    @Expose
    @SerializedName("currentPage")
    private Integer currentPage;
    @Expose
    @SerializedName("pageCount")
    private Integer pageCount;
    @Expose
    @SerializedName("perPage")
    private Integer perPage;
    @Expose
    @SerializedName("totalCount")
    private Integer totalCount;

    public Meta() {
    }

    public Integer getCurrentPage() {
        return currentPage;
    }

    public Integer getPageCount() {
        return pageCount;
    }

    public Integer getPerPage() {
        return perPage;
    }

    public Integer getTotalCount() {
        return totalCount;
    }

    public void setCurrentPage(Integer currentPage) {
        this.currentPage = currentPage;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public void setPerPage(Integer perPage) {
        this.perPage = perPage;
    }

    public void setTotalCount(Integer totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // writeValue stores a type tag with each Integer, so null counts come back as null; the
        // order currentPage, pageCount, perPage, totalCount must match the reads below.
        parcel.writeValue(this.currentPage);
        parcel.writeValue(this.pageCount);
        parcel.writeValue(this.perPage);
        parcel.writeValue(this.totalCount);
    }

    public Meta(Integer currentPage, Integer pageCount, Integer perPage, Integer totalCount) {
        super();
        this.currentPage = currentPage;
        this.pageCount = pageCount;
        this.perPage = perPage;
        this.totalCount = totalCount;
    }

    protected Meta(Parcel in) {
        // The cast holds because writeValue tagged each value as an Integer or null.
        this.currentPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.pageCount = (Integer) in.readValue(Integer.class.getClassLoader());
        this.perPage = (Integer) in.readValue(Integer.class.getClassLoader());
        this.totalCount = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Parcelable.Creator<Meta> CREATOR = new MetaCreator();

    @Override
    public int describeContents() {
        return 0;
    }

}

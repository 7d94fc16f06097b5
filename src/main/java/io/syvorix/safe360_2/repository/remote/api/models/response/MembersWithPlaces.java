package io.syvorix.safe360_2.repository.remote.api.models.response;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceDTO;

import java.util.List;

/**
 * Answer of GET members/places: every member together with every place. Either list is null when
 * its key is missing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MembersWithPlaces {

    @Expose
    @SerializedName("members")
    @JsonProperty("members")
    private List<Member> members = null;
    @Expose
    @SerializedName("places")
    @JsonProperty("places")
    private List<PlaceDTO> places = null;

    public MembersWithPlaces() {
    }

    public List<Member> getMembers() {
        return members;
    }

    public List<PlaceDTO> getPlaces() {
        return places;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public void setPlaces(List<PlaceDTO> places) {
        this.places = places;
    }

    @Override
    public String toString() {
        return "MembersWithPlaces{members=" + members + ", places=" + places + '}';
    }
}

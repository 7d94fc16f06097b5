package io.syvorix.safe360_2.repository.remote.api.models.response.sockets.location;

import android.location.Address;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import io.syvorix.safe360_2.repository.remote.api.models.response.places.list.PlaceAffinity;

import java.util.List;

/**
 * A member's location as the socket sends it on gr:get:coor. address and postition are set on the
 * device (the resolved address and the member's row); they are not part of the payload.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SocketLocation {

	@SerializedName("user_id")
	@Expose
	private Integer userId;
	@SerializedName("latitude")
	@Expose
	private Float latitude;
	@SerializedName("longitude")
	@Expose
	private Float longitude;
	@SerializedName("image")
	@Expose
	private String image;
	@SerializedName("isOnline")
	@Expose
	private Boolean isOnline;
	@SerializedName("placeAffinity")
	@Expose
	private List<PlaceAffinity> placeAffinity;

	private transient Address address;
	private transient int postition;

	public SocketLocation() {
	}

	public Integer getUserId() {
		return userId;
	}

	public void setUserId(Integer userId) {
		this.userId = userId;
	}

	public Float getLatitude() {
		return latitude;
	}

	public void setLatitude(Float latitude) {
		this.latitude = latitude;
	}

	public Float getLongitude() {
		return longitude;
	}

	public void setLongitude(Float longitude) {
		this.longitude = longitude;
	}

	/**
	 * Both coordinates must be present; unboxing a null one throws NullPointerException.
	 */
	public LatLng getLatLng() {
		return new LatLng(latitude, longitude);
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public Boolean getIsOnline() {
		return isOnline;
	}

	public void setIsOnline(Boolean isOnline) {
		this.isOnline = isOnline;
	}

	public List<PlaceAffinity> getPlaceAffinity() {
		return placeAffinity;
	}

	public void setPlaceAffinity(List<PlaceAffinity> placeAffinity) {
		this.placeAffinity = placeAffinity;
	}

	public Address getAddress() {
		return address;
	}

	public void setAddress(Address address) {
		this.address = address;
	}

	public int getPostition() {
		return postition;
	}

	public void setPostition(int postition) {
		this.postition = postition;
	}

	@Override
	public String toString() {
		return
				"SocketLocation{" +
						"user_id = '" + userId + '\'' +
						",latitude = '" + latitude + '\'' +
						",longitude = '" + longitude + '\'' +
						",image = '" + image + '\'' +
						",isOnline = '" + isOnline + '\'' +
						",placeAffinity = '" + placeAffinity + '\'' +
						"}";
	}
}

/*
 * Recreates SelfProfile objects from a Parcel and allocates arrays of them for Android's
 * Parcelable machinery.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class SelfProfileCreator implements Parcelable.Creator<SelfProfile> {
	@Override
	public SelfProfile createFromParcel(Parcel in) {
		return new SelfProfile(in);
	}

	@Override
	public SelfProfile[] newArray(int size) {
		return new SelfProfile[size];
	}
}

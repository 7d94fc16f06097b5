/*
 * Lets Android rebuild LastLocation objects from a parcel by delegating to its protected
 * constructor, reachable because both classes share a package.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response;

import android.os.Parcel;
import android.os.Parcelable;

final class LastLocationCreator implements Parcelable.Creator<LastLocation> {

    @Override
    public LastLocation createFromParcel(Parcel parcel) {
        return new LastLocation(parcel);
    }

    @Override
    public LastLocation[] newArray(int parcelSize) {
        return new LastLocation[parcelSize];
    }
}

/*
 * Lets Android rebuild ErrorBody from a Parcel through its protected constructor and allocate
 * ErrorBody arrays of a requested size.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class ErrorBodyCreator implements Parcelable.Creator<ErrorBody> {
    @Override
    public ErrorBody createFromParcel(Parcel source) {
        return new ErrorBody(source);
    }

    @Override
    public ErrorBody[] newArray(int size) {
        return new ErrorBody[size];
    }
}

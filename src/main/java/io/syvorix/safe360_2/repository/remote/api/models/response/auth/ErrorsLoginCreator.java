/*
 * Lets Android rebuild ErrorsLogin from a Parcel through its protected constructor and allocate
 * ErrorsLogin arrays of any requested size.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class ErrorsLoginCreator implements Parcelable.Creator<ErrorsLogin> {
    @Override
    public ErrorsLogin createFromParcel(Parcel source) {
        return new ErrorsLogin(source);
    }

    @Override
    public ErrorsLogin[] newArray(int size) {
        return new ErrorsLogin[size];
    }
}

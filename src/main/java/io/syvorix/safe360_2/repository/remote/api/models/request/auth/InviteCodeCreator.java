/*
 * Parcelable factory for InviteCode that rebuilds one through its protected Parcel constructor and
 * allocates arrays of null slots.
 */
package io.syvorix.safe360_2.repository.remote.api.models.request.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class InviteCodeCreator implements Parcelable.Creator<InviteCode> {
    @Override
    public InviteCode createFromParcel(Parcel source) {
        return new InviteCode(source);
    }

    @Override
    public InviteCode[] newArray(int size) {
        return new InviteCode[size];
    }
}

/*
 * Rebuilds Members objects from a parcel through its protected Parcel constructor and sizes
 * Members arrays for Android.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response;

import android.os.Parcel;
import android.os.Parcelable;

final class MembersCreator implements Parcelable.Creator<Members> {

    @Override
    public Members createFromParcel(Parcel in) {
        return new Members(in);
    }

    @Override
    public Members[] newArray(int size) {
        return new Members[size];
    }
}

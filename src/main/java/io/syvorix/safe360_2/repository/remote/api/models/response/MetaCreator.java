/*
 * Rebuilds Meta objects from a parcel through Meta's protected Parcel constructor and sizes Meta
 * arrays for Android.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response;

import android.os.Parcel;
import android.os.Parcelable;

final class MetaCreator implements Parcelable.Creator<Meta> {

    @Override
    public Meta createFromParcel(Parcel in) {
        return new Meta(in);
    }

    @Override
    public Meta[] newArray(int size) {
        return new Meta[size];
    }
}

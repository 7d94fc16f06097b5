/*
 * Rebuilds JWToken from a Parcel through its protected constructor and allocates JWToken arrays
 * for Android's Parcelable machinery.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class JWTokenCreator implements Parcelable.Creator<JWToken> {
    @Override
    public JWToken createFromParcel(Parcel source) {
        return new JWToken(source);
    }

    @Override
    public JWToken[] newArray(int size) {
        return new JWToken[size];
    }
}

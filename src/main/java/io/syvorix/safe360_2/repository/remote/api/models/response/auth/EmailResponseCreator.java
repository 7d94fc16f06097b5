/*
 * Rebuilds EmailResponse objects from a Parcel through the protected Parcel constructor, and makes
 * typed arrays for Android's Parcelable machinery.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.auth;

import android.os.Parcel;
import android.os.Parcelable;

final class EmailResponseCreator implements Parcelable.Creator<EmailResponse> {
    @Override
    public EmailResponse createFromParcel(Parcel source) {
        return new EmailResponse(source);
    }

    @Override
    public EmailResponse[] newArray(int size) {
        return new EmailResponse[size];
    }
}

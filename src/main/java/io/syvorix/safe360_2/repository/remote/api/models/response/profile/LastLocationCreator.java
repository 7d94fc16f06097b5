/*
 * Rebuilds LastLocation2 objects from a Parcel through the protected constructor, which it can
 * reach because both classes share a package.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.profile;

import android.os.Parcel;
import android.os.Parcelable;

final class LastLocationCreator implements Parcelable.Creator<LastLocation2> {
  @Override public LastLocation2 createFromParcel(Parcel in) {
    return new LastLocation2(in);
  }

  @Override public LastLocation2[] newArray(int size) {
    return new LastLocation2[size];
  }
}

/*
 * Rebuilds LastLocation2 objects from a Parcel, and makes typed arrays, on behalf of
 * LastLocation2.CREATOR.
 */
package io.syvorix.safe360_2.services.component.push;

import android.os.Parcel;
import android.os.Parcelable;

final class LastLocationCreator implements Parcelable.Creator<LastLocation2> {
  @Override
  public LastLocation2 createFromParcel(Parcel in) {
    // Delegates to the protected Parcel constructor, which reads both doubles in write order.
    return new LastLocation2(in);
  }

  @Override
  public LastLocation2[] newArray(int size) {
    return new LastLocation2[size];
  }
}

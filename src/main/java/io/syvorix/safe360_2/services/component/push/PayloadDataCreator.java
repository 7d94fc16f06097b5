/*
 * Rebuilds PayloadData from a Parcel, and makes typed arrays, on behalf of PayloadData.CREATOR.
 */
package io.syvorix.safe360_2.services.component.push;

import android.os.Parcel;
import android.os.Parcelable;

final class PayloadDataCreator implements Parcelable.Creator<PayloadData> {
  @Override
  public PayloadData createFromParcel(Parcel in) {
    // Uses the protected constructor, which reads fields in writeToParcel's order.
    return new PayloadData(in);
  }

  @Override
  public PayloadData[] newArray(int size) {
    return new PayloadData[size];
  }
}

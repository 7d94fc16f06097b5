/*
 * Rebuilds Member objects from a parcel through Member's protected Parcel constructor and sizes
 * typed Member arrays for Android.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response;

import android.os.Parcel;
import android.os.Parcelable;

final class MemberCreator implements Parcelable.Creator<Member> {

    @Override
    public Member createFromParcel(Parcel in) {
        return new Member(in);
    }

    @Override
    public Member[] newArray(int size) {
        return new Member[size];
    }
}

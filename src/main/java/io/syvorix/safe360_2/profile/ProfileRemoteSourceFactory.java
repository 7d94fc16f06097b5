package io.syvorix.safe360_2.profile;

import android.content.Context;

import dagger.internal.Factory;

import io.syvorix.safe360_2.data.call.ApiCaller;

public final class ProfileRemoteSourceFactory implements Factory<ProfileRemoteSource> {
  /**
   * The constructor is package-private, so code outside this package gets instances only through
   * this method, a new one per call.
   */
  public static ProfileRemoteSource newInstance(ApiCaller serviceFactory, Context context) {
    return new ProfileRemoteSource(serviceFactory, context);
  }
}

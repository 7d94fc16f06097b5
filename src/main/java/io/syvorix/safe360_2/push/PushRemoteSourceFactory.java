package io.syvorix.safe360_2.push;

import android.content.Context;

import dagger.internal.Factory;

import io.syvorix.safe360_2.data.call.ApiCaller;

public final class PushRemoteSourceFactory implements Factory<PushRemoteSource> {
  /**
   * The constructor is package-private, so code outside this package gets instances only through
   * this method, a new one per call.
   */
  public static PushRemoteSource newInstance(ApiCaller serviceFactory, Context context) {
    return new PushRemoteSource(serviceFactory, context);
  }
}

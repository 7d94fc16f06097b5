package io.syvorix.safe360_2.auth;

import android.content.Context;

import dagger.internal.Factory;

import io.syvorix.safe360_2.data.call.ApiCaller;

public final class AuthRemoteSourceFactory implements Factory<AuthRemoteSource> {
  /**
   * The constructor is package-private, so code outside this package gets instances only through
   * this method, a new one per call.
   */
  public static AuthRemoteSource newInstance(ApiCaller serviceFactory, Context context) {
    return new AuthRemoteSource(serviceFactory, context);
  }
}

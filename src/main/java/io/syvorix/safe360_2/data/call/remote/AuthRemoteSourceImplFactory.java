package io.syvorix.safe360_2.data.call.remote;

import android.content.Context;

import dagger.internal.Factory;

import io.syvorix.safe360_2.data.call.ApiCaller;

public final class AuthRemoteSourceImplFactory implements Factory<AuthRemoteSourceImpl> {
  /**
   * Every call returns a new instance; nothing is cached here.
   */
  public static AuthRemoteSourceImpl newInstance(ApiCaller apiCaller, Context context) {
    return new AuthRemoteSourceImpl(apiCaller, context);
  }
}

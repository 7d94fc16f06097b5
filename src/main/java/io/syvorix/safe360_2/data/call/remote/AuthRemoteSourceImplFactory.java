package io.syvorix.safe360_2.data.call.remote;

import android.content.Context;

import d.a.b_2;

import io.syvorix.safe360_2.data.call.ApiCaller;

public final class AuthRemoteSourceImplFactory implements b_2<AuthRemoteSourceImpl> {
  /**
   * Every call returns a new instance; nothing is cached here.
   */
  public static AuthRemoteSourceImpl newInstance(ApiCaller apiCaller, Context context) {
    return new AuthRemoteSourceImpl(apiCaller, context);
  }
}

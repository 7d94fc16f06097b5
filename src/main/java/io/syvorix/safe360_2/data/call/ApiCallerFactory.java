package io.syvorix.safe360_2.data.call;

import android.content.Context;

import c.g.c.q;

import d.a.b_2;

import io.syvorix.safe360_2.data.interceptor.RetrofitProvider;

public final class ApiCallerFactory implements b_2<ApiCaller> {
  /**
   * Every call constructs a new ApiCaller, resetting its static messages and language.
   */
  public static ApiCaller newInstance(RetrofitProvider provider, q converter, Context context) {
    return new ApiCaller(provider, converter, context);
  }
}

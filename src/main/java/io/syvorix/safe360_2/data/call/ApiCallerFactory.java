package io.syvorix.safe360_2.data.call;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.Factory;

import io.syvorix.safe360_2.data.interceptor.RetrofitProvider;

public final class ApiCallerFactory implements Factory<ApiCaller> {
  /**
   * Every call constructs a new ApiCaller, resetting its static messages and language.
   */
  public static ApiCaller newInstance(RetrofitProvider provider, Gson converter, Context context) {
    return new ApiCaller(provider, converter, context);
  }
}

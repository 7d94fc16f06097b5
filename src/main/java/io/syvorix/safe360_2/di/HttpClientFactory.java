package io.syvorix.safe360_2.di;

import android.content.Context;

public final class HttpClientFactory implements d.a.b_2<m.a.a.a.a_2> {
  private final AppModule module;

  private final f.a.a_2<Context> contextProvider;

  public HttpClientFactory(AppModule module, f.a.a_2<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public m.a.a.a.a_2 get() {
    // The context is fetched from contextProvider on every get(). That context, not the module's
    // stored one, reaches the client.
    return proxyProvideHttpClient(module, contextProvider.get());
  }

  public static m.a.a.a.a_2 proxyProvideHttpClient(AppModule instance, Context context) {
      return d.a.c_2.a(
              instance.provideHttpClient(context),
              "Cannot return null from a non-@Nullable @Provides method");
  }
}

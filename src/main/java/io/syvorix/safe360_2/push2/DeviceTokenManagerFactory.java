package io.syvorix.safe360_2.push2;

import io.syvorix.safe360_2.data.CombinedRepository;

/**
 * The constructor is package-private, so code outside push2 builds the manager through
 * newInstance.
 */
public final class DeviceTokenManagerFactory implements d.a.b_2<DeviceTokenManager> {

  public static DeviceTokenManager newInstance(CombinedRepository api, e.b.b.b_2 disposables) {
    return new DeviceTokenManager(api, disposables);
  }
}

package io.syvorix.safe360_2.services.component.push;

import io.syvorix.safe360_2.push2.DeviceTokenManager;

public final class PushNotificationService_MembersInjector
    implements dagger.MembersInjector<PushNotificationService> {

  public static void injectDeviceTokenRepository(
      PushNotificationService instance, DeviceTokenManager deviceTokenRepository) {
    // Assigns the field directly, which is why it cannot be private.
    instance.deviceTokenRepository = deviceTokenRepository;
  }
}

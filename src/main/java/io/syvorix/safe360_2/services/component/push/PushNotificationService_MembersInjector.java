/*
 * Sets the DeviceTokenManager on a PushNotificationService by writing its package-visible field
 * directly, taking the value from a Provider each time injectMembers runs.
 */
package io.syvorix.safe360_2.services.component.push;

import io.syvorix.safe360_2.push2.DeviceTokenManager;

import javax.inject.Provider;

public final class PushNotificationService_MembersInjector
    implements dagger.MembersInjector<PushNotificationService> {
  private final Provider<DeviceTokenManager> deviceTokenRepositoryProvider;

  public PushNotificationService_MembersInjector(
      Provider<DeviceTokenManager> deviceTokenRepositoryProvider) {
    this.deviceTokenRepositoryProvider = deviceTokenRepositoryProvider;
  }

  @Override
  public void injectMembers(PushNotificationService instance) {
    injectDeviceTokenRepository(instance, deviceTokenRepositoryProvider.get());
  }

  /**
   * Static, so an injection component can assign a manager it already holds without going through
   * a Provider.
   */
  public static void injectDeviceTokenRepository(
      PushNotificationService instance, DeviceTokenManager deviceTokenRepository) {
    instance.deviceTokenRepository = deviceTokenRepository;
  }
}

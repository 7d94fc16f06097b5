/*
 * Receives the outcome of registering a refreshed push token for PushNotificationService and only
 * logs it under that service's tag: debug on a successful response, info on failure.
 */
package io.syvorix.safe360_2.services.component.push;

import io.syvorix.safe360_2.push2.PushCallbacks;
import io.syvorix.safe360_2.repository.remote.api.models.response.base.BaseResponse;
import io.syvorix.safe360_2.analytics.Logger;

class DeviceTokenCallback implements PushCallbacks.PushCallback {
  final PushNotificationService service;

  DeviceTokenCallback(final PushNotificationService service) {
    this.service = service;
  }

  @Override
  public void onSuccess(final BaseResponse baseResponse) {
    // A response that arrives but does not report success is not logged at all.
    if (baseResponse.isSuccess()) {
      Logger.logDebug(service.tag, "Updated device token registered");
    }
  }
  @Override
  public void onFailure() {
    Logger.logInfo(service.tag, "Updated device token not registered");
  }
}

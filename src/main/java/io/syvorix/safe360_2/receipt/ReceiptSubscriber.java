/*
 * Receives the single result of a receipt verification request, records the subscription-active
 * flag in the manager's preferences, and then passes the response or the error text on to the
 * listener. Preferences are written before the listener is called, so a listener that reads them
 * already sees the new value.
 */
package io.syvorix.safe360_2.receipt;

import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;
import io.syvorix.safe360_2.analytics.EventTracker;

import java.util.HashMap;

class ReceiptSubscriber extends io.reactivex.observers.DisposableSingleObserver<BaseReceiptResponse> {
  
  final ReceiptCallbacks.ReceiptListener listener;
  final ReceiptManager manager;
  
  ReceiptSubscriber(ReceiptManager manager, ReceiptCallbacks.ReceiptListener subscriptionCallbacks) {
    this.manager = manager;
    this.listener = subscriptionCallbacks;
  }
  
  @Override
  public void onSuccess(BaseReceiptResponse response) {
    // Stored before the payment-state check, so an inactive response clears the flag even when it
    // carries no receipt.
    manager.preferences.setSubscriptionActive(response.isActive());
    if (response.getReceipt() != null &&
      response.getReceipt().getPaymentState() != null &&
      response.getReceipt().getPaymentState() == 1 &&
      response.isActive()) {
      // The subscribe event is reported only once, while the trial flag is still set
      if (manager.preferences.getTrialSubscription()) {
        manager.preferences.setTrialSubscription(false);
        HashMap<String, Object> eventValue = new HashMap<>();
        EventTracker.trackEvent(manager.context, "af_subscribe", eventValue);
      }
    }
    listener.onReceiptLoaded(response);
  }

  @Override
  public void onError(Throwable e) {
    // Any failure counts as inactive, the same as a response whose active flag is false.
    manager.preferences.setSubscriptionActive(false);
    listener.onReceiptError(e.toString());
  }
}

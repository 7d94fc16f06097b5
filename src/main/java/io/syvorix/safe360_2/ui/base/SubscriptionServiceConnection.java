/*
 * Receives the SubscriptionService connection for a BaseSubscriptionActivity. On connect it stores
 * the service, notifies the listener, marks the activity bound and starts a query for active
 * purchases. On disconnect it clears the flag and the reference.
 */
package io.syvorix.safe360_2.ui.base;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import io.syvorix.safe360_2.services.component.subscription.SubscriptionService;

class SubscriptionServiceConnection implements ServiceConnection {
    final BaseSubscriptionActivity activity;

    SubscriptionServiceConnection(BaseSubscriptionActivity ref) {
        activity = ref;
    }

    @Override
    public void onServiceConnected(ComponentName className,
                                   IBinder service) {
        if (service instanceof SubscriptionService.LocalBinder) {
            SubscriptionService.LocalBinder binder = (SubscriptionService.LocalBinder) service;
            activity.subscriptionService = binder.getService();

            // The listener is notified before isBound is set and before the purchase query starts.
            if (activity.subscriptionListener != null) {
                activity.subscriptionListener.onSubscriptionServiceReady(activity.subscriptionService);
            }

            // isBound lets onStop call unbindService; before this point the activity does not
            // unbind.
            activity.isBound = true;

            if (activity.subscriptionService != null) {
                // The null check guards against getService returning null, so no query is started
                // without a service.
                activity.subscriptionService.queryActivePurchases();
            }
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName arg0) {
        // After a disconnect onStop skips unbinding, and later code sees a null
        // subscriptionService.
        activity.isBound = false;
        activity.subscriptionService = null;
    }
}

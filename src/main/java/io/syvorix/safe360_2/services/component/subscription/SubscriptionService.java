/*
 * Bound Android service that wraps the Play Billing client. onCreate injects dependencies and
 * starts a connection, whose setup listener queries purchase history and loads subscription and
 * lifetime product details. Activities bind through LocalBinder, call subscribe or
 * subscribeWithDetails to open the purchase flow, and register a ReceiptCallback. Completed
 * purchases and the newest history record are sent to ReceiptManager for a receipt, and the result
 * comes back through ReceiptResultListener. The helper listener classes read and write this
 * service's package-private fields directly.
 */
package io.syvorix.safe360_2.services.component.subscription;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;

import androidx.appcompat.app.AppCompatActivity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchaseHistoryRecord;
import com.android.billingclient.api.PurchaseHistoryResponseListener;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsParams;

import io.syvorix.safe360_2.SafeControlApplication;
import io.syvorix.safe360_2.e.marker.PurchaseListener;
import io.syvorix.safe360_2.receipt.ReceiptCallbacks;
import io.syvorix.safe360_2.receipt.ReceiptManager;
import io.syvorix.safe360_2.util2.AppConstants;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.util2.ValueChecks;
import io.syvorix.safe360_2.analytics.Analytics;
import io.syvorix.safe360_2.analytics.Logger;
import io.syvorix.safe360_2.ui.component.authorization.AuthTypeActivity;
import io.syvorix.safe360_2.ui.component.subscription.defaultActivity.SubscriptionActivity;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public class SubscriptionService extends Service implements SubscriptionListener {
    /**
     * Shared with the helper listeners for their log lines, and used as the name of the background
     * HandlerThread.
     */
    final String logTag = SubscriptionService.class.getSimpleName();
    ReceiptManager repository;
    private BillingClient billingClient;
    private List<SkuDetails> productDetails;
    /**
     * Read by ReceiptResultListener whenever a receipt arrives; while null, results are dropped.
     */
    ReceiptCallback receiptCallback;
    UserPreferences preferences;
    private IBinder binder = new LocalBinder();
    /**
     * Set true when setup succeeds, and false on a failed setup, disconnect or destroy.
     */
    AtomicBoolean billingReady = new AtomicBoolean();
    /**
     * Bound to a dedicated HandlerThread created in onCreate; onDestroy clears its pending
     * messages.
     */
    private Handler handler = null;
    /**
     * Last activity passed to subscribe; processPurchases checks its type to pick analytics event
     * names.
     */
    private AppCompatActivity activity;
    /**
     * Listener to the updates that happen when purchases list was updated or purchase was completed.
     */
    private PurchasesUpdatedListener purchaseUpdateListener = (billingResult, purchases) -> {
        // On success the purchases go to receipt lookup and product details are reloaded for the
        // last registered listener. Any other code, including a user cancelling, only reports an
        // exception.
        if (billingResult.getResponseCode() == 0) {
            processPurchases(purchases);
            loadProducts(this.productsListener);
        } else {
            Logger.logException(new Throwable("Purchase failed code: " + billingResult));
        }
    };

    /**
     * Set by loadProducts and reused on purchase updates and after billing setup, so the most
     * recently passed listener receives each reload.
     */
    PurchaseListener productsListener;

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        ((SafeControlApplication) getApplicationContext()).getApiClient().inject(this);
        // Injection on the line above fills repository and preferences before any billing callback
        // can reach repository.
        HandlerThread handlerThread = new HandlerThread(logTag);
        handlerThread.start();
        handler = new Handler(handlerThread.getLooper());
        // billingSetupListener is declared further down, but as a field initializer it is already
        // set when onCreate runs.
        billingClient = BillingClient.newBuilder(this).setListener(purchaseUpdateListener).enablePendingPurchases().build();
        billingClient.startConnection(billingSetupListener);
    }

    @Override
    public void onDestroy() {
        // Pending handler work is cleared and the ready flag dropped before the billing connection
        // is ended.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
        billingReady.set(false);
        if (billingClient != null) {
            billingClient.endConnection();
        }
        super.onDestroy();
    }

    @Override
    public void onRebind(Intent intent) {
        super.onRebind(intent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY: the system does not recreate the service after killing it unless start
        // intents are pending.
        return Service.START_NOT_STICKY;
    }

    /**
     * Setup callback to handle connecting a products and outcomes.
     */
    private BillingClientStateListener billingSetupListener = new BillingSetupListener(this);

    /**
     * Analytics and the receipt request use only the first purchase, and its first SKU serves as
     * both receipt id and product id. A null list does nothing.
     */
    private void processPurchases(List<Purchase> purchases) {
        if (purchases != null) {
            String eventName = "";
            // Event-specific analytics fires only when the purchasing screen is a
            // SubscriptionActivity with an event name. A known show-event maps to its press-event
            // key: SUB_SHOW_ONE_PEOPLE adds SUB_PRESS_ONE_PEOPLE = true. An unknown name adds only
            // the receipt id.
            if(activity instanceof SubscriptionActivity && ((SubscriptionActivity) activity).getAppsFlayerEvent() != null){
                eventName = ((SubscriptionActivity) activity).getAppsFlayerEvent();
                Map<String, Object> map = new HashMap<>();
                switch(eventName) {
                    case "SUB_SHOW_ALL_PEOPLE":
                        map.put("SUB_PRESS_ALL_PEOPLE", true);
                        break;
                    case "SUB_SHOW_ONE_PEOPLE":
                        map.put("SUB_PRESS_ONE_PEOPLE", true);
                        break;
                    case "SUBSCRIPTION_SHOW_INVITE":
                        map.put("SUBSCRIPTION_PRESS_INVITE", true);
                        break;
                    case "SUBSCRIPTION_SHOW_INVITATION":
                        map.put("SUBSCRIPTION_PRESS_INVITATION", true);
                        break;
                }
                map.put("af_receipt_id", purchases.get(0).getSkus().get(0));
                Analytics.instance.trackEventWithValues(getApplicationContext(), "af_purchase", map);
            }

            // A second af_purchase event goes out for every non-null list, keyed by whether the
            // purchasing screen was AuthTypeActivity.
            String currentEvent = activity instanceof AuthTypeActivity?"Subscrition_press_1":"Subscrition_press_2";
            Map<String, Object> eventValues = new HashMap<>();
            eventValues.put(currentEvent, true);
            eventValues.put("af_receipt_id", purchases.get(0).getSkus().get(0));
            Analytics.instance.trackEventWithValues(getApplicationContext(), "af_purchase", eventValues);

            // receiptListener is a field initialized at construction, so it is already set when
            // purchases arrive.
            repository.fetchReceipt(purchases.get(0).getPurchaseToken(), purchases.get(0).getSkus().get(0), receiptListener);
        }
    }

    /**
     * Listener used to check if there still are some active purchases if needed.
     */
    private PurchaseHistoryResponseListener purchaseHistoryListener = (billingResult, purchases) -> {
        // Non-OK results and an empty history are ignored, and no callback fires.
        if (billingResult.getResponseCode() == 0) {
            if (purchases.size() > 0) {
                // Keeps the record with the largest purchase time; times 100, 300 and 200 select
                // the 300 record. On ties the earlier record in list order stays.
                Long time = 0L;
                PurchaseHistoryRecord currentPurchase = purchases.get(0);
                for (PurchaseHistoryRecord p : purchases) {
                    if (p.getPurchaseTime() > time) {
                        currentPurchase = p;
                        time = p.getPurchaseTime();
                    }
                }
                repository.fetchReceipt(currentPurchase.getPurchaseToken(), currentPurchase.getSkus().get(0), this.receiptListener);
            }
        }
    };

    /**
     * Does nothing when the client is missing or not connected, and queries subscription ("subs")
     * history only.
     */
    public void queryActivePurchases() {
        if (billingClient != null && billingClient.isReady()) {
            billingClient.queryPurchaseHistoryAsync("subs", purchaseHistoryListener);
        }
    }

    /**
     * If products were not loaded or the id is unknown, findProductDetails returns null, and that
     * null goes to the flow builder.
     */
    public void subscribe(AppCompatActivity activity, String productID) {
        this.activity = activity;
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(findProductDetails(productID)).build();
        // This code only reports whether the flow launched; the purchase outcome arrives later in
        // purchaseUpdateListener.
        int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
        Logger.logDebug(logTag, "subscribe response code " + responseCode);
    }


    /**
     * Same as subscribe, but with details the caller already holds, so the cached list is not
     * searched.
     */
    public void subscribeWithDetails(AppCompatActivity activity, SkuDetails product) {
        this.activity = activity;
        BillingFlowParams flowParams = BillingFlowParams.newBuilder()
            .setSkuDetails(product).build();
        int responseCode = billingClient.launchBillingFlow(activity, flowParams).getResponseCode();
        Logger.logDebug(logTag, "subscribe response code " + responseCode);
    }

    /**
     * Linear search that returns the first entry whose SKU equals the id, or null.
     */
    private SkuDetails findProductDetails(String productID) {
        SkuDetails detail = null;
        if (productDetails != null) {
            for (SkuDetails d : productDetails) {
                if (Objects.equals(d.getSku(), productID)) {
                    detail = d;
                    break;
                }
            }
        }
        return detail;
    }

    /**
     * Chains two queries: subscription ids first, then lifetime ids as one-time ("inapp")
     * products. The second starts inside the first's callback so the two lists can be merged in
     * order.
     */
    public void loadProducts(PurchaseListener listener) {
        productsListener = listener;
        SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder()
            .setSkusList(AppConstants.SUBSCRIPTION_IDS)
            .setType("subs");

        SkuDetailsParams.Builder lifeTimeParams = SkuDetailsParams.newBuilder()
            .setSkusList(AppConstants.LIFETIME_IDS)
            .setType("inapp");

        billingClient.querySkuDetailsAsync(params.build(), (billingResult, skuDetailsList) -> {
            // Neither query's result code is checked; the list is used as the library returns it.
            productDetails = skuDetailsList;
            billingClient.querySkuDetailsAsync(lifeTimeParams.build(), (billingResult1, list) -> {
                // With subscriptions present, lifetime details are appended to that same list;
                // otherwise the lifetime list replaces it. For example, 3 subscriptions and 1
                // lifetime item give 4 entries, subscriptions first.
                if (!ValueChecks.isEmptyList(skuDetailsList)) {
                    productDetails.addAll(list);
                } else {
                    productDetails = list;
                }
                // The listener hears nothing when the merged list is empty.
                if (listener != null && !ValueChecks.isEmptyList(productDetails)) {
                    listener.onPurchasesUpdated(productDetails);
                }
            });
        });
    }

    /**
     * One listener instance serves both receipt paths, purchase updates and history lookup.
     */
    public ReceiptCallbacks.ReceiptListener receiptListener = new ReceiptResultListener(this);

    public void setReceiptCallback(ReceiptCallback receiptCallback) {
        this.receiptCallback = receiptCallback;
    }

    /**
     * Returned from onBind; it lets a bound client in the same process reach this service instance
     * directly.
     */
    public class LocalBinder extends Binder {
        public SubscriptionService getService() {
            return SubscriptionService.this;
        }
    }
}

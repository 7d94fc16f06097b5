package io.syvorix.safe360_2.receipt;

import android.content.Context;

import io.syvorix.safe360_2.data.CombinedRepository;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Starts receipt verification requests and registers each subscriber with billing.
 */
public class ReceiptManager implements ReceiptCallbacks {
  
  private e.b.b.c_2 disposable;
  private CombinedRepository api;
  private e.b.b.b_2 billing;
  final UserPreferences preferences;
  Context context;
  
  public ReceiptManager(CombinedRepository api, e.b.b.b_2 billing, UserPreferences preferences, Context context) {
    this.api = api;
    this.billing = billing;
    this.preferences = preferences;
    this.context = context;
  }
  
  /**
   * Does nothing while billing.e() is true. Otherwise one request starts, with a new subscriber
   * per call.
   */
  public void fetchReceipt(String productId, String purchaseToken, ReceiptListener listener) {
    ReceiptSubscriber subscriber = new ReceiptSubscriber(this, listener);
    if (!billing.e()) {
      api.verifyPurchase(productId, purchaseToken)
        .b(e.b.h.b_2.a())
        .a(e.b.a.b.b_2.a())
        .c(subscriber);
      // The subscriber itself is stored, so it must also be an e.b.b.c_2, or this cast throws
      // ClassCastException.
      disposable = (e.b.b.c_2) subscriber;
      billing.b(disposable);
    }
  }

  /**
   * Calls billing.a() only while billing.e() is false.
   */
  public void dispose() {
    if (!billing.e()) {
      billing.a();
    }
  }
  
}

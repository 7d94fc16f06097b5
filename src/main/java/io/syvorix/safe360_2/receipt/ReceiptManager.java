package io.syvorix.safe360_2.receipt;

import android.content.Context;

import io.syvorix.safe360_2.data.CombinedRepository;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Starts receipt verification requests and registers each subscriber with billing.
 */
public class ReceiptManager implements ReceiptCallbacks {
  
  private io.reactivex.disposables.Disposable disposable;
  private CombinedRepository api;
  private io.reactivex.disposables.CompositeDisposable billing;
  final UserPreferences preferences;
  Context context;
  
  public ReceiptManager(CombinedRepository api, io.reactivex.disposables.CompositeDisposable billing, UserPreferences preferences, Context context) {
    this.api = api;
    this.billing = billing;
    this.preferences = preferences;
    this.context = context;
  }
  
  /**
   * Does nothing while billing.isDisposed() is true. Otherwise one request starts, with a new subscriber
   * per call.
   */
  public void fetchReceipt(String productId, String purchaseToken, ReceiptListener listener) {
    ReceiptSubscriber subscriber = new ReceiptSubscriber(this, listener);
    if (!billing.isDisposed()) {
      api.verifyPurchase(productId, purchaseToken)
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
        .subscribe(subscriber);
      // The subscriber itself is stored, so it must also be an io.reactivex.disposables.Disposable, or this cast throws
      // ClassCastException.
      disposable = (io.reactivex.disposables.Disposable) subscriber;
      billing.add(disposable);
    }
  }

  /**
   * Calls billing.clear() only while billing.isDisposed() is false.
   */
  public void dispose() {
    if (!billing.isDisposed()) {
      billing.clear();
    }
  }
  
}

/*
 * Declares the listener through which a receipt request reports its response or an error message.
 */
package io.syvorix.safe360_2.receipt;

import io.syvorix.safe360_2.repository.remote.api.models.response.profile.BaseReceiptResponse;

public interface ReceiptCallbacks {
  interface ReceiptListener {
    void onReceiptLoaded(BaseReceiptResponse body);
    void onReceiptError(String message);
  }
}

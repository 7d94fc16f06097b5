/*
 * Wraps a purchase token in a Jackson request body whose only key is "purchase_token"; the token
 * is given to the constructor and has no setter.
 */
package io.syvorix.safe360_2.repository.remote.api.models.request.profile;

import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * ReceiptVerifyingRequest
 */
public class ReceiptVerifyingRequest {

    @JsonProperty("purchase_token")
    private String purchaseToken;

    public ReceiptVerifyingRequest(String purchaseToken) {
        this.purchaseToken = purchaseToken;
    }

    @Override
    public String toString() {
        return
                "ReceiptVerifyingRequest{" +
                        "purchaseToken='" + purchaseToken + '\'' +
                        '}';
    }
}

package io.syvorix.safe360_2.repository.remote.api.models.response.subscription;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.google.gson.annotations.SerializedName;

/**
 * The store receipt inside BaseReceiptResponse. paymentState is null when the key is missing;
 * 1 means the payment was received.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class ReceiptResponse {
  @SerializedName("paymentState")
  @JsonProperty("paymentState")
  private Integer paymentState;

  public Integer getPaymentState() {
    return paymentState;
  }

  @Override public String toString() {
    return "ReceiptResponse{paymentState = '" + paymentState + "'}";
  }
}

/*
 * Models a receipt check reply that both Gson and Jackson can read, mapping expires_date, receipt,
 * isActive and status to fields and keeping the nested receipt as a ReceiptResponse. Equality and
 * hashing use only isActive, status and message, so two replies that differ only in expiry date or
 * receipt compare equal.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.profile;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import com.google.gson.annotations.SerializedName;

import io.syvorix.safe360_2.repository.remote.api.models.response.subscription.ReceiptResponse;

import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseReceiptResponse {
  @SerializedName("expires_date")
  @JsonProperty("expires_date")
  private String expiresDate;
  @SerializedName("receipt")
  @JsonProperty("receipt")
  private ReceiptResponse receipt;
  @SerializedName("isActive")
  @JsonProperty("isActive")
  private boolean isActive;
  @SerializedName("status")
  @JsonProperty("status")
  private int status;
  /**
   * Has only a Jackson name; Gson reads it by its field name, which is the same key.
   */
  @JsonProperty("message")
  private String message;

  public BaseReceiptResponse() {
  }

  /**
   * Leaves expiresDate and receipt null.
   */
  public BaseReceiptResponse(boolean isActive, int status, String message) {
    this.isActive = isActive;
    this.status = status;
    this.message = message;
  }
  public BaseReceiptResponse(boolean isActive) {
    this.isActive = isActive;
  }

  @Override public boolean equals(Object o) {
    if (this == o) return true;
    // Compares against BaseReceiptResponse itself rather than getClass(), so an argument whose
    // class is a subclass is always unequal.
    if (o == null || BaseReceiptResponse.class != o.getClass()) return false;
    BaseReceiptResponse that = (BaseReceiptResponse) o;
    return isActive == that.isActive &&
            status == that.status &&
            Objects.equals(message, that.message);
  }

  public String getExpiresDate() {
    return expiresDate;
  }

  public String getMessage() {
    return message;
  }

  public ReceiptResponse getReceipt() {
    return receipt;
  }

  public int getStatus() {
    return status;
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields that equals compares, so equal objects share a hash.
    return Objects.hash(isActive, status, message);
  }

  public boolean isActive() {
    return isActive;
  }

  public void setActive(boolean active) {
    isActive = active;
  }

  public void setExpiresDate(String expiresDate) {
    this.expiresDate = expiresDate;
  }

  public void setMessage(String message) {
    this.message = message;
  }

  public void setReceipt(ReceiptResponse receipt) {
    this.receipt = receipt;
  }

  public void setStatus(int status) {
    this.status = status;
  }

  @Override public String toString() {
    // A null receipt prints as null; otherwise the receipt's own toString is used.
    return "BaseReceiptResponse{" +
            "isActive=" + isActive +
            ", status=" + status +
            ", message='" + message + '\'' +
            ", receipt='" + receipt + '\'' +
            '}';
  }
}

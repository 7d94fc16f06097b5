/*
 * Holds the success and predefined flags shared by response models that extend it; Jackson fills
 * them from JSON keys of the same names and skips any other key.
 */
package io.syvorix.safe360_2.repository.remote.api.models.response.base;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BaseResponse {
  @JsonProperty("success")
  private boolean success;
  @JsonProperty("predefined")
  private boolean predefined;

  /**
   * Jackson needs this no-argument constructor; both flags stay false until set.
   */
  public BaseResponse() {
  }

  public BaseResponse(boolean success, boolean predefined) {
    this.success = success;
    this.predefined = predefined;
  }

  public boolean isPredefined() {
    return predefined;
  }

  public boolean isSuccess() {
    return success;
  }

  public void setPredefined(boolean predefined) {
    this.predefined = predefined;
  }

  public void setSuccess(boolean success) {
    this.success = success;
  }
}

/*
 * Request body holding one nullable Boolean, which Jackson serializes under the key shareLocation.
 */
package io.syvorix.safe360_2.data.location;

import com.fasterxml.jackson.annotation.JsonProperty;

public class ShareLocationRequest {
    @JsonProperty("shareLocation")
    private Boolean shareLocation;

    public ShareLocationRequest(Boolean shareLocation){
        this.shareLocation = shareLocation;
    }
}

/*
 * Request body that Jackson writes as {"items": [...]}, with each LocationItem serialized by its
 * own mapping; setItems keeps the given list reference, not a copy.
 */
package io.syvorix.safe360_2.repository.remote.api.models.request.profile;

import com.fasterxml.jackson.annotation.JsonProperty;

import io.syvorix.safe360_2.db.model.LocationItem;

import java.util.List;

public class SyncDTO {

    @JsonProperty("items")
    private List<LocationItem> items;

    public void setItems(List<LocationItem> items) {
        this.items = items;
    }

    @Override
    public String toString() {
        return
                "SyncDTO{" +
                        "items = '" + items + '\'' +
                        "}";
    }
}

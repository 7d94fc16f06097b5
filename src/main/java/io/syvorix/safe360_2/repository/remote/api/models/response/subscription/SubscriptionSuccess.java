package io.syvorix.safe360_2.repository.remote.api.models.response.subscription;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

/**
 * Answer of DELETE members/{member_id}. Callers only need the call to succeed; no field of the
 * body is read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class SubscriptionSuccess {
}

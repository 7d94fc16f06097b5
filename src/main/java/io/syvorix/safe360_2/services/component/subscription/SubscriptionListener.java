/*
 * Empty marker interface; SubscriptionService implements it without gaining any methods.
 */
package io.syvorix.safe360_2.services.component.subscription;

public interface SubscriptionListener {
}

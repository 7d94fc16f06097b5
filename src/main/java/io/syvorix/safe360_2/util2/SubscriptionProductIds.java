/*
 * Holds the four subscription product ids in insertion order, read through
 * AppConstants.SUBSCRIPTION_IDS.
 */
package io.syvorix.safe360_2.util2;

import java.util.ArrayList;

final class SubscriptionProductIds extends ArrayList<String> {
  SubscriptionProductIds() {
    add("yearly_subscription");
    add("monthly_subscription");
    add("special_subscription");
    add("three_monthly_subscription");
  }
}

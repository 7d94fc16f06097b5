/*
 * Holds the one lifetime in-app product id, read through AppConstants.LIFETIME_IDS.
 */
package io.syvorix.safe360_2.util2;

import java.util.ArrayList;

final class LifetimeProductIds extends ArrayList<String> {
  LifetimeProductIds() {
    add("io.syvorix.inapp.lifetime");
  }
}

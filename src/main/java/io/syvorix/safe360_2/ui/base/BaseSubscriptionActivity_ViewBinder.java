/*
 * Butter Knife binder for BaseSubscriptionActivity that delegates finding and clearing the
 * toolbar, title and subtitle views to SubscriptionActivityUnbinder.
 */
package io.syvorix.safe360_2.ui.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BaseSubscriptionActivity_ViewBinder implements ViewBinder<BaseSubscriptionActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseSubscriptionActivity target, Object source) {
    return new SubscriptionActivityUnbinder<>(target, finder, source);
  }
}

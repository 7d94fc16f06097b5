/*
 * Butter Knife binder for BasePageFragment that delegates all view work to PageFragmentUnbinder.
 */
package io.syvorix.safe360_2.ui.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BasePageFragment_ViewBinder implements ViewBinder<BasePageFragment> {
  /**
   * The returned unbinder holds the fragment until unbind clears its toolbar field.
   */
  @Override
  public Unbinder bind(Finder finder, BasePageFragment target, Object source) {
    // Only the toolbar is bound; the unbinder constructor performs the lookup itself.
    return new PageFragmentUnbinder<>(target, finder, source);
  }
}

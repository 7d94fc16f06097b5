package io.syvorix.safe360_2.ui.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BaseFragment_ViewBinder implements ViewBinder<BaseFragment> {
  @Override
  public Unbinder bind(Finder finder, BaseFragment target, Object source) {
    // The unbinder's constructor assigns the toolbar and title fields onto the fragment
    // immediately.
    return new FragmentUnbinder<>(target, finder, source);
  }
}

package io.syvorix.safe360_2.ui.base;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

// Generated code from Butter Knife. Do not modify!
public final class BaseActivity_ViewBinder implements ViewBinder<BaseActivity> {
  @Override
  public Unbinder bind(Finder finder, BaseActivity target, Object source) {
    // The unbinder's constructor assigns the toolbar, title and subtitle fields onto the activity
    // immediately.
    return new ActivityUnbinder<>(target, finder, source);
  }
}

package io.syvorix.safe360_2.ui.component.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class MainActivity_ViewBinder implements ViewBinder<MainActivity> {
  /**
   * Every bind returns a new MainActivityBinding built from the target, finder and source.
   */
  @Override public Unbinder bind(Finder finder, MainActivity target,
      Object source) {
    return new MainActivityBinding<>(target, finder, source);
  }
}

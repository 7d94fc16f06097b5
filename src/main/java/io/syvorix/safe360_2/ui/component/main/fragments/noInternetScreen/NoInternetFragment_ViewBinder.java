/*
 * ButterKnife binder for NoInternetFragment: bind returns a NoInternetFragmentUnbinder, which
 * looks up the fragment's views in source.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.noInternetScreen;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class NoInternetFragment_ViewBinder implements ViewBinder<NoInternetFragment> {
  @Override
  public Unbinder bind(Finder finder, NoInternetFragment target, Object source) {
    return new NoInternetFragmentUnbinder<>(target, finder, source);
  }
}

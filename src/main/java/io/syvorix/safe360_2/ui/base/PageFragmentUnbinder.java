/*
 * Binds only the optional toolbar of a BasePageFragment and clears it on unbind.
 */
package io.syvorix.safe360_2.ui.base;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.syvorix.safe.R;

public class PageFragmentUnbinder<T extends BasePageFragment> implements Unbinder {
  protected T target;

  public PageFragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Pages without a toolbar get null, and setupToolbarPadding skips them.
    target.toolbar = finder.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;

    this.target = null;
  }
}

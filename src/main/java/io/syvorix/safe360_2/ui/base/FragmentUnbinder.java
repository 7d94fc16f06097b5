/*
 * Binds the optional toolbar and title views of a BaseFragment and clears them on unbind, which
 * BaseFragment calls from onDestroyView.
 */
package io.syvorix.safe360_2.ui.base;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.syvorix.safe.R;

public class FragmentUnbinder<T extends BaseFragment> implements Unbinder {
  protected T target;

  public FragmentUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // A missing id leaves the field null, which BaseFragment.setupToolbar checks for.
    target.toolbar = finder.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_toolbar_title = finder.findOptionalViewAsType(source, R.id.txt_toolbar_title, "field 'txt_toolbar_title'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // The guard makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txt_toolbar_title = null;

    this.target = null;
  }
}

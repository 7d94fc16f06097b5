/*
 * Binds the optional toolbar, title and subtitle views of a BaseActivity by resource id, and
 * clears them again on unbind.
 */
package io.syvorix.safe360_2.ui.base;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.syvorix.safe.R;

public class ActivityUnbinder<T extends BaseActivity> implements Unbinder {
  protected T target;

  public ActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Optional lookups leave a field null when the layout lacks that id, so layouts without a
    // toolbar still bind.
    target.toolbar = finder.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_toolbar_title = finder.findOptionalViewAsType(source, R.id.txt_toolbar_title, "field 'txt_toolbar_title'", TextView.class);
    target.tvSubTitle = finder.findOptionalViewAsType(source, R.id.txt_toolbar_subtitle, "field 'tvSubTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txt_toolbar_title = null;
    target.tvSubTitle = null;

    this.target = null;
  }
}

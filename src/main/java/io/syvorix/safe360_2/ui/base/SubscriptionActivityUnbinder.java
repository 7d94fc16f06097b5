/*
 * Binds the optional toolbar, title and subtitle views of a BaseSubscriptionActivity, and clears
 * them when the activity is destroyed.
 */
package io.syvorix.safe360_2.ui.base;

import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.syvorix.safe.R;

public class SubscriptionActivityUnbinder<T extends BaseSubscriptionActivity> implements Unbinder {
  protected T target;

  public SubscriptionActivityUnbinder(T target, Finder finder, Object source) {
    this.target = target;

    // Each lookup is optional, so layouts missing any of these ids bind with nulls instead of
    // failing.
    target.toolbar = finder.findOptionalViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.txt_toolbar_title = finder.findOptionalViewAsType(source, R.id.txt_toolbar_title, "field 'txt_toolbar_title'", TextView.class);
    target.tvSubTitle = finder.findOptionalViewAsType(source, R.id.txt_toolbar_subtitle, "field 'tvSubTitle'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.toolbar = null;
    target.txt_toolbar_title = null;
    target.tvSubTitle = null;

    this.target = null;
  }
}

/*
 * Assigns SettingsHolder.rvWrapSettings from the view root by id, requiring a RecyclerView. unbind
 * clears the field and then the target, so calling unbind twice throws IllegalStateException.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.adapter;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import io.syvorix.safe.R;

public class SettingsHolder_Unbinder<T extends SettingsAdapter.SettingsHolder> implements Unbinder {
  protected T target;

  public SettingsHolder_Unbinder(T target, Finder finder, Object source) {
    this.target = target;

    target.rvWrapSettings = finder.findRequiredViewAsType(source, R.id.rv_wrap_settings, "field 'rvWrapSettings'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.rvWrapSettings = null;

    this.target = null;
  }
}

/*
 * Binds a SettingsHolder by constructing a SettingsHolder_Unbinder, which assigns rvWrapSettings
 * in its constructor and is returned so the field can be cleared later.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsAdapter$SettingsHolder_ViewBinder implements ViewBinder<SettingsAdapter.SettingsHolder> {
  @Override
  public Unbinder bind(Finder finder, SettingsAdapter.SettingsHolder target, Object source) {
    return new SettingsHolder_Unbinder<>(target, finder, source);
  }
}

/*
 * Binds a SettingsSubHolder by constructing a SettingsSubHolder_Unbinder, which assigns all six
 * row views in its constructor and is returned so they can be cleared later.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsSubAdapter$SettingsSubHolder_ViewBinder
    implements ViewBinder<SettingsSubAdapter.SettingsSubHolder> {
  @Override
  public Unbinder bind(Finder finder, SettingsSubAdapter.SettingsSubHolder target, Object source) {
    return new SettingsSubHolder_Unbinder<>(target, finder, source);
  }
}

/*
 * Binds a HeaderHolder by constructing a HeaderHolder_Unbinder, which does the view lookups in its
 * constructor and is returned so the fields can be cleared later.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.adapter;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsAdapter$HeaderHolder_ViewBinder implements ViewBinder<SettingsAdapter.HeaderHolder> {
  @Override
  public Unbinder bind(Finder finder, SettingsAdapter.HeaderHolder target, Object source) {
    return new HeaderHolder_Unbinder<>(target, finder, source);
  }
}

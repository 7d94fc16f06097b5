/*
 * ButterKnife ViewBinder for SettingsHolder: bind creates a SettingsHolderViewBinding for the
 * target and source and returns it as the Unbinder.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

public final class SettingsHolder_ViewBinder implements ViewBinder<SettingsHolder> {
    @Override
    public Unbinder bind(Finder finder, SettingsHolder target, Object source) {
        return new SettingsHolderViewBinding<>(target, finder, source);
    }
}

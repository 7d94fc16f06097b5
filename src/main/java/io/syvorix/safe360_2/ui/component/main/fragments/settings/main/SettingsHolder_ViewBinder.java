package io.syvorix.safe360_2.ui.component.main.fragments.settings.main;

import butterknife.Unbinder;
import butterknife.a.d_2;
import butterknife.a.e_2;

/**
 * Creates the binding that fills the fields of SettingsHolder from the given source.
 */
public final class SettingsHolder_ViewBinder implements e_2<SettingsHolder> {
    @Override
    public Unbinder a(d_2 finder, SettingsHolder target, Object source) {
        return new SettingsHolderViewBinding<>(target, finder, source);
    }
}

/*
 * Empty interface implemented by SettingsPresenter; it declares no methods.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter;

public interface SettingsContract {
}

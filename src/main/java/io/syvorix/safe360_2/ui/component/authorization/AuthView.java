/*
 * View contract that the authorization presenter and its callbacks drive: error text, loading and
 * progress flags, enabling buttons and input, and a success signal.
 */
package io.syvorix.safe360_2.ui.component.authorization;

import io.syvorix.safe360_2.ui.base.marker.MarkerDataProvider;

public interface AuthView extends MarkerDataProvider {
    void showError(String msg);

    void setLoading(boolean state);

    void setButtonsEnabled(boolean state);

    void showProgress(boolean showProgr);

    void setInputEnabled(boolean state);

    void showSuccess();
}

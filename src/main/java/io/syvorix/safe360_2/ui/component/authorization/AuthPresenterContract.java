/*
 * Marker interface that AuthPresenter implements; it declares no methods.
 */
package io.syvorix.safe360_2.ui.component.authorization;

public interface AuthPresenterContract {
}

/*
 * Empty interface in the presenter package that declares no members.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

public interface MainPresenterContract {
}

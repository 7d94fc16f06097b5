/*
 * Empty presenter contract for the map screen; MapPresenterImpl implements it.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter;

public interface MapPresenter {
}

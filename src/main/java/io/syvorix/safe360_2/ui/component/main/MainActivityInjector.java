package io.syvorix.safe360_2.ui.component.main;

import d.b_2;

import io.syvorix.safe360_2.ui.component.main.presenter.MainPresenter;
import io.syvorix.safe360_2.ui.component.main.presenter.MainPresenter2;
import io.syvorix.safe360_2.util2.UserPreferences;

import m.a.a.a.a_2;

/**
 * Field injectors for MainActivity; each static method assigns exactly one dependency.
 */
public final class MainActivityInjector implements b_2<MainActivity> {

    /**
     * loadingController receives a MainPresenter2, while presenter4 below receives a
     * MainPresenter.
     */
    public static void injectLoadingController(MainActivity mainActivity, MainPresenter2 mainPresenter) {
        mainActivity.loadingController = mainPresenter;
    }

    public static void injectPreferences(MainActivity mainActivity, UserPreferences userPreferences) {
        mainActivity.preferences = userPreferences;
    }

    public static void injectPresenterRef(MainActivity mainActivity, a_2 presenterRef) {
        mainActivity.presenterRef = presenterRef;
    }

    public static void injectMainPresenter(MainActivity mainActivity, MainPresenter mainPresenter) {
        mainActivity.presenter4 = mainPresenter;
    }

    public static void injectDisposables(MainActivity mainActivity, e.b.b.b_2 disposables) {
        mainActivity.disposables = disposables;
    }
}

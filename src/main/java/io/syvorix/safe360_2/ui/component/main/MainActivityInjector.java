package io.syvorix.safe360_2.ui.component.main;

import dagger.MembersInjector;

import io.syvorix.safe360_2.ui.component.main.presenter.MainPresenter;
import io.syvorix.safe360_2.ui.component.main.presenter.MainPresenter2;
import io.syvorix.safe360_2.util2.UserPreferences;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

/**
 * Field injectors for MainActivity; each static method assigns exactly one dependency.
 */
public final class MainActivityInjector implements MembersInjector<MainActivity> {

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

    public static void injectPresenterRef(MainActivity mainActivity, ReactiveLocationProvider presenterRef) {
        mainActivity.presenterRef = presenterRef;
    }

    public static void injectMainPresenter(MainActivity mainActivity, MainPresenter mainPresenter) {
        mainActivity.presenter4 = mainPresenter;
    }

    public static void injectDisposables(MainActivity mainActivity, io.reactivex.disposables.CompositeDisposable disposables) {
        mainActivity.disposables = disposables;
    }
}

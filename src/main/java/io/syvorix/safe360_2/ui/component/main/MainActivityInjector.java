/*
 * Dagger members injector that fills five MainActivity fields: presenter with a MainPresenter2,
 * preferences, presenterRef with a ReactiveLocationProvider, mainPresenter, and disposables.
 * injectMembers calls get() on each provider once per injection, in that order, and passes each
 * value to a static setter. Three public entry points only delegate to a direct setter:
 * injectUserSession, injectHttpClient and injectBus. Either name therefore writes the same field.
 */
package io.syvorix.safe360_2.ui.component.main;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.syvorix.safe360_2.ui.component.main.presenter.MainPresenter;
import io.syvorix.safe360_2.ui.component.main.presenter.MainPresenter2;
import io.syvorix.safe360_2.util2.UserPreferences;

import pl.charmas.android.reactivelocation2.ReactiveLocationProvider;

public final class MainActivityInjector implements MembersInjector<MainActivity> {
    private final Provider<MainPresenter2> presenterProvider;
    private final Provider<UserPreferences> preferencesProvider;
    /**
     * Despite the name, this provides the ReactiveLocationProvider stored in
     * MainActivity.presenterRef.
     */
    private final Provider<ReactiveLocationProvider> presenterRefProvider;
    private final Provider<MainPresenter> mainPresenterProvider;
    private final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;

    public MainActivityInjector(Provider<MainPresenter2> presenterProvider, Provider<UserPreferences> preferencesProvider,
                                Provider<ReactiveLocationProvider> presenterRefProvider, Provider<MainPresenter> mainPresenterProvider,
                                Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider) {
        this.presenterProvider = presenterProvider;
        this.preferencesProvider = preferencesProvider;
        this.presenterRefProvider = presenterRefProvider;
        this.mainPresenterProvider = mainPresenterProvider;
        this.disposablesProvider = disposablesProvider;
    }

    @Override
    public void injectMembers(MainActivity instance) {
        // Whether get() yields a fresh or shared instance is decided by the component's scopes,
        // not here.
        injectUserSession(instance, presenterProvider.get());
        injectPreferences(instance, preferencesProvider.get());
        injectHttpClient(instance, presenterRefProvider.get());
        injectMainPresenter(instance, mainPresenterProvider.get());
        injectBus(instance, disposablesProvider.get());
    }

    /**
     * The names the component calls the setters by.
     */
    public static void injectUserSession(MainActivity mainActivity, MainPresenter2 mainPresenter) {
        // Writes MainActivity.presenter through injectLoadingController.
        injectLoadingController(mainActivity, mainPresenter);
    }

    public static void injectHttpClient(MainActivity mainActivity, ReactiveLocationProvider presenterRef) {
        // Writes MainActivity.presenterRef through injectPresenterRef.
        injectPresenterRef(mainActivity, presenterRef);
    }

    public static void injectBus(MainActivity mainActivity, io.reactivex.disposables.CompositeDisposable disposables) {
        // Writes MainActivity.disposables through injectDisposables.
        injectDisposables(mainActivity, disposables);
    }


    /**
     * The static setters assign fields directly, which requires those MainActivity fields to be
     * non-private and this class to share their package.
     */
    public static void injectLoadingController(MainActivity mainActivity, MainPresenter2 mainPresenter) {
        mainActivity.presenter = mainPresenter;
    }

    public static void injectPreferences(MainActivity mainActivity, UserPreferences userPreferences) {
        mainActivity.preferences = userPreferences;
    }

    public static void injectPresenterRef(MainActivity mainActivity, ReactiveLocationProvider presenterRef) {
        mainActivity.presenterRef = presenterRef;
    }

    public static void injectMainPresenter(MainActivity mainActivity, MainPresenter mainPresenter) {
        mainActivity.mainPresenter = mainPresenter;
    }

    public static void injectDisposables(MainActivity mainActivity, io.reactivex.disposables.CompositeDisposable disposables) {
        mainActivity.disposables = disposables;
    }
}

/*
 * Builds MainPresenter2 for dependency injection. The constructor keeps four providers, one for
 * each presenter dependency. get() resolves all four and passes them to newInstance, and create
 * takes ready values for the same path. newInstance is the single place that calls the
 * package-private constructor, so every path ends there.
 */
package io.syvorix.safe360_2.ui.component.main.presenter;

import dagger.internal.Factory;

import javax.inject.Provider;

import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.push2.DeviceTokenManager;
import io.syvorix.safe360_2.receipt.ReceiptManager;
import io.syvorix.safe360_2.profile2.ProfileManager;

public final class MainPresenter_Factory implements Factory<MainPresenter2> {
    private final Provider<PlacesReadInteractor> interactorProvider;
    private final Provider<ProfileManager> statusInteractorProvider;
    private final Provider<ReceiptManager> onStopProvider;
    private final Provider<DeviceTokenManager> registerDeviceTokenProvider;

    public MainPresenter_Factory(Provider<PlacesReadInteractor> interactorProvider, Provider<ProfileManager> statusInteractorProvider,
                                 Provider<ReceiptManager> onStopProvider, Provider<DeviceTokenManager> registerDeviceTokenProvider) {
        this.interactorProvider = interactorProvider;
        this.statusInteractorProvider = statusInteractorProvider;
        this.onStopProvider = onStopProvider;
        this.registerDeviceTokenProvider = registerDeviceTokenProvider;
    }

    @Override
    public MainPresenter2 get() {
        // The providers are resolved in constructor order on each call, and newInstance always
        // calls new, so each get() returns a separate presenter.
        return newInstance(interactorProvider.get(), statusInteractorProvider.get(), onStopProvider.get(), registerDeviceTokenProvider.get());
    }

    /**
     * This takes already resolved dependencies and skips the providers entirely.
     */
    public static MainPresenter2 create(PlacesReadInteractor interactor, ProfileManager statusInteractor, ReceiptManager onStop, DeviceTokenManager registerDeviceToken) {
        return newInstance(interactor, statusInteractor, onStop, registerDeviceToken);
    }

    /**
     * Being in the presenter's package lets this reach its package-private constructor.
     */
    public static MainPresenter2 newInstance(PlacesReadInteractor interactor, ProfileManager statusInteractor, ReceiptManager onStop, DeviceTokenManager registerDeviceToken)
    {
        return new MainPresenter2(interactor, statusInteractor, onStop, registerDeviceToken);
    }
}

package io.syvorix.safe360_2.ui.component.main.presenter;

import dagger.internal.Factory;

import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.push2.DeviceTokenManager;
import io.syvorix.safe360_2.receipt.ReceiptManager;
import io.syvorix.safe360_2.profile2.ProfileManager;

public final class MainPresenter_Factory implements Factory<MainPresenter2> {
    /**
     * Each call builds a new presenter, passing the arguments in the constructor's order.
     */
    public static MainPresenter2 newInstance(PlacesReadInteractor interactor, ProfileManager statusInteractor, ReceiptManager onStop, DeviceTokenManager registerDeviceToken)
    {
        return new MainPresenter2(interactor, statusInteractor, onStop, registerDeviceToken);
    }
}

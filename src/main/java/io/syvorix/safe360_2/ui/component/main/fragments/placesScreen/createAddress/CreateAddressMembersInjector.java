package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress;

import dagger.MembersInjector;

import io.syvorix.safe360_2.geocode.GeocoderImpl;
import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;

/**
 * Injects through the view model's setters rather than its fields, so any logic in those setters
 * runs at injection.
 */
public final class CreateAddressMembersInjector implements MembersInjector<CreateAddressViewModel> {
    public static void injectAddressListener(CreateAddressViewModel instance, GeocoderImpl mAddressResultContractProvider) {
        instance.setLocationResolver(mAddressResultContractProvider);
    }

    public static void injectPlaceCallback(CreateAddressViewModel instance, PlacesWriteInteractor mCallback) {
        instance.setAddressSaver(mCallback);
    }
}

/*
 * Injects a CreateAddressViewModel with a geocoder and a place-writing interactor, each taken from
 * its own provider. injectMembers calls get() on the geocoder provider first and then on the
 * interactor provider, and hands each value to a static method that stores it through a setter on
 * the view model rather than a field write.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress;

import javax.inject.Provider;

import dagger.MembersInjector;

import io.syvorix.safe360_2.geocode.GeocoderImpl;
import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;

public final class CreateAddressMembersInjector implements MembersInjector<CreateAddressViewModel> {
    private final Provider<GeocoderImpl> addressListenerProvider;
    private final Provider<PlacesWriteInteractor> placeCallbackProvider;

    public CreateAddressMembersInjector(Provider<GeocoderImpl> addressListenerProvider, Provider<PlacesWriteInteractor> placeCallbackProvider) {
        this.addressListenerProvider = addressListenerProvider;
        this.placeCallbackProvider = placeCallbackProvider;
    }

    @Override
    public void injectMembers(CreateAddressViewModel instance) {
        injectAddressListener(instance, addressListenerProvider.get());
        injectPlaceCallback(instance, placeCallbackProvider.get());
    }

    public static void injectAddressListener(CreateAddressViewModel instance, GeocoderImpl mAddressResultContractProvider) {
        // The GeocoderImpl goes in through setLocationResolver.
        instance.setLocationResolver(mAddressResultContractProvider);
    }

    public static void injectPlaceCallback(CreateAddressViewModel instance, PlacesWriteInteractor mCallback) {
        // The PlacesWriteInteractor goes in through setAddressSaver.
        instance.setAddressSaver(mCallback);
    }
}

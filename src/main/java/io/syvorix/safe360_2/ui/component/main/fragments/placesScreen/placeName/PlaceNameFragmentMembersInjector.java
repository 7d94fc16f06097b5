/*
 * Injects a PlaceNameViewModel with a PlacesWriteInteractor from its provider, stored through the
 * view model's setPlaceNameService setter.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName;

import javax.inject.Provider;

import dagger.MembersInjector;

import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;

public final class PlaceNameFragmentMembersInjector implements MembersInjector<PlaceNameViewModel> {
    private final Provider<PlacesWriteInteractor> placeCallbackProvider;

    public PlaceNameFragmentMembersInjector(Provider<PlacesWriteInteractor> placeCallbackProvider) {
        this.placeCallbackProvider = placeCallbackProvider;
    }

    @Override
    public void injectMembers(PlaceNameViewModel instance) {
        // get() runs once per injection, and the value is passed on without a check.
        injectPlaceCallback(instance, placeCallbackProvider.get());
    }

    public static void injectPlaceCallback(PlaceNameViewModel instance, PlacesWriteInteractor mCallback) {
        instance.setPlaceNameService(mCallback);
    }
}

/*
 * Injects a PlaceNameFragment with a PlacesWriteInteractor from its provider, stored through the
 * fragment's setPlacesUseCase setter.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName;

import javax.inject.Provider;

import dagger.MembersInjector;

import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;

public final class PlaceNameDialogMembersInjector implements MembersInjector<PlaceNameFragment> {
    private final Provider<PlacesWriteInteractor> placeCallbackProvider;

    public PlaceNameDialogMembersInjector(Provider<PlacesWriteInteractor> placeCallbackProvider) {
        this.placeCallbackProvider = placeCallbackProvider;
    }

    @Override
    public void injectMembers(PlaceNameFragment instance) {
        // get() runs once per injection, and the value is passed on without a check.
        injectPlaceCallback(instance, placeCallbackProvider.get());
    }

    public static void injectPlaceCallback(PlaceNameFragment instance, PlacesWriteInteractor mCallback) {
        instance.setPlacesUseCase(mCallback);
    }
}

package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName;

import dagger.MembersInjector;

import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;

public final class PlaceNameFragmentMembersInjector implements MembersInjector<PlaceNameViewModel> {
    /**
     * The target is PlaceNameViewModel, and the interactor reaches it through setPlaceNameService.
     */
    public static void injectPlaceCallback(PlaceNameViewModel instance, PlacesWriteInteractor mCallback) {
        instance.setPlaceNameService(mCallback);
    }
}

package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace;

import dagger.MembersInjector;

import io.syvorix.safe360_2.geocode.GeocoderImpl;
import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Two overloads share the name injectPlaceCallback. Java picks one by the argument's static type,
 * and both the write and the read interactor go to addLocationUpdates.
 */
public final class CreatePlaceMembersInjector implements MembersInjector<CreatePlaceViewModel> {

    public static void injectRepository(CreatePlaceViewModel instance, UserPreferences repository) {
        instance.prefs = repository;
    }

    public static void injectPlaceCallback(CreatePlaceViewModel instance, PlacesWriteInteractor mCallback) {
        instance.addLocationUpdates(mCallback);
    }

    public static void injectPlaceCallback(CreatePlaceViewModel instance, PlacesReadInteractor mCallback) {
        instance.addLocationUpdates(mCallback);
    }

    public static void injectAddressListener(CreatePlaceViewModel instance, GeocoderImpl mLocalLocationProvider) {
        instance.setLocalLocationUseCase(mLocalLocationProvider);
    }
}

/*
 * Injects a CreatePlaceViewModel with four dependencies taken from four providers: preferences, a
 * place-writing interactor, a place-reading interactor and a geocoder. injectMembers calls get()
 * on each provider once, in that order, and passes the value to a static method. Preferences are
 * written straight into the prefs field; the other three go in through setters on the view model,
 * whose names differ from the types they receive.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace;

import javax.inject.Provider;

import dagger.MembersInjector;

import io.syvorix.safe360_2.geocode.GeocoderImpl;
import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * The write interactor goes to placesUseCase and the read interactor to memberUseCase.
 */
public final class CreatePlaceMembersInjector implements MembersInjector<CreatePlaceViewModel> {
    private final Provider<UserPreferences> repositoryProvider;
    private final Provider<PlacesWriteInteractor> placeCallbackProvider;
    private final Provider<PlacesReadInteractor> placesReadInteractorProvider;
    private final Provider<GeocoderImpl> addressListenerProvider;

    public CreatePlaceMembersInjector(Provider<UserPreferences> repositoryProvider, Provider<PlacesWriteInteractor> placeCallbackProvider, Provider<PlacesReadInteractor> placesReadInteractorProvider, Provider<GeocoderImpl> addressListenerProvider) {
        this.repositoryProvider = repositoryProvider;
        this.placeCallbackProvider = placeCallbackProvider;
        this.placesReadInteractorProvider = placesReadInteractorProvider;
        this.addressListenerProvider = addressListenerProvider;
    }

    @Override
    public void injectMembers(CreatePlaceViewModel instance) {
        // Runs before the three setters below, so prefs is already set when they are called.
        injectRepository(instance, repositoryProvider.get());
        injectPlaceCallback(instance, placeCallbackProvider.get());
        injectPlacesReadInteractor(instance, placesReadInteractorProvider.get());
        injectAddressListener(instance, addressListenerProvider.get());
    }


    public static void injectRepository(CreatePlaceViewModel instance, UserPreferences repository) {
        // A direct field write, not a setter.
        instance.prefs = repository;
    }

    public static void injectPlaceCallback(CreatePlaceViewModel instance, PlacesWriteInteractor mCallback) {
        instance.setPlacesUseCase(mCallback);
    }

    public static void injectPlacesReadInteractor(CreatePlaceViewModel instance, PlacesReadInteractor mCallback) {
        instance.setMemberUseCase(mCallback);
    }

    public static void injectAddressListener(CreatePlaceViewModel instance, GeocoderImpl mLocalLocationProvider) {
        // The GeocoderImpl is stored through setLocalLocationUseCase.
        instance.setLocalLocationUseCase(mLocalLocationProvider);
    }
}

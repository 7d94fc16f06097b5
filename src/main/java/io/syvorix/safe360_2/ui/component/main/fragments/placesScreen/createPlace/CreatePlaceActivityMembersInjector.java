/*
 * Injects a CreatePlaceActivity by taking one UserPreferences from its provider and writing it
 * straight into the activity's prefs field.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace;

import javax.inject.Provider;

import dagger.MembersInjector;

import io.syvorix.safe360_2.util2.UserPreferences;

public final class CreatePlaceActivityMembersInjector implements MembersInjector<CreatePlaceActivity> {
    private final Provider<UserPreferences> repositoryProvider;

    public CreatePlaceActivityMembersInjector(Provider<UserPreferences> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public void injectMembers(CreatePlaceActivity instance) {
        // get() is called once per injection, so each injected activity receives whatever instance
        // the provider hands out at that moment.
        injectRepository(instance, repositoryProvider.get());
    }

    public static void injectRepository(CreatePlaceActivity instance, UserPreferences prefs) {
        instance.prefs = prefs;
    }
}

package io.syvorix.safe360_2.ui.component.main.places.list.paged;

import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Both dependencies are written straight into PlacesEGItemFragment fields, so those fields must
 * stay non-private.
 */
public final class DetailMembersInjector implements dagger.MembersInjector<PlacesEGItemFragment> {
    public static void injectPrefs(PlacesEGItemFragment target, UserPreferences prefs) {
        target.prefs = prefs;
    }

    public static void injectPlacesUseCase(
            PlacesEGItemFragment target, PlacesWriteInteractor placesUseCase) {
        target.placesUseCase = placesUseCase;
    }
}

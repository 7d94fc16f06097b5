package io.syvorix.safe360_2.ui.component.main.places.list.paged;

import io.syvorix.safe360_2.geocode.GeocoderImpl;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Static setters for PlacesAdapter. prefs is written directly to the field, and the geocoder goes
 * through its setter. Neither checks for null.
 */
public final class DetailInjector implements dagger.MembersInjector<PlacesAdapter> {
    public static void injectPrefs(PlacesAdapter target, UserPreferences prefs) {
        target.prefs = prefs;
    }

    public static void injectLocalLocationUseCase(
            PlacesAdapter target, GeocoderImpl localLocationUseCase) {
        target.setLocalLocationUseCase(localLocationUseCase);
    }
}

package io.syvorix.safe360_2.ui.component.main.places.list;

import io.syvorix.safe360_2.geocode.GeocoderImpl;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Static setters for PlaceItemAdapter. prefs is written directly to the field, and the geocoder
 * goes through its setter. Neither checks for null.
 */
public final class FragmentInjector implements dagger.MembersInjector<PlaceItemAdapter> {
    public static void injectPrefs(PlaceItemAdapter target, UserPreferences prefs) {
        target.prefs = prefs;
    }

    public static void injectLocalLocationUseCase(
            PlaceItemAdapter target, GeocoderImpl localLocationUseCase) {
        target.setLocalLocationUseCase(localLocationUseCase);
    }
}

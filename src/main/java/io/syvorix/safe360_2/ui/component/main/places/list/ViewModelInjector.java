package io.syvorix.safe360_2.ui.component.main.places.list;

import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.util2.UserPreferences;

/**
 * Both dependencies are written straight into PlacesFragment fields, so those fields must stay
 * non-private.
 */
public final class ViewModelInjector implements dagger.MembersInjector<PlacesFragment> {

    public static void injectPrefs(PlacesFragment target, UserPreferences prefs) {
        target.prefs = prefs;
    }

    public static void injectRxEventBus(PlacesFragment target, EventBus rxEventBus) {
        target.rxEventBus = rxEventBus;
    }
}

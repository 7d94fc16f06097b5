/*
 * Fills a PeopleFragment's fields with the settings, event bus, disposable container and member
 * updater taken from four providers. injectMembers calls get() once on each provider per
 * injection, in a fixed order, and passes each value to a public static setter. Only
 * injectRepository writes a field itself; the other three setters forward to a second static
 * method that does the write, so the field a setter fills is only visible one call further down.
 * Those static setters can also be called directly to inject a single dependency without the
 * providers.
 */
package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import dagger.MembersInjector;

import javax.inject.Provider;

import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.support.mapping.MemberUpdater;

public final class PeopleFragmentMembersInjector implements MembersInjector<PeopleFragment> {
    private final Provider<UserPreferences> settingsProvider;
    private final Provider<EventBus> eventBusProvider;
    private final Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider;
    private final Provider<MemberUpdater> memberUpdaterProvider;

    public PeopleFragmentMembersInjector(Provider<UserPreferences> settingsProvider, Provider<EventBus> eventBusProvider,
                                         Provider<io.reactivex.disposables.CompositeDisposable> disposablesProvider,
                                         Provider<MemberUpdater> memberUpdaterProvider) {
        this.settingsProvider = settingsProvider;
        this.eventBusProvider = eventBusProvider;
        this.disposablesProvider = disposablesProvider;
        this.memberUpdaterProvider = memberUpdaterProvider;
    }

    @Override
    public void injectMembers(PeopleFragment instance) {
        // UserPreferences lands in mSettings directly; the three calls below each reach their
        // field through a forwarding method.
        injectRepository(instance, settingsProvider.get());
        injectEventBus(instance, eventBusProvider.get());
        injectBus(instance, disposablesProvider.get());
        injectMemberUpdater(instance, memberUpdaterProvider.get());
    }

    /**
     * The names the component calls the setters by.
     */
    public static void injectEventBus(PeopleFragment instance, EventBus eventBus) {
        // The EventBus ends up in mSession, written by injectPreferences.
        injectPreferences(instance, eventBus);
    }

    public static void injectBus(PeopleFragment instance, io.reactivex.disposables.CompositeDisposable disposables) {
        // The CompositeDisposable ends up in mDisposables, written by injectViewModelFactory.
        injectViewModelFactory(instance, disposables);
    }

    public static void injectMemberUpdater(PeopleFragment instance, MemberUpdater memberUpdater) {
        // The MemberUpdater ends up in memberHighlighter, written by injectSocketManager.
        injectSocketManager(instance, memberUpdater);
    }


    public static void injectRepository(PeopleFragment instance, UserPreferences settings) {
        instance.mSettings = settings;
    }

    public static void injectPreferences(PeopleFragment instance, EventBus prefs) {
        instance.mSession = prefs;
    }

    public static void injectViewModelFactory(PeopleFragment instance, io.reactivex.disposables.CompositeDisposable disposables) {
        instance.mDisposables = disposables;
    }

    public static void injectSocketManager(PeopleFragment instance, MemberUpdater memberHighlighter) {
        instance.memberHighlighter = memberHighlighter;
    }
}

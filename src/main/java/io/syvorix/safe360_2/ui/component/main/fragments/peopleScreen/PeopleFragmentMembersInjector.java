package io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen;

import dagger.MembersInjector;

import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.support.mapping.MemberUpdater;

/**
 * Each method assigns one dependency straight to a field of the fragment, so those fields cannot
 * be private.
 */
public final class PeopleFragmentMembersInjector implements MembersInjector<PeopleFragment> {

    public static void injectRepository(PeopleFragment instance, UserPreferences settings) {
        instance.settings = settings;
    }

    public static void injectPreferences(PeopleFragment instance, EventBus prefs) {
        instance.eventBus = prefs;
    }

    public static void injectViewModelFactory(PeopleFragment instance, io.reactivex.disposables.CompositeDisposable disposables) {
        instance.disposables = disposables;
    }

    public static void injectSocketManager(PeopleFragment instance, MemberUpdater memberHighlighter) {
        instance.memberHighlighter = memberHighlighter;
    }
}

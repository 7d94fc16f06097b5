/*
 * Declares one members-injection method per concrete class that has fields to fill: the three
 * interceptors, five services, and the UI screens, adapters and view models. A class's injected
 * fields stay null until code passes it to its overload; the interceptors request this from their
 * constructors through the application. Overloads are picked at compile time by the argument's
 * static type, so each class must be passed as its own type to reach its own overload.
 */
package io.syvorix.safe360_2.di;

import io.syvorix.safe360_2.data.interceptor.CountryInterceptor;
import io.syvorix.safe360_2.data.interceptor.JwtInterceptor;
import io.syvorix.safe360_2.data.interceptor.LanguageInterceptor;
import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService;
import io.syvorix.safe360_2.services.component.database.DatabaseService;
import io.syvorix.safe360_2.services.component.push.PushNotificationService;
import io.syvorix.safe360_2.services.component.sockets.SocketsService;
import io.syvorix.safe360_2.services.component.subscription.SubscriptionService;
import io.syvorix.safe360_2.ui.component.authorization.AuthTypeActivity;
import io.syvorix.safe360_2.ui.component.authorization.OnBoardingActivity;
import io.syvorix.safe360_2.ui.component.authorization.email.EmailFlowViewModel;
import io.syvorix.safe360_2.ui.component.authorization.email.EmailViewModel;
import io.syvorix.safe360_2.ui.component.authorization.splash.SplashActivity;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationCodeActivity;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationActivity;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.ui.component.main.places.list.PlaceItemAdapter;
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesFragment;
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesViewModel;
import io.syvorix.safe360_2.ui.component.main.places.list.paged.PlaceEGItemAdapter;
import io.syvorix.safe360_2.ui.component.main.places.list.paged.PlacesEGItemFragment;
import io.syvorix.safe360_2.ui.component.main.places.list.pager.PlacesItemFragment;
import io.syvorix.safe360_2.ui.component.main.places.list.pager.PlacesTabViewModel;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.MapFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen.PeopleFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress.CreateAddressComponent;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress.CreateAddressViewModel;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceActivity;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceViewModel;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName.PlaceNameFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName.PlaceNameViewModel;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.SettingsFragment;
import io.syvorix.safe360_2.ui.component.question.QuestionActivity;
import io.syvorix.safe360_2.ui.component.subscription.defaultActivity.SubscriptionActivity;
import io.syvorix.safe360_2.ui.component.subscription.yearly.YearlySubscriptionActivity;

/**
 * Injects dependencies into the app's classes
 */
public interface AppComponent {

    /* Interceptors */
    void inject(JwtInterceptor jwtInterceptor);
    /**
     * Fills bus and prefs; the constructor then replaces bus with the application session.
     */
    void inject(CountryInterceptor countryInterceptor);
    /**
     * Only bus is injected for this type, as LanguageInterceptorMembersInjector shows.
     */
    void inject(LanguageInterceptor languageInterceptor);

    /* Services */
    void inject(BatteryAndLocationUpdatesService service);
    /**
     * A service's injected fields are null until its overload has run, so the call has to come
     * before the first use of any of them.
     */
    void inject(DatabaseService databaseService);
    void inject(PushNotificationService pushNotificationService);
    void inject(SocketsService socketsService);
    void inject(SubscriptionService subscriptionService);

    /* UI */
    void inject(AuthTypeActivity authTypeActivity);
    /**
     * Activities, like the services, get their fields only when this method is called for them;
     * launching one does not fill them.
     */
    void inject(OnBoardingActivity onBoardingActivity);
    /**
     * View models also go through members injection here, so a view model created without calling
     * its overload keeps null injected fields.
     */
    void inject(EmailFlowViewModel emailFlowViewModel);
    void inject(EmailViewModel emailViewModel);
    void inject(SplashActivity splashActivity);
    void inject(ShareInvitationCodeActivity shareInvitationCodeActivity);
    void inject(InvitationActivity invitationActivity);
    void inject(MainActivity mainActivity);
    /**
     * PlaceEGItemAdapter and PlaceItemAdapter are distinct types from different packages, so each needs
     * a separate overload.
     */
    void inject(PlaceEGItemAdapter placesAdapter);
    /**
     * Fragment overloads follow the same rule: each must be called for the instance before its
     * injected fields are read.
     */
    void inject(PlacesEGItemFragment placesEGItemFragment);
    void inject(PlaceItemAdapter placeItemAdapter);
    void inject(PlacesFragment placesFragment);
    /**
     * PlacesViewModel and PlacesTabViewModel have separate overloads; being distinct types,
     * neither is filled by the other's method.
     */
    void inject(PlacesViewModel placesViewModel);
    void inject(PlacesItemFragment placesItemFragment);
    void inject(PlacesTabViewModel placesTabViewModel);
    void inject(MapFragment mapFragment);
    void inject(PeopleFragment peopleFragment);
    void inject(CreateAddressComponent createAddressComponent);
    void inject(CreateAddressViewModel createAddressViewModel);
    void inject(CreatePlaceActivity createPlaceActivity);
    void inject(CreatePlaceViewModel createPlaceViewModel);
    void inject(PlaceNameFragment placeNameFragment);
    void inject(PlaceNameViewModel placeNameViewModel);
    void inject(SettingsFragment settingsFragment);
    void inject(QuestionActivity questionActivity);
    void inject(SubscriptionActivity subscriptionActivity);
    /**
     * A subclass passed through a parent's overload would get only the parent's fields, so any
     * subclass with its own injected fields needs its own overload here.
     */
    void inject(YearlySubscriptionActivity yearlySubscriptionActivity);
}

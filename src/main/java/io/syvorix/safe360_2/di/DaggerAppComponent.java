/*
 * Builds the app's object graph and fills fields in activities, fragments, view models, services,
 * interceptors and adapters through static members-injector calls. Builder collects one AppModule,
 * and build() checks it before the private constructor runs initialize. initialize wraps the
 * Context, Gson and RetrofitProvider providers in DoubleCheck, so each yields one shared object.
 * Each public inject overload except the CreateAddressComponent one forwards to a private helper,
 * which asks the create methods for new objects. Apart from those providers and the
 * PreferencesFactory, this class caches nothing it builds, so every injection rebuilds its own
 * tree. Most repository-backed collaborators pass through createCombinedRepository down to
 * createApiCaller, which reads all three shared providers.
 */
package io.syvorix.safe360_2.di;

import android.content.Context;

import com.google.gson.Gson;

import io.syvorix.safe360_2.data.CombinedRepository;
import io.syvorix.safe360_2.facade.contacts.ContactsRepository;
import io.syvorix.safe360_2.facade.contacts.ContactsRepositoryHolder;
import io.syvorix.safe360_2.data.interceptor.CountryInterceptor;
import io.syvorix.safe360_2.data.interceptor.CountryInterceptorMembersInjector;
import io.syvorix.safe360_2.data.interceptor.JwtInterceptor;
import io.syvorix.safe360_2.data.interceptor.JwtInterceptorMembersInjector;
import io.syvorix.safe360_2.data.interceptor.LanguageInterceptor;
import io.syvorix.safe360_2.data.interceptor.LanguageInterceptorMembersInjector;
import io.syvorix.safe360_2.data.interceptor.RetrofitProvider;
import io.syvorix.safe360_2.data.interceptor.RetrofitProviderFactory;
import io.syvorix.safe360_2.data.call.ApiCaller;
import io.syvorix.safe360_2.data.call.ApiCallerFactory;
import io.syvorix.safe360_2.data.call.RepositoryHolder;
import io.syvorix.safe360_2.data.call.remote.AuthRemoteSourceImpl;
import io.syvorix.safe360_2.data.call.remote.AuthRemoteSourceImplFactory;
import io.syvorix.safe360_2.auth.AuthRemoteSource;
import io.syvorix.safe360_2.auth.AuthRemoteSourceFactory;
import io.syvorix.safe360_2.repository.provider.gateway.DataSourceImpl;
import io.syvorix.safe360_2.repository.gateway.GatewayImpl;
import io.syvorix.safe360_2.repository.provider.guest.GuestRepositoryImpl;
import io.syvorix.safe360_2.gateway.places.emitters.PlaceRepository;
import io.syvorix.safe360_2.gateway.places.RemotePlacesGateway;
import io.syvorix.safe360_2.profile.ProfileRemoteSource;
import io.syvorix.safe360_2.profile.ProfileRemoteSourceFactory;
import io.syvorix.safe360_2.push.PushRemoteSource;
import io.syvorix.safe360_2.push.PushRemoteSourceFactory;
import io.syvorix.safe360_2.data.remote.api.gateway.survey.SurveyRepository;
import io.syvorix.safe360_2.data.user.UserDataJWT;
import io.syvorix.safe360_2.usecases.local.contacts.ContactsUseCaseImpl;
import io.syvorix.safe360_2.geocode.GeocoderImpl;
import io.syvorix.safe360_2.geocode.GeocoderImpl_Factory;
import io.syvorix.safe360_2.location.AddressResolverImpl;
import io.syvorix.safe360_2.location.AddressResolverImpl_Factory;
import io.syvorix.safe360_2.auth.callbacks.AuthRepositoryImpl;
import io.syvorix.safe360_2.places.write.PlacesWriteInteractor;
import io.syvorix.safe360_2.usecases.remote.guest.GuestAuthUseCaseImpl;
import io.syvorix.safe360_2.image.ImageLoaderFactory;
import io.syvorix.safe360_2.image.ImageLoaderImpl;
import io.syvorix.safe360_2.usecases.remote.ipinfo.IpInfoUseCase;
import io.syvorix.safe360_2.login.LoginManager;
import io.syvorix.safe360_2.places.read.PlacesReadInteractor;
import io.syvorix.safe360_2.profile2.ProfileManager;
import io.syvorix.safe360_2.push2.DeviceTokenManager;
import io.syvorix.safe360_2.push2.DeviceTokenManagerFactory;
import io.syvorix.safe360_2.domain.usecase.question.QuestionRepository;
import io.syvorix.safe360_2.receipt.ReceiptManager;
import io.syvorix.safe360_2.socket.SocketUseCase;
import io.syvorix.safe360_2.socket.SocketUseCaseFactory;
import io.syvorix.safe360_2.events.EventBus;
import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationInjector;
import io.syvorix.safe360_2.services.component.batteryAndLocation.BatteryAndLocationUpdatesService;
import io.syvorix.safe360_2.services.component.database.DatabaseService;
import io.syvorix.safe360_2.services.component.database.DatabaseServiceInjector;
import io.syvorix.safe360_2.services.component.push.PushNotificationService;
import io.syvorix.safe360_2.services.component.push.PushNotificationService_MembersInjector;
import io.syvorix.safe360_2.services.component.sockets.SocketsService;
import io.syvorix.safe360_2.services.component.sockets.SocketsService_MembersInjector;
import io.syvorix.safe360_2.services.component.subscription.SubscriptionService;
import io.syvorix.safe360_2.services.component.subscription.SubscriptionServiceInjector;
import io.syvorix.safe360_2.ui.component.authorization.AuthPresenter;
import io.syvorix.safe360_2.ui.component.authorization.AuthPresenterFactory;
import io.syvorix.safe360_2.ui.component.authorization.AuthTypeActivity;
import io.syvorix.safe360_2.ui.component.authorization.AuthTypeActivityInjector;
import io.syvorix.safe360_2.ui.component.authorization.OnBoardingActivity;
import io.syvorix.safe360_2.ui.component.authorization.OnBoardingActivityInjector;
import io.syvorix.safe360_2.ui.component.authorization.email.EmailActivityInjector;
import io.syvorix.safe360_2.ui.component.authorization.email.EmailFlowViewModel;
import io.syvorix.safe360_2.ui.component.authorization.email.EmailFragmentInjector;
import io.syvorix.safe360_2.ui.component.authorization.email.EmailViewModel;
import io.syvorix.safe360_2.ui.component.authorization.splash.SplashActivity;
import io.syvorix.safe360_2.ui.component.authorization.splash.SplashActivityInjector;
import io.syvorix.safe360_2.ui.component.authorization.splash.SplashPresenter;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationCodeActivity;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.ShareInvitationCodeActivityInjector;
import io.syvorix.safe360_2.ui.component.invitation.shareInvitationCode.presenter.ShareCodePresenter;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationActivity;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.InvitationActivityInjector;
import io.syvorix.safe360_2.ui.component.invitation.useInvitationCode.presenter.InvitationCodePresenter;
import io.syvorix.safe360_2.ui.component.main.MainActivity;
import io.syvorix.safe360_2.ui.component.main.MainActivityInjector;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.MapFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.MapFragmentInjector;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter.MapPresenterFactory;
import io.syvorix.safe360_2.ui.component.main.fragments.mapScreen.mvp.presenter.MapPresenterImpl;
import io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen.PeopleFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.peopleScreen.PeopleFragmentMembersInjector;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress.CreateAddressComponent;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress.CreateAddressMembersInjector;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createAddress.CreateAddressViewModel;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceActivity;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceActivityMembersInjector;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceMembersInjector;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.createPlace.CreatePlaceViewModel;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName.PlaceNameDialogMembersInjector;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName.PlaceNameFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName.PlaceNameFragmentMembersInjector;
import io.syvorix.safe360_2.ui.component.main.fragments.placesScreen.placeName.PlaceNameViewModel;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.SettingsFragment;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.SettingsFragmentMembersInjector;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter.SettingsPresenter;
import io.syvorix.safe360_2.ui.component.main.fragments.settings.main.presenter.SettingsPresenterFactory;
import io.syvorix.safe360_2.ui.component.main.places.list.FragmentInjector;
import io.syvorix.safe360_2.ui.component.main.places.list.PlaceItemAdapter;
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesFragment;
import io.syvorix.safe360_2.ui.component.main.places.list.PlacesViewModel;
import io.syvorix.safe360_2.ui.component.main.places.list.ViewModelInjector;
import io.syvorix.safe360_2.ui.component.main.places.list.WidgetInjector;
import io.syvorix.safe360_2.ui.component.main.places.list.paged.DetailInjector;
import io.syvorix.safe360_2.ui.component.main.places.list.paged.DetailMembersInjector;
import io.syvorix.safe360_2.ui.component.main.places.list.paged.PlaceEGItemAdapter;
import io.syvorix.safe360_2.ui.component.main.places.list.paged.PlacesEGItemFragment;
import io.syvorix.safe360_2.ui.component.main.places.list.pager.ItemInjector;
import io.syvorix.safe360_2.ui.component.main.places.list.pager.ListInjector;
import io.syvorix.safe360_2.ui.component.main.places.list.pager.PlacesItemFragment;
import io.syvorix.safe360_2.ui.component.main.places.list.pager.PlacesTabViewModel;
import io.syvorix.safe360_2.ui.component.main.presenter.MainPresenter;
import io.syvorix.safe360_2.ui.component.main.presenter.MainPresenter2;
import io.syvorix.safe360_2.ui.component.main.presenter.MainPresenter_Factory;
import io.syvorix.safe360_2.ui.component.question.QuestionActivity;
import io.syvorix.safe360_2.ui.component.question.QuestionActivity_MembersInjector;
import io.syvorix.safe360_2.ui.component.subscription.defaultActivity.SubscriptionActivity;
import io.syvorix.safe360_2.ui.component.subscription.defaultActivity.SubscriptionActivity_MembersInjector;
import io.syvorix.safe360_2.ui.component.subscription.yearly.YearlySubscriptionActivity;
import io.syvorix.safe360_2.ui.component.subscription.yearly.YearlySubscriptionActivity_MembersInjector;
import io.syvorix.safe360_2.util2.PreferencesFactory;
import io.syvorix.safe360_2.util2.UserPreferences;
import io.syvorix.safe360_2.support.mapping.MemberUpdater;

/**
 * Only Builder.build() can create an instance, because the constructor is private. The fields
 * below are assigned once in initialize and are never reassigned by any other method of this
 * class.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * DoubleCheck makes every get() during this component's life return the one Context made by
   * ContextFactory. The create methods call get() each time they need the Context instead of
   * keeping their own copy.
   */
  private javax.inject.Provider<Context> contextProvider;

  /**
   * Also DoubleCheck-wrapped. Its single Gson goes once to RetrofitProviderFactory and again to
   * every ApiCaller through createApiCaller.
   */
  private javax.inject.Provider<Gson> gsonProvider;

  /**
   * Built once from contextProvider and passed only to RetrofitProviderFactory. No method after
   * initialize reads this field again.
   */
  private PreferencesFactory preferencesFactory;

  /**
   * Holds the RetrofitProvider provider. Only createApiCaller reads it, once per
   * ApiCaller built.
   */
  private javax.inject.Provider<RetrofitProvider> retrofitProvider;

  /**
   * Copied from the builder last in initialize. After construction it is read by createUserDataJWT
   * and by every BusFactory.provideBus call.
   */
  private AppModule appModule;

  /**
   * The only caller is Builder.build(), which has already rejected a null appModule before this
   * constructor runs.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new, empty Builder. appModule(...) must be called on it before build(), or build()
   * throws IllegalStateException.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. preferencesFactory and retrofitProvider receive the current values of
   * contextProvider and gsonProvider as arguments, so moving either of them above the lines that assign
   * those fields would pass null into their factories.
   */
  private void initialize(final Builder builder) {
    // ContextFactory reads builder.appModule and not the field, because this.appModule is only
    // assigned at the end of initialize.
    this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.appModule));
    // DoubleCheck is lazy, so GsonFactory runs on the first get() and not at this line. Every
    // later get() returns the same Gson.
    this.gsonProvider = dagger.internal.DoubleCheck.provider(GsonFactory.create(builder.appModule));
    // PreferencesFactory receives the provider itself and not a Context, so no Context is created
    // at this point.
    this.preferencesFactory = PreferencesFactory.create(contextProvider);
    // Needs all three earlier values: gsonProvider, contextProvider and preferencesFactory.
    this.retrofitProvider =
        dagger.internal.DoubleCheck.provider(
            RetrofitProviderFactory.create(
                gsonProvider, contextProvider, preferencesFactory));
    // Assigned last, because nothing earlier in initialize reads the field. Code that runs after
    // construction depends on it.
    this.appModule = builder.appModule;
  }

  /**
   * Each PlacesWriteInteractor gets its own CombinedRepository, which means ten new ApiCaller
   * instances, paired with the module bus.
   */
  private PlacesWriteInteractor createPlacesWriteInteractor() {
    return new PlacesWriteInteractor(createCombinedRepository(), BusFactory.provideBus(appModule));
  }

  /**
   * Returns whatever HttpClientFactory.provideHttpClient gives for the module and the shared
   * Context, typed as ReactiveLocationProvider. Nothing is cached here, so each caller triggers
   * its own provideHttpClient call.
   */
  private pl.charmas.android.reactivelocation2.ReactiveLocationProvider createAuthRepository() {
    return HttpClientFactory.provideHttpClient(appModule, contextProvider.get());
  }

  /**
   * One of the ten RepositoryHolder sources. It gets its own ApiCaller and the shared Context.
   */
  private SurveyRepository createSurveyRepository() {
    return new SurveyRepository(contextProvider.get(), createApiCaller());
  }

  /**
   * injectSocketsService is the only caller, and there the result becomes the session store. It
   * builds no ApiCaller.
   */
  private SocketUseCase createSocketUseCase() {
    return SocketUseCaseFactory.create(contextProvider.get(), createUserPreferences());
  }

  /**
   * Used only by injectSplashActivity. The IpInfoUseCase inside brings one CombinedRepository, so
   * one splash injection builds ten ApiCaller instances.
   */
  private SplashPresenter createSplashPresenter() {
    return new SplashPresenter(
        createIpInfoUseCase(), contextProvider.get(), createUserPreferences());
  }

  private UserDataJWT createUserDataJWT() {
    // The module produces the JWT user data from a new UserPreferences. SettingsFragment is the
    // only target that receives it.
    return appModule.provideApi(createUserPreferences());
  }

  private InvitationCodePresenter createInvitationCodePresenter() {
    // The PlacesReadInteractor argument means one CombinedRepository, and so ten ApiCaller
    // instances, per InvitationActivity injection.
    return new InvitationCodePresenter(createPlacesReadInteractor(), contextProvider.get());
  }

  private GeocoderImpl createGeocoderImpl() {
    // GeocoderImpl_Factory gets a new provideHttpClient result each time. No CombinedRepository is
    // built here, so a geocoder brings no ApiCaller.
    return GeocoderImpl_Factory.create(createAuthRepository(), BusFactory.provideBus(appModule));
  }

  private ContactsUseCaseImpl createContactsUseCaseImpl() {
    // createShareCodePresenter is the only caller. This CombinedRepository is separate from the
    // one inside the PlacesReadInteractor built next to it.
    return new ContactsUseCaseImpl(BusFactory.provideBus(appModule), createCombinedRepository());
  }

  private AddressResolverImpl createAddressResolverImpl() {
    // Takes the same kinds of input as createGeocoderImpl, but calls provideHttpClient and
    // provideBus again, so the two share no provider object made here.
    return AddressResolverImpl_Factory.create(createAuthRepository(), BusFactory.provideBus(appModule));
  }

  private ImageLoaderImpl createImageLoaderImpl() {
    // createMapPresenterImpl is the only caller. It needs only the shared Context.
    return ImageLoaderFactory.create(contextProvider.get());
  }

  private GuestRepositoryImpl createGuestRepositoryImpl() {
    // The last of the ten RepositoryHolder sources, with its own ApiCaller.
    return new GuestRepositoryImpl(contextProvider.get(), createApiCaller());
  }

  /**
   * The costliest constructor here. One call builds a RepositoryHolder of ten sources, each with
   * its own ApiCaller, plus a ContactsRepositoryHolder around a new ContactsRepository. Every
   * class built with createCombinedRepository() pays this cost per instance.
   */
  private CombinedRepository createCombinedRepository() {
    // Only the RepositoryHolder argument reaches createApiCaller. The contacts side needs nothing
    // but the shared Context.
    return new CombinedRepository(createRepositoryHolder(), createContactsRepositoryHolder());
  }

  private GuestAuthUseCaseImpl createGuestAuthUseCaseImpl() {
    // Reached from createAuthPresenter and createSettingsPresenter, with one CombinedRepository
    // built each time.
    return new GuestAuthUseCaseImpl(BusFactory.provideBus(appModule), createCombinedRepository());
  }

  private ProfileManager createProfileManager() {
    // Called by createSettingsPresenter, createMainPresenter2 and injectDatabaseService. Each gets
    // a separate ProfileManager and repository.
    return new ProfileManager(createCombinedRepository(), BusFactory.provideBus(appModule));
  }

  private ShareCodePresenter createShareCodePresenter() {
    // Two CombinedRepository instances come together here, one from the read interactor and one
    // inside ContactsUseCaseImpl, for 20 ApiCaller in total.
    return new ShareCodePresenter(createPlacesReadInteractor(), createContactsUseCaseImpl());
  }

  private IpInfoUseCase createIpInfoUseCase() {
    // Used by createSplashPresenter and createAuthPresenter, each time with its own
    // CombinedRepository.
    return new IpInfoUseCase(createCombinedRepository(), BusFactory.provideBus(appModule));
  }

  private QuestionRepository createQuestionRepository() {
    // QuestionActivity is the only target. Each injection builds one CombinedRepository.
    return new QuestionRepository(createCombinedRepository(), BusFactory.provideBus(appModule));
  }

  private DeviceTokenManager createDeviceTokenManager() {
    // Built through DeviceTokenManagerFactory.newInstance. It is reached from createMainPresenter2
    // and injectPushNotificationService.
    return DeviceTokenManagerFactory.newInstance(createCombinedRepository(), BusFactory.provideBus(appModule));
  }

  private ReceiptManager createReceiptManager() {
    // Takes four arguments: its own CombinedRepository, the module bus, a new UserPreferences and
    // the shared Context. It is reached from createAuthPresenter, createMainPresenter2 and
    // injectSubscriptionService.
    return new ReceiptManager(createCombinedRepository(), BusFactory.provideBus(appModule), createUserPreferences(), contextProvider.get());
  }

  /**
   * Each of the ten arguments calls createApiCaller once, directly or through its
   * factory. So every RepositoryHolder brings ten new ApiCaller instances, each reading all three
   * providers.
   */
  private RepositoryHolder createRepositoryHolder() {
    // Java evaluates the arguments left to right, so the ApiCaller for AuthRemoteSourceImpl is
    // created first and the one for GuestRepositoryImpl last.
    return new RepositoryHolder(createAuthRemoteSourceImpl(), createProfileRemoteSource(), createAuthRemoteSource(), createRemotePlacesGateway(), createPushRemoteSource(), createPlaceRepository(), createGatewayImpl(), createDataSourceImpl(), createSurveyRepository(), createGuestRepositoryImpl());
  }

  private PushRemoteSource createPushRemoteSource() {
    // The factory takes the ApiCaller first and the Context second, the reverse of
    // constructor-built sources such as PlaceRepository.
    return PushRemoteSourceFactory.create(createApiCaller(), contextProvider.get());
  }

  /**
   * Worked number: this method reaches createCombinedRepository six times, via createAuthRepositoryImpl,
   * createReceiptManager, createLoginManager, createPlacesReadInteractor,
   * createIpInfoUseCase and createGuestAuthUseCaseImpl. Injecting one AuthTypeActivity therefore
   * builds 6 CombinedRepository and 60 ApiCaller instances.
   */
  private AuthPresenter createAuthPresenter() {
    // Besides those six repositories, one new UserPreferences goes in directly and another sits
    // inside the ReceiptManager. The shared Context is the last of the eight arguments.
    return AuthPresenterFactory.createPresenter(createAuthRepositoryImpl(), createUserPreferences(), createReceiptManager(), createLoginManager(), createPlacesReadInteractor(), createIpInfoUseCase(), createGuestAuthUseCaseImpl(), contextProvider.get());
  }

  private AuthRepositoryImpl createAuthRepositoryImpl() {
    // Reached from createAuthPresenter, createSettingsPresenter and both email view-model
    // injectors, with a new repository each time.
    return new AuthRepositoryImpl(createCombinedRepository(), BusFactory.provideBus(appModule));
  }

  private RemotePlacesGateway createRemotePlacesGateway() {
    // ApiCaller first, Context second, matching the factory-built sources.
    return new RemotePlacesGateway(createApiCaller(), contextProvider.get());
  }

  private PlaceRepository createPlaceRepository() {
    // Context first, ApiCaller second, the constructor-built order.
    return new PlaceRepository(contextProvider.get(), createApiCaller());
  }

  private GatewayImpl createGatewayImpl() {
    // Another RepositoryHolder source with its own ApiCaller, in the Context-first order.
    return new GatewayImpl(contextProvider.get(), createApiCaller());
  }

  private LoginManager createLoginManager() {
    // Used by createAuthPresenter and by both email view models, which store it as their guest
    // repository.
    return new LoginManager(createCombinedRepository(), BusFactory.provideBus(appModule));
  }

  private SettingsPresenter createSettingsPresenter() {
    // Four of the five collaborators each hold a CombinedRepository: ProfileManager,
    // PlacesReadInteractor, AuthRepositoryImpl and GuestAuthUseCaseImpl. So one SettingsFragment
    // injection builds 40 ApiCaller instances.
    return SettingsPresenterFactory.create(createProfileManager(), createPlacesReadInteractor(), createUserPreferences(), createAuthRepositoryImpl(), createGuestAuthUseCaseImpl());
  }

  private AuthRemoteSource createAuthRemoteSource() {
    // Goes through AuthRemoteSourceFactory with its own ApiCaller. It is distinct from the
    // AuthRemoteSourceImpl source in the same holder.
    return AuthRemoteSourceFactory.create(createApiCaller(), contextProvider.get());
  }

  private AuthRemoteSourceImpl createAuthRemoteSourceImpl() {
    // The first argument of every RepositoryHolder, so its ApiCaller is the first one created for
    // each CombinedRepository.
    return AuthRemoteSourceImplFactory.create(createApiCaller(), contextProvider.get());
  }

  private ContactsRepository createContactsRepository() {
    // Needs only the shared Context, with no ApiCaller and no bus.
    return new ContactsRepository(contextProvider.get());
  }

  private PlacesReadInteractor createPlacesReadInteractor() {
    // Called by createInvitationCodePresenter, createShareCodePresenter, createAuthPresenter,
    // createSettingsPresenter, createMainPresenter2 and injectCreatePlaceViewModel. Each call
    // brings one more CombinedRepository.
    return new PlacesReadInteractor(createCombinedRepository(), BusFactory.provideBus(appModule));
  }

  private ContactsRepositoryHolder createContactsRepositoryHolder() {
    // Wraps a new ContactsRepository, so no two CombinedRepository instances share a contacts
    // holder.
    return new ContactsRepositoryHolder(createContactsRepository());
  }

  private DataSourceImpl createDataSourceImpl() {
    // One of the RepositoryHolder sources, with its own ApiCaller in the Context-first order.
    return new DataSourceImpl(contextProvider.get(), createApiCaller());
  }

  /**
   * The presenter posts on the application's session bus, where the screens listen. MainActivity
   * receives the module bus separately through injectBus.
   */
  private MainPresenter createMainPresenter() {
    // The cast needs the Context from contextProvider to be the SafeControlApplication. Any other
    // Context type makes this line throw ClassCastException.
    return new MainPresenter(((io.syvorix.safe360_2.SafeControlApplication) contextProvider.get()).getSession());
  }

  private ProfileRemoteSource createProfileRemoteSource() {
    // ApiCaller first, Context second, like the other factory-built sources.
    return ProfileRemoteSourceFactory.create(createApiCaller(), contextProvider.get());
  }

  /**
   * Worked number: createPlacesReadInteractor, createProfileManager, createReceiptManager
   * and createDeviceTokenManager each build a CombinedRepository. That is 4 × 10 = 40 ApiCaller
   * instances for every MainActivity injection.
   */
  private MainPresenter2 createMainPresenter2() {
    // Built through MainPresenter_Factory.create. injectMainActivity is the only caller, and it
    // hands the result in as the user session.
    return MainPresenter_Factory.create(createPlacesReadInteractor(), createProfileManager(), createReceiptManager(), createDeviceTokenManager());
  }

  private MapPresenterImpl createMapPresenterImpl() {
    // Only MapFragment injections reach this. It combines a geocoder, an address resolver and an
    // image loader, with no ApiCaller.
    return MapPresenterFactory.newInstance(createGeocoderImpl(), createAddressResolverImpl(), createImageLoaderImpl());
  }

  private ApiCaller createApiCaller() {
    // This is the only place retrofitProvider is read. Retrofit, Gson and Context all come from
    // DoubleCheck providers, so every ApiCaller shares the same three objects while the ApiCaller
    // itself is new on each call.
    return ApiCallerFactory.create(retrofitProvider.get(), gsonProvider.get(), contextProvider.get());
  }

  private UserPreferences createUserPreferences() {
    // Returns a new UserPreferences on every call. Two targets therefore never hold the same
    // UserPreferences object, even though both wrap the same Context.
    return new UserPreferences(contextProvider.get());
  }

  @Override
  public void inject(JwtInterceptor jwtInterceptor) {
    injectJwtInterceptor(jwtInterceptor);
  }

  @Override
  public void inject(LanguageInterceptor languageInterceptor) {
    injectLanguageInterceptor(languageInterceptor);
  }

  @Override
  public void inject(AuthTypeActivity authTypeActivity) {
    // Forwards to the costliest helper in this class. Its collaborators come from
    // createAuthPresenter.
    injectAuthTypeActivity(authTypeActivity);
  }

  @Override
  public void inject(InvitationActivity invitationActivity) {
    injectInvitationActivity(invitationActivity);
  }

  @Override
  public void inject(ShareInvitationCodeActivity shareInvitationCodeActivity) {
    injectShareInvitationCodeActivity(shareInvitationCodeActivity);
  }

  @Override
  public void inject(SubscriptionActivity subscriptionActivity) {
    injectSubscriptionActivity(subscriptionActivity);
  }

  @Override
  public void inject(MainActivity mainActivity) {
    // Forwards to injectMainActivity, which sets five fields, including two separate presenters.
    injectMainActivity(mainActivity);
  }

  @Override
  public void inject(BatteryAndLocationUpdatesService batteryAndLocationUpdatesService) {
    injectBatteryAndLocationUpdatesService(batteryAndLocationUpdatesService);
  }

  @Override
  public void inject(DatabaseService databaseService) {
    injectDatabaseService(databaseService);
  }

  @Override
  public void inject(PushNotificationService pushNotificationService) {
    injectPushNotificationService(pushNotificationService);
  }

  @Override
  public void inject(SocketsService socketsService) {
    injectSocketsService(socketsService);
  }

  @Override
  public void inject(SubscriptionService subscriptionService) {
    injectSubscriptionService(subscriptionService);
  }

  @Override
  public void inject(SettingsFragment settingsFragment) {
    injectSettingsFragment(settingsFragment);
  }

  /**
   * Nothing is written into a CreateAddressComponent. This overload returns at once, while every
   * other overload forwards to a helper.
   */
  @Override
  public void inject(CreateAddressComponent createAddressComponent) {}

  @Override
  public void inject(CreateAddressViewModel createAddressViewModel) {
    injectCreateAddressViewModel(createAddressViewModel);
  }

  @Override
  public void inject(CreatePlaceActivity createPlaceActivity) {
    injectCreatePlaceActivity(createPlaceActivity);
  }

  @Override
  public void inject(CreatePlaceViewModel createPlaceViewModel) {
    injectCreatePlaceViewModel(createPlaceViewModel);
  }

  @Override
  public void inject(PlaceNameFragment placeNameFragment) {
    injectPlaceNameFragment(placeNameFragment);
  }

  @Override
  public void inject(PlaceNameViewModel placeNameViewModel) {
    injectPlaceNameViewModel(placeNameViewModel);
  }

  @Override
  public void inject(PeopleFragment peopleFragment) {
    injectPeopleFragment(peopleFragment);
  }

  @Override
  public void inject(CountryInterceptor countryInterceptor) {
    injectCountryInterceptor(countryInterceptor);
  }

  @Override
  public void inject(PlaceItemAdapter placeItemAdapter) {
    injectPlaceItemAdapter(placeItemAdapter);
  }

  @Override
  public void inject(PlacesEGItemFragment placesEGItemFragment) {
    injectPlacesEGItemFragment(placesEGItemFragment);
  }

  @Override
  public void inject(SplashActivity splashActivity) {
    injectSplashActivity(splashActivity);
  }

  @Override
  public void inject(PlaceEGItemAdapter placesAdapter) {
    injectPlacesAdapter(placesAdapter);
  }

  @Override
  public void inject(MapFragment mapFragment) {
    injectMapFragment(mapFragment);
  }

  @Override
  public void inject(PlacesFragment placesFragment) {
    injectPlacesFragment(placesFragment);
  }

  @Override
  public void inject(PlacesTabViewModel placesTabViewModel) {
    injectPlacesTabViewModel(placesTabViewModel);
  }

  @Override
  public void inject(PlacesItemFragment placesItemFragment) {
    injectPlacesItemFragment(placesItemFragment);
  }

  @Override
  public void inject(PlacesViewModel placesViewModel) {
    injectPlacesViewModel(placesViewModel);
  }

  @Override
  public void inject(OnBoardingActivity onBoardingActivity) {
    injectOnBoardingActivity(onBoardingActivity);
  }

  @Override
  public void inject(EmailViewModel emailViewModel) {
    injectEmailViewModel(emailViewModel);
  }

  @Override
  public void inject(EmailFlowViewModel emailFlowViewModel) {
    injectEmailFlowViewModel(emailFlowViewModel);
  }

  @Override
  public void inject(QuestionActivity questionActivity) {
    injectQuestionActivity(questionActivity);
  }

  @Override
  public void inject(YearlySubscriptionActivity yearlySubscriptionActivity) {
    injectYearlySubscriptionActivity(yearlySubscriptionActivity);
  }

  private JwtInterceptor injectJwtInterceptor(JwtInterceptor instance) {
    // Each interceptor gets a newly constructed EventBus rather than the module bus from
    // BusFactory, so it shares no EventBus object with other targets.
    JwtInterceptorMembersInjector.injectBus(instance, new EventBus());
    JwtInterceptorMembersInjector.injectPrefs(instance, createUserPreferences());
    return instance;
  }

  private LanguageInterceptor injectLanguageInterceptor(LanguageInterceptor instance) {
    // A new EventBus is the only field set here. No preferences are injected.
    LanguageInterceptorMembersInjector.injectBus(instance, new EventBus());
    return instance;
  }

  private AuthTypeActivity injectAuthTypeActivity(AuthTypeActivity instance) {
    // The presenter is built first, and with it six CombinedRepository instances, before the
    // session store and bus are set.
    AuthTypeActivityInjector.injectPresenter(instance, createAuthPresenter());
    AuthTypeActivityInjector.injectSessionStore(instance, createUserPreferences());
    // A new EventBus, separate from the BusFactory bus held by the presenter's interactors.
    AuthTypeActivityInjector.injectBus(instance, new EventBus());
    return instance;
  }

  private InvitationActivity injectInvitationActivity(InvitationActivity instance) {
    InvitationActivityInjector.injectPreferences(instance, createUserPreferences());
    // Preferences are set before the presenter. The presenter brings ten ApiCaller through its
    // read interactor.
    InvitationActivityInjector.injectPresenter(instance, createInvitationCodePresenter());
    return instance;
  }

  private ShareInvitationCodeActivity injectShareInvitationCodeActivity(ShareInvitationCodeActivity instance) {
    // The only field set here. The presenter carries two CombinedRepository instances, which is 20
    // ApiCaller.
    ShareInvitationCodeActivityInjector.injectPresenter(instance, createShareCodePresenter());
    return instance;
  }

  private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
    SubscriptionActivity_MembersInjector.injectPreferences(instance, createUserPreferences());
    // A new EventBus per activity, not the module bus.
    SubscriptionActivity_MembersInjector.injectBus(instance, new EventBus());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The most expensive step, run first. The other four calls build no CombinedRepository.
    MainActivityInjector.injectUserSession(instance, createMainPresenter2());
    MainActivityInjector.injectPreferences(instance, createUserPreferences());
    // Receives the provideHttpClient result in the httpClient field.
    MainActivityInjector.injectHttpClient(instance, createAuthRepository());
    // A second presenter, separate from the one set as the user session. Only this one is built
    // from the application session.
    MainActivityInjector.injectMainPresenter(instance, createMainPresenter());
    // MainActivity gets the module bus from BusFactory, unlike the targets that receive a new
    // EventBus.
    MainActivityInjector.injectBus(instance, BusFactory.provideBus(appModule));
    return instance;
  }

  private BatteryAndLocationUpdatesService injectBatteryAndLocationUpdatesService(
      BatteryAndLocationUpdatesService instance) {
    // Only a UserPreferences is injected, stored as the repository. No ApiCaller is built.
    BatteryAndLocationInjector.injectRepository(instance, createUserPreferences());
    return instance;
  }

  private DatabaseService injectDatabaseService(DatabaseService instance) {
    // createProfileManager builds a ProfileManager with its own CombinedRepository for this
    // service.
    DatabaseServiceInjector.injectSyncManager(instance, createProfileManager());
    // This EventBus is new, while the ProfileManager above was given the module bus.
    DatabaseServiceInjector.injectBus(instance, new EventBus());
    return instance;
  }

  private PushNotificationService injectPushNotificationService(PushNotificationService instance) {
    // One DeviceTokenManager means one CombinedRepository and ten ApiCaller per service injection.
    PushNotificationService_MembersInjector.injectDeviceTokenRepository(instance, createDeviceTokenManager());
    return instance;
  }

  private SocketsService injectSocketsService(SocketsService instance) {
    SocketsService_MembersInjector.injectBus(instance, new EventBus());
    // The session store is a SocketUseCase built from the shared Context and a new
    // UserPreferences.
    SocketsService_MembersInjector.injectSessionStore(instance, createSocketUseCase());
    return instance;
  }

  private SubscriptionService injectSubscriptionService(SubscriptionService instance) {
    // The ReceiptManager holds its own UserPreferences, separate from the one set on the next
    // line.
    SubscriptionServiceInjector.injectRepository(instance, createReceiptManager());
    SubscriptionServiceInjector.injectPreferences(instance, createUserPreferences());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragmentMembersInjector.injectBus(instance, new EventBus());
    // Runs before the presenter, so the module's provideApi sees a UserPreferences that is
    // independent of the one injected last.
    SettingsFragmentMembersInjector.injectUser(instance, createUserDataJWT());
    SettingsFragmentMembersInjector.injectPresenter(instance, createSettingsPresenter());
    SettingsFragmentMembersInjector.injectPreferences(instance, createUserPreferences());
    return instance;
  }

  private CreateAddressViewModel injectCreateAddressViewModel(CreateAddressViewModel instance) {
    // Of the two values, only the PlacesWriteInteractor builds a CombinedRepository.
    CreateAddressMembersInjector.injectAddressListener(instance, createGeocoderImpl());
    CreateAddressMembersInjector.injectPlaceCallback(instance, createPlacesWriteInteractor());
    return instance;
  }

  private CreatePlaceActivity injectCreatePlaceActivity(CreatePlaceActivity instance) {
    CreatePlaceActivityMembersInjector.injectRepository(instance, createUserPreferences());
    return instance;
  }

  private CreatePlaceViewModel injectCreatePlaceViewModel(CreatePlaceViewModel instance) {
    CreatePlaceMembersInjector.injectRepository(instance, createUserPreferences());
    // Two interactors are set on this view model, so two CombinedRepository and 20 ApiCaller per
    // injection. The geocoder adds none.
    CreatePlaceMembersInjector.injectPlaceCallback(instance, createPlacesWriteInteractor());
    CreatePlaceMembersInjector.injectPlacesReadInteractor(instance, createPlacesReadInteractor());
    CreatePlaceMembersInjector.injectAddressListener(instance, createGeocoderImpl());
    return instance;
  }

  private PlaceNameFragment injectPlaceNameFragment(PlaceNameFragment instance) {
    // The dialog injector class is used here, while PlaceNameViewModel below uses
    // PlaceNameFragmentMembersInjector for the same kind of value.
    PlaceNameDialogMembersInjector.injectPlaceCallback(instance, createPlacesWriteInteractor());
    return instance;
  }

  private PlaceNameViewModel injectPlaceNameViewModel(PlaceNameViewModel instance) {
    PlaceNameFragmentMembersInjector.injectPlaceCallback(instance, createPlacesWriteInteractor());
    return instance;
  }

  private PeopleFragment injectPeopleFragment(PeopleFragment instance) {
    PeopleFragmentMembersInjector.injectRepository(instance, createUserPreferences());
    // PeopleFragment receives both a new EventBus and the module bus, in separate fields.
    PeopleFragmentMembersInjector.injectEventBus(instance, new EventBus());
    PeopleFragmentMembersInjector.injectBus(instance, BusFactory.provideBus(appModule));
    // Each fragment gets a new MemberUpdater. MapFragment gets its own as well.
    PeopleFragmentMembersInjector.injectMemberUpdater(instance, new MemberUpdater());
    return instance;
  }

  private CountryInterceptor injectCountryInterceptor(CountryInterceptor instance) {
    // The same pair as JwtInterceptor: a new EventBus and a new UserPreferences.
    CountryInterceptorMembersInjector.injectBus(instance, new EventBus());
    CountryInterceptorMembersInjector.injectPrefs(instance, createUserPreferences());
    return instance;
  }

  private PlaceItemAdapter injectPlaceItemAdapter(PlaceItemAdapter instance) {
    FragmentInjector.injectPreferences(instance, createUserPreferences());
    // Each adapter instance gets its own geocoder, and so its own provideHttpClient result.
    FragmentInjector.injectGeocoder(instance, createGeocoderImpl());
    return instance;
  }

  private PlacesEGItemFragment injectPlacesEGItemFragment(PlacesEGItemFragment instance) {
    DetailMembersInjector.injectPreferences(instance, createUserPreferences());
    // The places repository here is a PlacesWriteInteractor, with ten ApiCaller per fragment.
    DetailMembersInjector.injectPlacesRepository(instance, createPlacesWriteInteractor());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    // The presenter already holds its own UserPreferences. The one set next is a different object.
    SplashActivityInjector.injectSplashPresenter(instance, createSplashPresenter());
    SplashActivityInjector.injectPreferences(instance, createUserPreferences());
    return instance;
  }

  private PlaceEGItemAdapter injectPlacesAdapter(PlaceEGItemAdapter instance) {
    DetailInjector.injectPreferences(instance, createUserPreferences());
    // Each adapter gets its own geocoder, as PlaceItemAdapter does.
    DetailInjector.injectGeocoder(instance, createGeocoderImpl());
    return instance;
  }

  private MapFragment injectMapFragment(MapFragment instance) {
    MapFragmentInjector.injectBus(instance, BusFactory.provideBus(appModule));
    // A new EventBus alongside the module bus set just above, as PeopleFragment has.
    MapFragmentInjector.injectEventBus(instance, new EventBus());
    MapFragmentInjector.injectMemberUpdater(instance, new MemberUpdater());
    // createMapPresenterImpl builds a new geocoder, address resolver and image loader for each
    // MapFragment. It does not go through createCombinedRepository.
    MapFragmentInjector.injectMapPresenter(instance, createMapPresenterImpl());
    MapFragmentInjector.injectPreferences(instance, createUserPreferences());
    return instance;
  }

  private PlacesFragment injectPlacesFragment(PlacesFragment instance) {
    // No interactor is set. This fragment receives only preferences and a new EventBus.
    ViewModelInjector.injectPreferences(instance, createUserPreferences());
    ViewModelInjector.injectBus(instance, new EventBus());
    return instance;
  }

  private PlacesTabViewModel injectPlacesTabViewModel(PlacesTabViewModel instance) {
    // Each tab view model gets its own PlacesWriteInteractor, so ten ApiCaller per instance.
    ItemInjector.injectPlacesRepository(instance, createPlacesWriteInteractor());
    ItemInjector.injectPreferences(instance, createUserPreferences());
    return instance;
  }

  private PlacesItemFragment injectPlacesItemFragment(PlacesItemFragment instance) {
    // The same pair as the tab view model, through ListInjector.
    ListInjector.injectPlacesRepository(instance, createPlacesWriteInteractor());
    ListInjector.injectPreferences(instance, createUserPreferences());
    return instance;
  }

  private PlacesViewModel injectPlacesViewModel(PlacesViewModel instance) {
    // Ten ApiCaller per view model. Preferences are stored in the settings field.
    WidgetInjector.injectPlacesRepository(instance, createPlacesWriteInteractor());
    WidgetInjector.injectSettings(instance, createUserPreferences());
    return instance;
  }

  private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
    // Only preferences are injected, so no ApiCaller is built.
    OnBoardingActivityInjector.injectPreferences(instance, createUserPreferences());
    return instance;
  }

  private EmailViewModel injectEmailViewModel(EmailViewModel instance) {
    // The LoginManager is stored as the guest repository and AuthRepositoryImpl as the auth
    // repository, so two CombinedRepository per view model.
    EmailActivityInjector.injectGuestRepository(instance, createLoginManager());
    EmailActivityInjector.injectAuthRepository(instance, createAuthRepositoryImpl());
    EmailActivityInjector.injectPreferences(instance, createUserPreferences());
    return instance;
  }

  private EmailFlowViewModel injectEmailFlowViewModel(EmailFlowViewModel instance) {
    // The same three values as injectEmailViewModel, set through EmailFragmentInjector instead.
    EmailFragmentInjector.injectGuestRepository(instance, createLoginManager());
    EmailFragmentInjector.injectAuthRepository(instance, createAuthRepositoryImpl());
    EmailFragmentInjector.injectPreferences(instance, createUserPreferences());
    return instance;
  }

  private QuestionActivity injectQuestionActivity(QuestionActivity instance) {
    // The QuestionRepository brings one CombinedRepository per activity.
    QuestionActivity_MembersInjector.injectRepository(instance, createQuestionRepository());
    QuestionActivity_MembersInjector.injectPreferences(instance, createUserPreferences());
    return instance;
  }

  private YearlySubscriptionActivity injectYearlySubscriptionActivity(YearlySubscriptionActivity instance) {
    YearlySubscriptionActivity_MembersInjector.injectPreferences(instance, createUserPreferences());
    // A new EventBus, as SubscriptionActivity gets.
    YearlySubscriptionActivity_MembersInjector.injectBus(instance, new EventBus());
    return instance;
  }

  public static final class Builder {
    /**
     * Stays null until appModule(...) is called. build() refuses to go on while it is null.
     */
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // Checked here so a missing module fails before any provider is created. The message carries
      // the module's canonical class name.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      // Hands over the builder itself, and initialize reads builder.appModule from it for the
      // first providers.
      return new DaggerAppComponent(this);
    }

    /**
     * The argument goes through Preconditions.checkNotNull before it is stored. A second call replaces the earlier
     * module, and the builder is returned for chaining.
     */
    public Builder appModule(AppModule appModule) {
      dagger.internal.Preconditions.checkNotNull(appModule);
      this.appModule = appModule;
      return this;
    }

    @Deprecated
    public Builder emptyModule(EmptyModule emptyModule) {
      dagger.internal.Preconditions.checkNotNull(emptyModule);
      return this;
    }
  }
}

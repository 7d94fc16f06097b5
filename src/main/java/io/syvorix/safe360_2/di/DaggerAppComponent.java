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
 * Object graph for the app. Only the provider fields and the module set in initialize persist
 * between calls. Every create method builds new instances on each call, and every inject helper
 * builds fresh dependencies for its target. Two targets therefore get separate presenters,
 * repositories and UserPreferences from this class, apart from whatever the providers, the module
 * or the static factories hand back.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The provider fields are assigned once in initialize and never reassigned. Their get() is only
   * called from create methods, which run after the constructor has returned.
   */
  private javax.inject.Provider<Context> contextProvider;

  private javax.inject.Provider<Gson> sharedPreferencesProvider;

  /**
   * Not a provider. It is built from contextProvider and passed only to RetrofitProviderFactory in
   * initialize; nothing else in this class reads it.
   */
  private PreferencesFactory bus;

  /**
   * Holds the RetrofitProvider provider. Only createDatabaseRepository reads it, once per
   * ApiCaller built.
   */
  private javax.inject.Provider<RetrofitProvider> databaseProvider;

  /**
   * Copied from the builder at the end of initialize. The steps in initialize read
   * builder.appModule instead, while the create and inject methods read this copy.
   */
  private AppModule appModule;

  /**
   * Private, so a component can only come from Builder.build, which first rejects a missing
   * AppModule.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters. bus and databaseProvider receive the current values of contextProvider and
   * sharedPreferencesProvider as arguments, so moving either of them above the lines that assign
   * those fields would pass null into their factories.
   */
  private void initialize(final Builder builder) {
    this.contextProvider = dagger.internal.DoubleCheck.provider(ContextFactory.create(builder.appModule));
    this.sharedPreferencesProvider = dagger.internal.DoubleCheck.provider(GsonFactory.create(builder.appModule));
    this.bus = PreferencesFactory.create(contextProvider);
    // Needs all three earlier values: sharedPreferencesProvider, contextProvider and bus.
    this.databaseProvider =
        dagger.internal.DoubleCheck.provider(
            RetrofitProviderFactory.create(
                sharedPreferencesProvider, contextProvider, bus));
    this.appModule = builder.appModule;
  }

  /**
   * A new PlacesWriteInteractor, with its own CombinedRepository, on every call. It is the place
   * callback or places repository for eight injection targets, and each target gets a separate
   * instance.
   */
  private PlacesWriteInteractor createUserRepository() {
    return new PlacesWriteInteractor(createApiService(), BusFactory.provideBus(appModule));
  }

  /**
   * Rebuilt on every call from the module and the current context. MainActivity receives one, and
   * every geocoder and address resolver gets its own.
   */
  private pl.charmas.android.reactivelocation2.ReactiveLocationProvider createAuthRepository() {
    return HttpClientFactory.provideHttpClient(appModule, contextProvider.get());
  }

  private SurveyRepository createPushRepository() {
    return new SurveyRepository(contextProvider.get(), createDatabaseRepository());
  }

  private SocketUseCase createSocketsManager() {
    return SocketUseCaseFactory.create(contextProvider.get(), createBus());
  }

  private SplashPresenter createSplashViewModel() {
    return new SplashPresenter(
        createAccountRepository(), contextProvider.get(), createBus());
  }

  /**
   * The only call to appModule.provideApi. The resulting UserDataJWT goes only to
   * SettingsFragment.
   */
  private UserDataJWT createSettingsRepository() {
    return appModule.provideApi(createBus());
  }

  private InvitationCodePresenter createUseInvitationViewModel() {
    return new InvitationCodePresenter(createSessionRepository(), contextProvider.get());
  }

  private GeocoderImpl createPlacesUseCase() {
    return GeocoderImpl_Factory.create(createAuthRepository(), BusFactory.provideBus(appModule));
  }

  private ContactsUseCaseImpl createInvitationRepository() {
    return new ContactsUseCaseImpl(BusFactory.provideBus(appModule), createApiService());
  }

  private AddressResolverImpl createMapRepository() {
    return AddressResolverImpl_Factory.create(createAuthRepository(), BusFactory.provideBus(appModule));
  }

  private ImageLoaderImpl createPlacesRepository() {
    return ImageLoaderFactory.create(contextProvider.get());
  }

  private GuestRepositoryImpl createProfileRepository() {
    return new GuestRepositoryImpl(contextProvider.get(), createDatabaseRepository());
  }

  /**
   * The costliest constructor here. One call builds a RepositoryHolder of ten sources, each with
   * its own ApiCaller, plus a ContactsRepositoryHolder around a new ContactsRepository. Every
   * class built with createApiService() pays this cost per instance.
   */
  private CombinedRepository createApiService() {
    return new CombinedRepository(createMainUseCases(), createLocalStorage());
  }

  private GuestAuthUseCaseImpl createPeopleRepository() {
    return new GuestAuthUseCaseImpl(BusFactory.provideBus(appModule), createApiService());
  }

  private ProfileManager createPlacesRemoteSource() {
    return new ProfileManager(createApiService(), BusFactory.provideBus(appModule));
  }

  private ShareCodePresenter createShareInvitationViewModel() {
    return new ShareCodePresenter(createSessionRepository(), createInvitationRepository());
  }

  private IpInfoUseCase createAccountRepository() {
    return new IpInfoUseCase(createApiService(), BusFactory.provideBus(appModule));
  }

  private QuestionRepository createQuestionRepository() {
    return new QuestionRepository(createApiService(), BusFactory.provideBus(appModule));
  }

  private DeviceTokenManager createGeofenceRepository() {
    return DeviceTokenManagerFactory.newInstance(createApiService(), BusFactory.provideBus(appModule));
  }

  private ReceiptManager createSubscriptionRepository() {
    return new ReceiptManager(createApiService(), BusFactory.provideBus(appModule), createBus(), contextProvider.get());
  }

  /**
   * Each of the ten arguments calls createDatabaseRepository once, directly or through its
   * factory. So every RepositoryHolder brings ten new ApiCaller instances, each reading all three
   * providers.
   */
  private RepositoryHolder createMainUseCases() {
    return new RepositoryHolder(createEventRepository(), createLocationRepository(), createSocketRepository(), createDeviceStatusRepository(), createLocationTracker(), createTripRepository(), createDeviceRepository(), createNotificationRepository(), createPushRepository(), createProfileRepository());
  }

  private PushRemoteSource createLocationTracker() {
    return PushRemoteSourceFactory.create(createDatabaseRepository(), contextProvider.get());
  }

  /**
   * Worked number: this method reaches createApiService six times, via createEmailViewModel,
   * createSubscriptionRepository, createEmailRepository, createSessionRepository,
   * createAccountRepository and createPeopleRepository. Injecting one AuthTypeActivity therefore
   * builds 6 CombinedRepository and 60 ApiCaller instances.
   */
  private AuthPresenter createAuthViewModel() {
    return AuthPresenterFactory.createPresenter(createEmailViewModel(), createBus(), createSubscriptionRepository(), createEmailRepository(), createSessionRepository(), createAccountRepository(), createPeopleRepository(), contextProvider.get());
  }

  private AuthRepositoryImpl createEmailViewModel() {
    return new AuthRepositoryImpl(createApiService(), BusFactory.provideBus(appModule));
  }

  private RemotePlacesGateway createDeviceStatusRepository() {
    return new RemotePlacesGateway(createDatabaseRepository(), contextProvider.get());
  }

  private PlaceRepository createTripRepository() {
    return new PlaceRepository(contextProvider.get(), createDatabaseRepository());
  }

  private GatewayImpl createDeviceRepository() {
    return new GatewayImpl(contextProvider.get(), createDatabaseRepository());
  }

  private LoginManager createEmailRepository() {
    return new LoginManager(createApiService(), BusFactory.provideBus(appModule));
  }

  /**
   * Four of its arguments build their own CombinedRepository, so one SettingsFragment injection
   * creates 40 ApiCaller instances.
   */
  private SettingsPresenter createSettingsViewModelFactory() {
    return SettingsPresenterFactory.create(createPlacesRemoteSource(), createSessionRepository(), createBus(), createEmailViewModel(), createPeopleRepository());
  }

  private AuthRemoteSource createSocketRepository() {
    return AuthRemoteSourceFactory.create(createDatabaseRepository(), contextProvider.get());
  }

  private AuthRemoteSourceImpl createEventRepository() {
    return AuthRemoteSourceImplFactory.create(createDatabaseRepository(), contextProvider.get());
  }

  private ContactsRepository createContextHolder() {
    return new ContactsRepository(contextProvider.get());
  }

  private PlacesReadInteractor createSessionRepository() {
    return new PlacesReadInteractor(createApiService(), BusFactory.provideBus(appModule));
  }

  private ContactsRepositoryHolder createLocalStorage() {
    return new ContactsRepositoryHolder(createContextHolder());
  }

  private DataSourceImpl createNotificationRepository() {
    return new DataSourceImpl(contextProvider.get(), createDatabaseRepository());
  }

  /**
   * The presenter posts on the application's session bus, where the screens listen. MainActivity
   * receives the module bus separately through injectBus.
   */
  private MainPresenter createMainViewModelFactory() {
    return new MainPresenter(((io.syvorix.safe360_2.SafeControlApplication) contextProvider.get()).getSession());
  }

  private ProfileRemoteSource createLocationRepository() {
    return ProfileRemoteSourceFactory.create(createDatabaseRepository(), contextProvider.get());
  }

  /**
   * Worked number: createSessionRepository, createPlacesRemoteSource, createSubscriptionRepository
   * and createGeofenceRepository each build a CombinedRepository. That is 4 × 10 = 40 ApiCaller
   * instances for every MainActivity injection.
   */
  private MainPresenter2 createMainPresenter() {
    return MainPresenter_Factory.create(createSessionRepository(), createPlacesRemoteSource(), createSubscriptionRepository(), createGeofenceRepository());
  }

  private MapPresenterImpl createMapPresenter() {
    return MapPresenterFactory.newInstance(createPlacesUseCase(), createMapRepository(), createPlacesRepository());
  }

  /**
   * Reads all three providers on every call, so it depends on initialize having assigned them.
   * Because of the order in initialize, that holds for any call made after construction.
   */
  private ApiCaller createDatabaseRepository() {
    return ApiCallerFactory.create(databaseProvider.get(), sharedPreferencesProvider.get(), contextProvider.get());
  }

  /**
   * A new UserPreferences on the current context for every call. Almost every inject helper takes
   * one, and no instance is reused between targets.
   */
  private UserPreferences createBus() {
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
   * No members are set on the argument; this overload returns without touching it.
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

  /**
   * Each inject helper sets members in the order written and returns the same instance, which the
   * public inject overloads discard. Every argument is built just before its setter runs. If a
   * constructor throws, members set earlier stay set and later ones are never touched.
   */
  private JwtInterceptor injectJwtInterceptor(JwtInterceptor instance) {
    // A new EventBus per interceptor, separate from BusFactory.provideBus(appModule) and from
    // every other target's EventBus.
    JwtInterceptorMembersInjector.injectBus(instance, new EventBus());
    JwtInterceptorMembersInjector.injectPrefs(instance, createBus());
    return instance;
  }

  private LanguageInterceptor injectLanguageInterceptor(LanguageInterceptor instance) {
    LanguageInterceptorMembersInjector.injectBus(instance, new EventBus());
    return instance;
  }

  private AuthTypeActivity injectAuthTypeActivity(AuthTypeActivity instance) {
    AuthTypeActivityInjector.injectPresenter(instance, createAuthViewModel());
    AuthTypeActivityInjector.injectSessionStore(instance, createBus());
    AuthTypeActivityInjector.injectBus(instance, new EventBus());
    return instance;
  }

  private InvitationActivity injectInvitationActivity(InvitationActivity instance) {
    InvitationActivityInjector.injectPreferences(instance, createBus());
    InvitationActivityInjector.injectPresenter(instance, createUseInvitationViewModel());
    return instance;
  }

  private ShareInvitationCodeActivity injectShareInvitationCodeActivity(ShareInvitationCodeActivity instance) {
    ShareInvitationCodeActivityInjector.injectPresenter(instance, createShareInvitationViewModel());
    return instance;
  }

  private SubscriptionActivity injectSubscriptionActivity(SubscriptionActivity instance) {
    SubscriptionActivity_MembersInjector.injectPreferences(instance, createBus());
    SubscriptionActivity_MembersInjector.injectBus(instance, new EventBus());
    return instance;
  }

  private MainActivity injectMainActivity(MainActivity instance) {
    // The MainPresenter2 built here goes into injectUserSession, while injectMainPresenter below
    // takes the MainPresenter. The two types differ and must not be swapped.
    MainActivityInjector.injectUserSession(instance, createMainPresenter());
    MainActivityInjector.injectPreferences(instance, createBus());
    MainActivityInjector.injectHttpClient(instance, createAuthRepository());
    MainActivityInjector.injectMainPresenter(instance, createMainViewModelFactory());
    // The module bus, not a new EventBus. This differs from the EventBus inside the MainPresenter
    // injected on the previous line.
    MainActivityInjector.injectBus(instance, BusFactory.provideBus(appModule));
    return instance;
  }

  private BatteryAndLocationUpdatesService injectBatteryAndLocationUpdatesService(
      BatteryAndLocationUpdatesService instance) {
    BatteryAndLocationInjector.injectRepository(instance, createBus());
    return instance;
  }

  private DatabaseService injectDatabaseService(DatabaseService instance) {
    // createPlacesRemoteSource builds a ProfileManager with its own CombinedRepository for this
    // service.
    DatabaseServiceInjector.injectSyncManager(instance, createPlacesRemoteSource());
    DatabaseServiceInjector.injectBus(instance, new EventBus());
    return instance;
  }

  private PushNotificationService injectPushNotificationService(PushNotificationService instance) {
    PushNotificationService_MembersInjector.injectDeviceTokenRepository(instance, createGeofenceRepository());
    return instance;
  }

  private SocketsService injectSocketsService(SocketsService instance) {
    SocketsService_MembersInjector.injectBus(instance, new EventBus());
    // The SocketUseCase is passed as the session store; each service injection gets a new one.
    SocketsService_MembersInjector.injectSessionStore(instance, createSocketsManager());
    return instance;
  }

  private SubscriptionService injectSubscriptionService(SubscriptionService instance) {
    SubscriptionServiceInjector.injectRepository(instance, createSubscriptionRepository());
    SubscriptionServiceInjector.injectPreferences(instance, createBus());
    return instance;
  }

  private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
    SettingsFragmentMembersInjector.injectBus(instance, new EventBus());
    SettingsFragmentMembersInjector.injectUser(instance, createSettingsRepository());
    SettingsFragmentMembersInjector.injectPresenter(instance, createSettingsViewModelFactory());
    SettingsFragmentMembersInjector.injectPreferences(instance, createBus());
    return instance;
  }

  private CreateAddressViewModel injectCreateAddressViewModel(CreateAddressViewModel instance) {
    CreateAddressMembersInjector.injectAddressListener(instance, createPlacesUseCase());
    CreateAddressMembersInjector.injectPlaceCallback(instance, createUserRepository());
    return instance;
  }

  private CreatePlaceActivity injectCreatePlaceActivity(CreatePlaceActivity instance) {
    CreatePlaceActivityMembersInjector.injectRepository(instance, createBus());
    return instance;
  }

  private CreatePlaceViewModel injectCreatePlaceViewModel(CreatePlaceViewModel instance) {
    CreatePlaceMembersInjector.injectRepository(instance, createBus());
    CreatePlaceMembersInjector.injectPlaceCallback(instance, createUserRepository());
    // The view model gets both a PlacesWriteInteractor (line above) and a PlacesReadInteractor,
    // each with its own CombinedRepository: 20 ApiCaller instances per injection.
    CreatePlaceMembersInjector.injectPlacesReadInteractor(instance, createSessionRepository());
    CreatePlaceMembersInjector.injectAddressListener(instance, createPlacesUseCase());
    return instance;
  }

  private PlaceNameFragment injectPlaceNameFragment(PlaceNameFragment instance) {
    PlaceNameDialogMembersInjector.injectPlaceCallback(instance, createUserRepository());
    return instance;
  }

  private PlaceNameViewModel injectPlaceNameViewModel(PlaceNameViewModel instance) {
    PlaceNameFragmentMembersInjector.injectPlaceCallback(instance, createUserRepository());
    return instance;
  }

  private PeopleFragment injectPeopleFragment(PeopleFragment instance) {
    PeopleFragmentMembersInjector.injectRepository(instance, createBus());
    // PeopleFragment receives two distinct buses: a new EventBus here and the module bus on the
    // next line. Keep the two setters paired with these sources.
    PeopleFragmentMembersInjector.injectEventBus(instance, new EventBus());
    PeopleFragmentMembersInjector.injectBus(instance, BusFactory.provideBus(appModule));
    // A new MemberUpdater per fragment; MapFragment gets a separate one.
    PeopleFragmentMembersInjector.injectMemberUpdater(instance, new MemberUpdater());
    return instance;
  }

  private CountryInterceptor injectCountryInterceptor(CountryInterceptor instance) {
    CountryInterceptorMembersInjector.injectBus(instance, new EventBus());
    CountryInterceptorMembersInjector.injectPrefs(instance, createBus());
    return instance;
  }

  private PlaceItemAdapter injectPlaceItemAdapter(PlaceItemAdapter instance) {
    FragmentInjector.injectPreferences(instance, createBus());
    FragmentInjector.injectGeocoder(instance, createPlacesUseCase());
    return instance;
  }

  private PlacesEGItemFragment injectPlacesEGItemFragment(PlacesEGItemFragment instance) {
    DetailMembersInjector.injectPreferences(instance, createBus());
    DetailMembersInjector.injectPlacesRepository(instance, createUserRepository());
    return instance;
  }

  private SplashActivity injectSplashActivity(SplashActivity instance) {
    SplashActivityInjector.injectSplashPresenter(instance, createSplashViewModel());
    SplashActivityInjector.injectPreferences(instance, createBus());
    return instance;
  }

  private PlaceEGItemAdapter injectPlacesAdapter(PlaceEGItemAdapter instance) {
    DetailInjector.injectPreferences(instance, createBus());
    DetailInjector.injectGeocoder(instance, createPlacesUseCase());
    return instance;
  }

  private MapFragment injectMapFragment(MapFragment instance) {
    // Like PeopleFragment, MapFragment takes the module bus here and a new EventBus on the next
    // line.
    MapFragmentInjector.injectBus(instance, BusFactory.provideBus(appModule));
    MapFragmentInjector.injectEventBus(instance, new EventBus());
    MapFragmentInjector.injectMemberUpdater(instance, new MemberUpdater());
    // createMapPresenter builds a new geocoder, address resolver and image loader for each
    // MapFragment. It does not go through createApiService.
    MapFragmentInjector.injectMapPresenter(instance, createMapPresenter());
    MapFragmentInjector.injectPreferences(instance, createBus());
    return instance;
  }

  private PlacesFragment injectPlacesFragment(PlacesFragment instance) {
    ViewModelInjector.injectPreferences(instance, createBus());
    ViewModelInjector.injectBus(instance, new EventBus());
    return instance;
  }

  private PlacesTabViewModel injectPlacesTabViewModel(PlacesTabViewModel instance) {
    ItemInjector.injectPlacesRepository(instance, createUserRepository());
    ItemInjector.injectPreferences(instance, createBus());
    return instance;
  }

  private PlacesItemFragment injectPlacesItemFragment(PlacesItemFragment instance) {
    ListInjector.injectPlacesRepository(instance, createUserRepository());
    ListInjector.injectPreferences(instance, createBus());
    return instance;
  }

  private PlacesViewModel injectPlacesViewModel(PlacesViewModel instance) {
    WidgetInjector.injectPlacesRepository(instance, createUserRepository());
    WidgetInjector.injectSettings(instance, createBus());
    return instance;
  }

  private OnBoardingActivity injectOnBoardingActivity(OnBoardingActivity instance) {
    OnBoardingActivityInjector.injectPreferences(instance, createBus());
    return instance;
  }

  private EmailViewModel injectEmailViewModel(EmailViewModel instance) {
    // Despite the setter name, the guest repository slot receives a LoginManager and the auth slot
    // an AuthRepositoryImpl. EmailFlowViewModel below takes the same pairing.
    EmailActivityInjector.injectGuestRepository(instance, createEmailRepository());
    EmailActivityInjector.injectAuthRepository(instance, createEmailViewModel());
    EmailActivityInjector.injectPreferences(instance, createBus());
    return instance;
  }

  private EmailFlowViewModel injectEmailFlowViewModel(EmailFlowViewModel instance) {
    EmailFragmentInjector.injectGuestRepository(instance, createEmailRepository());
    EmailFragmentInjector.injectAuthRepository(instance, createEmailViewModel());
    EmailFragmentInjector.injectPreferences(instance, createBus());
    return instance;
  }

  private QuestionActivity injectQuestionActivity(QuestionActivity instance) {
    QuestionActivity_MembersInjector.injectRepository(instance, createQuestionRepository());
    QuestionActivity_MembersInjector.injectPreferences(instance, createBus());
    return instance;
  }

  private YearlySubscriptionActivity injectYearlySubscriptionActivity(YearlySubscriptionActivity instance) {
    YearlySubscriptionActivity_MembersInjector.injectPreferences(instance, createBus());
    YearlySubscriptionActivity_MembersInjector.injectBus(instance, new EventBus());
    return instance;
  }

  /**
   * AppModule is required before build. EmptyModule is accepted but not stored.
   */
  public static final class Builder {
    private AppModule appModule;

    private Builder() {
    }

    public AppComponent build() {
      // Fails before the constructor runs, with an IllegalStateException naming AppModule, when
      // appModule(...) was never called.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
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

    /**
     * The argument is not stored. Calling this or not leaves the built component unchanged.
     */
    @Deprecated
    public Builder emptyModule(EmptyModule emptyModule) {
      dagger.internal.Preconditions.checkNotNull(emptyModule);
      return this;
    }
  }
}

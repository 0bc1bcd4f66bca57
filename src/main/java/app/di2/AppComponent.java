/*
 * Wires the app's object graph by hand, using Dagger's runtime classes. The constructor builds a
 * chain of providers, wrapping repositories and services in DoubleCheck so each is created once,
 * and gathers eleven view-model providers into a map behind one shared ViewModelProvider.Factory.
 * Base objects (Context, Gson, the Retrofit and OkHttp builders, NetworkConfig) come from
 * app.network.AppComponent through small adapters that query it on every get(). Dispatching
 * injectors map each activity, worker and fragment class to a provider of its
 * AndroidInjector.Factory, whose injector fills the instance's fields or, for some fragments, does
 * nothing. The onboarding and admin subcomponents add their own fragment entries to the five root
 * ones, and the fragments they inject receive that extended map again. The constructor must finish
 * before any inject call, because every injector reads the provider fields it sets.
 */
package app.di2;

import android.content.Context;

import app.attendance.AttendanceApi;
import app.attendance.AttendanceService;
import app.attendance.AttendanceViewModel;
import app.attendance.ComponentFactory;
import app.attendance.ModuleFactory;
import app.attendance.RepositoryFactory;
import auth.AuthDataSource;
import auth.AuthService;
import auth.AuthServiceHolderFactory;
import auth.LoginViewModel;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.SetFactory;
import app.config.ConfigViewModel;
import app.config.FaceConfigRepositoryFactory;
import app.config.FaceConfigService;
import app.config.NortaTroRemote;

import com.google.gson.Gson;
import com.pelvonor.pagarbook.jaldador.admin.AdminActivity;
import com.pelvonor.pagarbook.jaldador.attendance.AttendanceSyncWorker;
import com.pelvonor.pagarbook.jaldador.db.AppDatabase;
import com.pelvonor.pagarbook.jaldador.onboarding.OnboardingActivity;
import com.pelvonor.pagarbook.jaldador.splash.SplashActivity;
import com.belvivex.facerecognition.FaceRecognitionActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;

import db.RoomDatabaseFactory;

import app.nortatro.LanguageBottomSheet;
import app.nortatro.SettingsBottomSheet;

import retrofit2.Retrofit;

import java.util.Collections;
import java.util.Objects;

import app.language.LanguageSelectionFragment;
import app.jalroro.JalroRoService;
import jalroro.JalroRoViewModel;
import app.jalroro.LeadSyncService;
import app.jalroro.ServiceFactory;
import app.logout.LogoutSource;
import app.logout.LogoutViewModel;
import logs.EmployeeSource;
import app.logs.LogsRepository;
import app.logs.LogsViewModel;
import logs.UseCaseFactory;
import logs.LogsFragment;
import modules.AppModule;
import okhttp3.OkHttpClient;
import app.analytics.AnalyticsStore;
import network.NetworkModule;
import app.auth.otp.EnterOtpFragment;
import phone.EnterPhoneFragment;
import app.preference.NetworkConfig;
import javax.inject.Provider;
import remote.ApiServiceProvider;
import remote.RetrofitApiProvider;
import remote.RetrofitAuthProvider;
import remote.RetrofitProvider;
import remote.RetrofitRepositoryProvider;
import remote.RetrofitServiceProvider;
import settings.SettingsRepository;
import settings.SettingsService;
import settings.SettingsViewModel;
import staff.AttendanceRepository;
import staff.coroutines.StaffListRepository;
import staff.coroutines.StaffListViewModel;
import app.jaldador.staff.StaffListFragment;
import app.staff.subscription.SubscriptionDataSource;
import app.staff.subscription.SubscriptionService;
import app.staff.subscription.SubscriptionViewModel;
import admin.listeners.ThresholdDialogFragment;
import upload.UploadDocumentApi;
import upload.UploadDocumentNetworkSourceFactory;
import upload.UploadDocumentSource;
import upload.UploadDocumentViewModel;
import app.user.UserDataSource;
import app.user.UserViewModel;
import androidx.lifecycle.ViewModelProvider;
import app.di.ProviderFactory;

/**
 * Every provider is a public field, so nested injectors and the separate factory-provider classes
 * reach what they need through a component reference rather than through constructor arguments.
 */
public final class AppComponent {
    /**
     * Final and set by a field initializer, which runs before the constructor body; it is
     * therefore non-null while the constructor runs, and it always equals this.
     */
    public final AppComponent self = this;

    /**
     * Five root entries for the dispatching maps. activityInjector and both subcomponents' maps
     * reuse these same five objects, so every dispatcher resolves root classes through shared
     * providers.
     */
    public OnboardingActivityInjectorFactoryProvider onboardingFactory;
    public AdminActivityInjectorFactoryProvider adminFactory;
    public FaceRecognitionActivityInjectorFactoryProvider faceRecognitionFactory;
    public SplashActivityInjectorFactoryProvider splashFactory;
    public AttendanceSyncWorkerInjectorFactoryProvider attendanceSyncWorkerFactory;

    /**
     * Adapters over app.network.AppComponent. They store only the component reference and ask it
     * for a value on each get().
     */
    public ApiComponentProvider apiComponentProvider;
    public NetworkClientProvider externalProvider;
    public ContextProvider contextProvider;
    public GsonProvider gsonProvider;

    /**
     * Scoped store built from Context and Gson. It is the only element of the set that
     * providerCollection yields.
     */
    public Provider<AnalyticsStore> storeProvider;
    /**
     * Raw-typed provider of a one-element set holding the store. It is handed to the OkHttpClient
     * provider below.
     */
    public Provider providerCollection;

    /**
     * One scoped OkHttpClient, Retrofit and AuthService. retrofitProvider feeds most of the
     * service providers below, so those services share a single Retrofit.
     */
    public Provider<OkHttpClient> remoteProvider;
    public Provider<Retrofit> retrofitProvider;
    public Provider<AuthService> repositoryProvider;

    /**
     * Part of the login chain. sessionStore is left unscoped, and it also feeds
     * syncManagerFactory.
     */
    public ComponentFactory dataProvider;
    public CoreComponentProvider coreProvider;
    public RetrofitRepositoryProvider sessionStore;

    public AuthServiceHolderFactory useCaseFactory;
    public Provider<AuthDataSource> useCaseProvider;

    /**
     * Entry for LoginViewModel. Like the other per-view-model entries, it is not wrapped in
     * DoubleCheck.
     */
    public RepositoryFactory viewModelProvider;
    public RepositoryFactory syncManagerFactory;
    public Provider<UserDataSource> syncManagerProvider;
    public ProviderFactory workerBinding;

    /**
     * One scoped database, shared by databaseHolder, roomHolder and payrollUseCase.
     */
    public Provider<AppDatabase> appDatabaseProvider;

    public ComponentFactory databaseHolder;
    public Provider<AttendanceRepository> attendanceRepositoryProvider;
    public ServiceFactory attendanceMapper;
    public UseCaseFactory attendanceUseCase;
    public Provider<StaffListRepository> attendanceDaoProvider;
    public ProviderFactory attendanceBinding;

    /**
     * A second scoped Retrofit, distinct from retrofitProvider's. Only faceProvider and
     * uploadApiProvider read it.
     */
    public Provider<Retrofit> faceRepositoryProvider;
    public Provider<AttendanceService> faceProvider;
    public RepositoryFactory faceMapper;
    public ModuleFactory faceUseCase;
    public Provider<AttendanceApi> faceDetectorProvider;
    public ComponentFactory faceBinding;

    public ComponentFactory roomHolder;
    public Provider<EmployeeSource> employeeProvider;
    public ServiceFactory employeeMapper;
    public UseCaseFactory employeeUseCase;
    public Provider<LogsRepository> employeeDaoProvider;
    public ProviderFactory employeeBinding;

    public Provider<UploadDocumentApi> uploadApiProvider;
    public UploadDocumentNetworkSourceFactory syncRepository;
    public RepositoryFactory syncMapper;
    public Provider<UploadDocumentSource> syncServiceProvider;
    public ProviderFactory syncBinding;

    public Provider<FaceConfigService> pageProvider;
    public FaceConfigRepositoryFactory pageRepository;
    /**
     * app.config.ProviderFactory is written out in full because the imported ProviderFactory is
     * app.di's.
     */
    public app.config.ProviderFactory pageUseCase;
    public Provider<NortaTroRemote> pageDaoProvider;
    public ComponentFactory pageBinding;

    public Provider<SubscriptionService> leaveProvider;
    public RepositoryFactory leaveMapper;
    public ServiceFactory leaveValidator;
    public ModuleFactory leaveUseCase;
    public Provider<SubscriptionDataSource> leaveDaoProvider;
    public ComponentFactory leaveBinding;

    public ModuleFactory payrollUseCase;
    public Provider<LogoutSource> payrollProvider;
    public ComponentFactory payrollBinding;

    public Provider<SettingsService> reportProvider;
    public RepositoryFactory reportMapper;
    public ComponentFactory reportHolder;
    public Provider<SettingsRepository> reportDaoProvider;
    public ServiceFactory reportBinding;

    public Provider<JalroRoService> settingsProvider;
    public RepositoryFactory settingsMapper;
    public ModuleFactory settingsUseCase;
    public Provider<LeadSyncService> settingsDaoProvider;
    public ServiceFactory settingsBinding;

    /**
     * injectorMap maps each view-model class to an unscoped provider. injectorProvider wraps the
     * factory over that map, and every inject method hands it out as viewModelFactory.
     */
    public MapProviderFactory injectorMap;
    public Provider<ViewModelProvider.Factory> injectorProvider;

    /**
     * Builds the graph in dependency order. Each factory receives the providers it needs as
     * constructor arguments, so a field must be assigned before any later line reads it; moving a
     * block above its inputs would pass null. The parameter named app is the NetworkModule and
     * networkModule is an AppModule. authModule is a second AppModule, used only for the database.
     */
    public AppComponent(NetworkModule app, AppModule networkModule, AppModule authModule, app.network.AppComponent attendanceApp) {
        // Created first, each given this, so activityInjector and the subcomponents can put them
        // into their maps.
        this.onboardingFactory = new OnboardingActivityInjectorFactoryProvider(this);
        this.adminFactory = new AdminActivityInjectorFactoryProvider(this);
        this.faceRecognitionFactory = new FaceRecognitionActivityInjectorFactoryProvider(this);
        this.splashFactory = new SplashActivityInjectorFactoryProvider(this);
        this.attendanceSyncWorkerFactory = new AttendanceSyncWorkerInjectorFactoryProvider(this);

        // These four adapters query app.network.AppComponent on each get(), not here. A null from it
        // therefore shows up as a NullPointerException at first use, not during construction.
        this.apiComponentProvider = new ApiComponentProvider(attendanceApp);
        this.externalProvider = new NetworkClientProvider(attendanceApp);
        contextProvider = new ContextProvider(attendanceApp);
        gsonProvider = new GsonProvider(attendanceApp);

        // DoubleCheck.provider calls the wrapped factory's get() once, under a lock, on its own
        // first get(), and then returns that same instance on every later call. The same scoping
        // applies to each DoubleCheck below.
        storeProvider = DoubleCheck.provider(new app.config.ProviderFactory(app, contextProvider, gsonProvider));
        // Capacity 1 matches the single provider added next; there are no collection providers.
        providerCollection = SetFactory.builder(1, 0).addProvider(storeProvider).build();

        // The client's factory receives the OkHttpClient.Builder adapter and the set holding the
        // store.
        remoteProvider = DoubleCheck.provider(new ApiServiceProvider(app, externalProvider, providerCollection));
        // Both this provider and faceRepositoryProvider receive the same scoped client provider,
        // the Retrofit.Builder adapter and Context.
        retrofitProvider = DoubleCheck.provider(new RetrofitProvider(app, apiComponentProvider, remoteProvider, contextProvider));
        // Scoped AuthService. The login chain below depends on it through dataProvider.
        repositoryProvider = DoubleCheck.provider(new RetrofitRepositoryProvider(networkModule, retrofitProvider, 0));

        // Login chain: AuthService, NetworkConfig and Gson feed the scoped AuthDataSource in
        // useCaseProvider, which backs the LoginViewModel entry.
        dataProvider = new ComponentFactory(repositoryProvider, 2);
        // coreProvider asks app.network.AppComponent for NetworkConfig on each get(). It feeds
        // sessionStore here and leaveValidator further down.
        coreProvider = new CoreComponentProvider(attendanceApp);
        sessionStore = new RetrofitRepositoryProvider(coreProvider, gsonProvider);
        useCaseFactory = new AuthServiceHolderFactory(dataProvider, sessionStore, gsonProvider);
        useCaseProvider = DoubleCheck.provider(useCaseFactory);

        viewModelProvider = new RepositoryFactory(useCaseProvider, 2);

        // UserViewModel chain: the unscoped sessionStore feeds a scoped UserDataSource, and
        // workerBinding is that view model's entry.
        syncManagerFactory = new RepositoryFactory(sessionStore, 6);
        syncManagerProvider = DoubleCheck.provider(syncManagerFactory);
        workerBinding = new ProviderFactory(syncManagerProvider, 4);

        // The database is keyed off authModule and Context, and scoped so that every user below
        // shares one AppDatabase.
        appDatabaseProvider = DoubleCheck.provider(new RoomDatabaseFactory(authModule, contextProvider, 3));
        databaseHolder = new ComponentFactory(appDatabaseProvider, 6);
        // StaffListViewModel chain: a scoped AttendanceRepository from Retrofit, plus the database
        // holder and Context, feeds the scoped StaffListRepository. employeeUseCase and
        // pageUseCase also read attendanceDaoProvider, so this block must stay above theirs.
        attendanceRepositoryProvider = DoubleCheck.provider(new RetrofitAuthProvider(networkModule, retrofitProvider, 1));
        attendanceMapper = new ServiceFactory(attendanceRepositoryProvider, 3);
        attendanceUseCase = new UseCaseFactory(contextProvider, databaseHolder, attendanceMapper, 1);
        attendanceDaoProvider = DoubleCheck.provider(attendanceUseCase);

        attendanceBinding = new ProviderFactory(attendanceDaoProvider, 2);

        // Wraps a second RetrofitProvider with the same arguments as retrofitProvider's. Because
        // the DoubleCheck wrapper is separate, its Retrofit is a separate instance.
        faceRepositoryProvider = DoubleCheck.provider(new RetrofitProvider(app, apiComponentProvider, remoteProvider, contextProvider));
        // AttendanceViewModel chain: AttendanceService from the second Retrofit, then Context,
        // feeds the scoped AttendanceApi. AttendanceSyncWorker receives that same AttendanceApi
        // instance.
        faceProvider = DoubleCheck.provider(new RetrofitServiceProvider(networkModule, faceRepositoryProvider, 0));
        faceMapper = new RepositoryFactory(faceProvider, 0);
        faceUseCase = new ModuleFactory(faceMapper, contextProvider, 0);
        faceDetectorProvider = DoubleCheck.provider(faceUseCase);
        faceBinding = new ComponentFactory(faceDetectorProvider, 0);

        // roomHolder wraps the same database as databaseHolder but with a different integer
        // argument. The LogsViewModel chain combines it with a scoped EmployeeSource and the
        // shared StaffListRepository.
        roomHolder = new ComponentFactory(appDatabaseProvider, 4);
        employeeProvider = DoubleCheck.provider(new RetrofitServiceProvider(networkModule, retrofitProvider, 1));
        employeeMapper = new ServiceFactory(employeeProvider, 1);
        employeeUseCase = new UseCaseFactory(roomHolder, employeeMapper, attendanceDaoProvider, 0);
        // Scoped LogsRepository, shared between the logs view model and AttendanceSyncWorker.
        employeeDaoProvider = DoubleCheck.provider(employeeUseCase);
        employeeBinding = new ProviderFactory(employeeDaoProvider, 1);

        // UploadDocumentApi comes from the second Retrofit. The network source also takes the
        // OkHttpClient.Builder adapter, so it reaches app.network.AppComponent each time it calls
        // that adapter's get().
        uploadApiProvider = DoubleCheck.provider(new RetrofitServiceProvider(networkModule, faceRepositoryProvider, 2));
        syncRepository = new UploadDocumentNetworkSourceFactory(uploadApiProvider, externalProvider);
        syncMapper = new RepositoryFactory(syncRepository, 5);
        // Scoped UploadDocumentSource, used by the upload view model and twice by
        // AttendanceSyncWorker.
        syncServiceProvider = DoubleCheck.provider(syncMapper);
        syncBinding = new ProviderFactory(syncServiceProvider, 3);

        // ConfigViewModel chain: a scoped FaceConfigService, Retrofit, the client and Gson build
        // the repository. Together with StaffListRepository and Context, it yields the scoped
        // NortaTroRemote.
        pageProvider = DoubleCheck.provider(new RetrofitApiProvider(networkModule, retrofitProvider, 0));
        pageRepository = new FaceConfigRepositoryFactory(pageProvider, retrofitProvider, remoteProvider, gsonProvider);
        // Same class as the store's factory earlier, but with different inputs, so the two produce
        // unrelated objects.
        pageUseCase = new app.config.ProviderFactory(pageRepository, attendanceDaoProvider, contextProvider);

        pageDaoProvider = DoubleCheck.provider(pageUseCase);
        pageBinding = new ComponentFactory(pageDaoProvider, 1);

        // SubscriptionViewModel chain: a scoped SubscriptionService, combined with NetworkConfig
        // through leaveValidator, feeds the scoped SubscriptionDataSource.
        leaveProvider = DoubleCheck.provider(new RetrofitRepositoryProvider(networkModule, retrofitProvider, 1));
        leaveMapper = new RepositoryFactory(leaveProvider, 4);
        leaveValidator = new ServiceFactory(coreProvider, 4);
        leaveUseCase = new ModuleFactory(leaveMapper, leaveValidator, 3);
        leaveDaoProvider = DoubleCheck.provider(leaveUseCase);
        leaveBinding = new ComponentFactory(leaveDaoProvider, 7);

        // LogoutViewModel chain: it needs only Context and the database, with no network input.
        payrollUseCase = new ModuleFactory(contextProvider, appDatabaseProvider, 2);
        payrollProvider = DoubleCheck.provider(payrollUseCase);
        payrollBinding = new ComponentFactory(payrollProvider, 3);

        // SettingsViewModel chain. Here DoubleCheck wraps the ComponentFactory (reportHolder)
        // rather than a module factory, and the entry is a ServiceFactory instead of a
        // ProviderFactory.
        reportProvider = DoubleCheck.provider(new RetrofitApiProvider(networkModule, retrofitProvider, 1));
        reportMapper = new RepositoryFactory(reportProvider, 3);
        reportHolder = new ComponentFactory(reportMapper, 5);
        reportDaoProvider = DoubleCheck.provider(reportHolder);
        reportBinding = new ServiceFactory(reportDaoProvider, 2);

        // This RetrofitAuthProvider call passes Context as an extra argument, unlike the
        // three-argument call for attendanceRepositoryProvider. Its service feeds the scoped
        // LeadSyncService behind the JalroRoViewModel entry.
        settingsProvider = DoubleCheck.provider(new RetrofitAuthProvider(networkModule, retrofitProvider, contextProvider, 0));
        settingsMapper = new RepositoryFactory(settingsProvider, 1);
        settingsUseCase = new ModuleFactory(settingsMapper, contextProvider, 1);
        settingsDaoProvider = DoubleCheck.provider(settingsUseCase);
        settingsBinding = new ServiceFactory(settingsDaoProvider, 0);

        // The expected size matches the eleven entries below. Values stay providers rather than
        // instances, so no view model is created until a lookup calls get() on its entry.
        MapProviderFactory.Builder mapBuilder = MapProviderFactory.builder(11);
        mapBuilder.put(LoginViewModel.class, viewModelProvider);
        mapBuilder.put(UserViewModel.class, workerBinding);
        mapBuilder.put(StaffListViewModel.class, attendanceBinding);
        mapBuilder.put(AttendanceViewModel.class, faceBinding);
        mapBuilder.put(LogsViewModel.class, employeeBinding);
        mapBuilder.put(UploadDocumentViewModel.class, syncBinding);
        mapBuilder.put(ConfigViewModel.class, pageBinding);
        mapBuilder.put(SubscriptionViewModel.class, leaveBinding);
        mapBuilder.put(LogoutViewModel.class, payrollBinding);
        mapBuilder.put(SettingsViewModel.class, reportBinding);
        mapBuilder.put(JalroRoViewModel.class, settingsBinding);
        injectorMap = mapBuilder.build();
        // Scoped, so every activity and fragment injected through this component receives the same
        // factory object.
        injectorProvider = DoubleCheck.provider(new ProviderFactory(injectorMap, 0));
    }

    /**
     * Builds a new map and a new DispatchingAndroidInjector on every call, with nothing cached.
     * Activities injected with it (face recognition, splash) resolve only these five classes, so
     * injecting any other class through it throws IllegalArgumentException.
     */
    public final DispatchingAndroidInjector<Object> activityInjector() {
        // The expected size equals the five entries put below.
        MapBuilder mapBuilder = MapBuilder.newMapBuilder(5);
        mapBuilder.put(OnboardingActivity.class, onboardingFactory);
        mapBuilder.put(AdminActivity.class, adminFactory);
        mapBuilder.put(FaceRecognitionActivity.class, faceRecognitionFactory);
        mapBuilder.put(SplashActivity.class, splashFactory);
        mapBuilder.put(AttendanceSyncWorker.class, attendanceSyncWorkerFactory);
        // The second map holds string keys and is empty here. Lookup uses the exact runtime class,
        // so a subclass of a mapped type finds no factory.
        return DispatchingAndroidInjector_Factory.newInstance(
            mapBuilder.build(),
            Collections.emptyMap()
        );
    }

    /**
     * Adapter over app.network.AppComponent. Each get() asks the component again and throws
     * NullPointerException with the message below if it returns null.
     */
    public static final class ApiComponentProvider implements Provider<Retrofit.Builder> {
        public final app.network.AppComponent component;

        public ApiComponentProvider(app.network.AppComponent component) {
            this.component = component;
        }

        @Override
        public Retrofit.Builder get() {
            return Objects.requireNonNull(component.getRetrofitBuilder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Follows the same pattern as ApiComponentProvider, for the OkHttpClient.Builder. A null from
     * the component becomes a NullPointerException at get(), not at construction.
     */
    public static final class NetworkClientProvider implements Provider<OkHttpClient.Builder> {
        public final app.network.AppComponent component;

        public NetworkClientProvider(app.network.AppComponent component) {
            this.component = component;
        }

        @Override
        public OkHttpClient.Builder get() {
            return Objects.requireNonNull(component.getOkHttpBuilder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Follows the same adapter pattern for Context. It is read by the store, both Retrofits, the
     * database and several view-model chains.
     */
    public static final class ContextProvider implements Provider<Context> {
        public final app.network.AppComponent component;

        public ContextProvider(app.network.AppComponent component) {
            this.component = component;
        }

        @Override
        public Context get() {
            return Objects.requireNonNull(component.getContext(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Follows the same adapter pattern for Gson, used by the store, sessionStore, useCaseFactory
     * and pageRepository.
     */
    public static final class GsonProvider implements Provider<Gson> {
        public final app.network.AppComponent component;

        public GsonProvider(app.network.AppComponent component) {
            this.component = component;
        }

        @Override
        public Gson get() {
            return Objects.requireNonNull(component.getGson(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Follows the same adapter pattern for NetworkConfig, read through sessionStore and
     * leaveValidator.
     */
    public static final class CoreComponentProvider implements Provider<NetworkConfig> {
        public final app.network.AppComponent component;

        public CoreComponentProvider(app.network.AppComponent component) {
            this.component = component;
        }

        @Override
        public NetworkConfig get() {
            return Objects.requireNonNull(component.getNetworkConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each create call returns a fresh AdminActivitySubcomponentImpl. The activity is checked for
     * null but not kept, because the subcomponent needs only the root component.
     */
    public static final class AdminActivitySubcomponentFactory implements AndroidInjector.Factory<AdminActivity> {
        public final AppComponent component;

        public AdminActivitySubcomponentFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector<AdminActivity> create(AdminActivity instance) {
            Objects.requireNonNull(instance);
            return new AdminActivitySubcomponentImpl(component);
        }
    }

    /**
     * Onboarding activity's injector. It adds three fragment entries to the five root ones and
     * passes itself to those entries' providers, so fragments resolve back through this same
     * object.
     */
    public static final class OnboardingActivitySubcomponentImpl implements AndroidInjector<OnboardingActivity> {
        /**
         * Set by a field initializer before the constructor body runs, so the three provider
         * constructors below receive a non-null reference.
         */
        public final OnboardingActivitySubcomponentImpl self = this;

        public final AppComponent component;

        public ActivityInjectorFactoryProvider activityInjectorFactory;
        public FragmentInjectorFactoryProvider fragmentInjectorFactory;
        public ServiceInjectorFactoryProvider serviceInjectorFactory;

        public OnboardingActivitySubcomponentImpl(AppComponent component) {
            this.component = component;
            this.activityInjectorFactory = new ActivityInjectorFactoryProvider(self);
            this.fragmentInjectorFactory = new FragmentInjectorFactoryProvider(self);
            this.serviceInjectorFactory = new ServiceInjectorFactoryProvider(self);
        }

        @Override
        public void inject(OnboardingActivity instance) {
            // The activity gets the onboarding dispatcher, so the fragments it hosts can be
            // injected. viewModelFactory is the shared scoped factory.
            instance.injector = injector();
            instance.viewModelFactory = component.injectorProvider.get();
        }

        /**
         * Rebuilt on each call, including each fragment injection. The size of eight is the five
         * root entries plus three fragments.
         */
        public final DispatchingAndroidInjector<Object> injector() {
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(8);
            mapBuilder.put(OnboardingActivity.class, component.onboardingFactory);
            mapBuilder.put(AdminActivity.class, component.adminFactory);
            mapBuilder.put(FaceRecognitionActivity.class, component.faceRecognitionFactory);
            mapBuilder.put(SplashActivity.class, component.splashFactory);
            mapBuilder.put(AttendanceSyncWorker.class, component.attendanceSyncWorkerFactory);
            // The map keys decide use, not the field names: activityInjectorFactory serves
            // EnterPhoneFragment, fragmentInjectorFactory serves EnterOtpFragment and
            // serviceInjectorFactory serves LanguageSelectionFragment.
            mapBuilder.put(EnterPhoneFragment.class, activityInjectorFactory);
            mapBuilder.put(EnterOtpFragment.class, fragmentInjectorFactory);
            mapBuilder.put(LanguageSelectionFragment.class, serviceInjectorFactory);
            return DispatchingAndroidInjector_Factory.newInstance(
                mapBuilder.build(),
                Collections.emptyMap()
            );
        }

        /**
         * Factory for EnterPhoneFragment. Each create call returns a new members injector bound to
         * the onboarding subcomponent; the fragment itself is only null-checked.
         */
        public static final class WorkerSubcomponentFactory implements AndroidInjector.Factory<EnterPhoneFragment> {
            public final AppComponent component;
            public final OnboardingActivitySubcomponentImpl self;

            public WorkerSubcomponentFactory(AppComponent component, OnboardingActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public AndroidInjector<EnterPhoneFragment> create(EnterPhoneFragment instance) {
                Objects.requireNonNull(instance);
                return new WorkerMembersInjector(component, self);
            }
        }

        public static final class WorkerMembersInjector implements AndroidInjector<EnterPhoneFragment> {
            public final AppComponent component;
            public final OnboardingActivitySubcomponentImpl self;

            public WorkerMembersInjector(AppComponent component, OnboardingActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public void inject(EnterPhoneFragment instance) {
                // The fragment receives the same onboarding dispatcher as its host activity, so
                // its own child fragments of the mapped classes can be injected too.
                instance.injector = self.injector();
                instance.viewModelFactory = component.injectorProvider.get();
            }
        }

        /**
         * Factory for EnterOtpFragment. Like the EnterPhoneFragment one, it returns a new injector
         * carrying the root component and the onboarding subcomponent.
         */
        public static final class ReceiverSubcomponentFactory implements AndroidInjector.Factory<EnterOtpFragment> {
            public final AppComponent component;
            public final OnboardingActivitySubcomponentImpl self;

            public ReceiverSubcomponentFactory(AppComponent component, OnboardingActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public AndroidInjector<EnterOtpFragment> create(EnterOtpFragment instance) {
                Objects.requireNonNull(instance);
                return new ReceiverMembersInjector(component, self);
            }
        }

        public static final class ReceiverMembersInjector implements AndroidInjector<EnterOtpFragment> {
            public final AppComponent component;
            public final OnboardingActivitySubcomponentImpl self;

            public ReceiverMembersInjector(AppComponent component, OnboardingActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public void inject(EnterOtpFragment instance) {
                // Builds a fresh onboarding dispatcher for this fragment and sets the shared
                // view-model factory.
                instance.injector = self.injector();
                instance.viewModelFactory = component.injectorProvider.get();
            }
        }

        /**
         * LanguageSelectionFragment gets an injector that sets nothing, so its fields keep
         * whatever the fragment already holds.
         */
        public static final class ServiceSubcomponentFactory implements AndroidInjector.Factory<LanguageSelectionFragment> {
            public final AppComponent component;
            public final OnboardingActivitySubcomponentImpl self;

            public ServiceSubcomponentFactory(AppComponent component, OnboardingActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public AndroidInjector<LanguageSelectionFragment> create(LanguageSelectionFragment instance) {
                Objects.requireNonNull(instance);
                return new EmptyServiceInjector();
            }
        }

        /**
         * Does nothing: injection succeeds without touching any field.
         */
        public static final class EmptyServiceInjector implements AndroidInjector<LanguageSelectionFragment> {
            @Override
            public void inject(LanguageSelectionFragment instance) {
            }
        }
    }

    /**
     * Creates a new subcomponent per activity instance, so its three fragment providers belong to
     * that activity alone.
     */
    public static final class OnboardingActivitySubcomponentFactory implements AndroidInjector.Factory<OnboardingActivity> {
        public final AppComponent component;

        public OnboardingActivitySubcomponentFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector<OnboardingActivity> create(OnboardingActivity instance) {
            Objects.requireNonNull(instance);
            return new OnboardingActivitySubcomponentImpl(component);
        }
    }

    /**
     * Returns a members injector directly rather than a subcomponent, so this activity receives
     * only the root dispatcher.
     */
    public static final class FaceRecognitionActivitySubcomponentFactory implements AndroidInjector.Factory<FaceRecognitionActivity> {
        public final AppComponent component;

        public FaceRecognitionActivitySubcomponentFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector<FaceRecognitionActivity> create(FaceRecognitionActivity instance) {
            Objects.requireNonNull(instance);
            return new FaceRecognitionActivityMembersInjector(component);
        }
    }

    /**
     * Admin activity's injector. It adds five fragment and sheet entries to the root ones; each
     * provider class takes this subcomponent and builds a new factory from its component and self
     * on every get().
     */
    public static final class AdminActivitySubcomponentImpl implements AndroidInjector<AdminActivity> {
        /**
         * Set by a field initializer before the constructor body runs, so the five provider
         * constructors below receive a non-null reference.
         */
        public final AdminActivitySubcomponentImpl self = this;

        public final AppComponent component;

        /**
         * Based on the provider classes and the map below, StaffListInjectorFactoryProvider serves
         * StaffListFragment, DialogInjectorFactoryProvider serves LogsFragment,
         * AdminInjectorFactoryProvider serves SettingsBottomSheet and
         * ReportInjectorFactoryProvider serves LanguageBottomSheet, despite the field names.
         */
        public StaffListInjectorFactoryProvider fragmentInjectorFactory;
        public DialogInjectorFactoryProvider dialogInjectorFactory;
        public AdminInjectorFactoryProvider reportInjectorFactory;
        public ReportInjectorFactoryProvider receiverInjectorFactory;
        public ReceiverInjectorFactoryProvider serviceInjectorFactory;

        public AdminActivitySubcomponentImpl(AppComponent component) {
            this.component = component;
            this.fragmentInjectorFactory = new StaffListInjectorFactoryProvider(self);
            this.dialogInjectorFactory = new DialogInjectorFactoryProvider(self);
            this.reportInjectorFactory = new AdminInjectorFactoryProvider(self);
            this.receiverInjectorFactory = new ReportInjectorFactoryProvider(self);
            this.serviceInjectorFactory = new ReceiverInjectorFactoryProvider(self);
        }

        @Override
        public void inject(AdminActivity instance) {
            // The activity gets the admin dispatcher, so its fragments and sheets can be injected.
            // It also gets the shared view-model factory.
            instance.injector = createAdminInjector();
            instance.viewModelFactory = component.injectorProvider.get();
        }

        /**
         * Rebuilt on every call; the size of ten is five root entries plus five admin ones. Each
         * injected admin fragment calls this again and receives a new dispatcher over the same
         * provider objects.
         */
        public final DispatchingAndroidInjector<Object> createAdminInjector() {
            MapBuilder mapBuilder = MapBuilder.newMapBuilder(10);
            mapBuilder.put(OnboardingActivity.class, component.onboardingFactory);
            mapBuilder.put(AdminActivity.class, component.adminFactory);
            mapBuilder.put(FaceRecognitionActivity.class, component.faceRecognitionFactory);
            mapBuilder.put(SplashActivity.class, component.splashFactory);
            mapBuilder.put(AttendanceSyncWorker.class, component.attendanceSyncWorkerFactory);
            mapBuilder.put(StaffListFragment.class, fragmentInjectorFactory);
            mapBuilder.put(LogsFragment.class, dialogInjectorFactory);
            mapBuilder.put(SettingsBottomSheet.class, reportInjectorFactory);
            mapBuilder.put(LanguageBottomSheet.class, receiverInjectorFactory);
            mapBuilder.put(ThresholdDialogFragment.class, serviceInjectorFactory);
            return DispatchingAndroidInjector_Factory.newInstance(
                mapBuilder.build(),
                Collections.emptyMap()
            );
        }

        /**
         * Reached through AdminInjectorFactoryProvider for SettingsBottomSheet. It stores
         * component and self, but the injector it returns uses neither.
         */
        public static final class EmptyInjectorSubcomponentFactory implements AndroidInjector.Factory<SettingsBottomSheet> {
            public final AppComponent component;
            public final AdminActivitySubcomponentImpl self;

            public EmptyInjectorSubcomponentFactory(AppComponent component, AdminActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public AndroidInjector<SettingsBottomSheet> create(SettingsBottomSheet instance) {
                Objects.requireNonNull(instance);
                return new EmptyMembersInjector();
            }
        }

        /**
         * Does nothing: SettingsBottomSheet receives no injector and no view-model factory.
         */
        public static final class EmptyMembersInjector implements AndroidInjector<SettingsBottomSheet> {
            @Override
            public void inject(SettingsBottomSheet instance) {
            }
        }

        /**
         * Factory for LogsFragment, obtained through DialogInjectorFactoryProvider. Each create
         * call yields a new injector bound to the same admin subcomponent.
         */
        public static final class DialogActivitySubcomponentFactory implements AndroidInjector.Factory<LogsFragment> {
            public final AppComponent component;
            public final AdminActivitySubcomponentImpl self;

            public DialogActivitySubcomponentFactory(AppComponent component, AdminActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public AndroidInjector<LogsFragment> create(LogsFragment instance) {
                Objects.requireNonNull(instance);
                return new DialogActivityMembersInjector(component, self);
            }
        }

        public static final class DialogActivityMembersInjector implements AndroidInjector<LogsFragment> {
            public final AppComponent component;
            public final AdminActivitySubcomponentImpl self;

            public DialogActivityMembersInjector(AppComponent component, AdminActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public void inject(LogsFragment instance) {
                // LogsFragment gets a fresh admin dispatcher plus the shared view-model factory,
                // so fragments nested inside it resolve through the admin map.
                instance.injector = self.createAdminInjector();
                instance.viewModelFactory = component.injectorProvider.get();
            }
        }

        /**
         * Factory for StaffListFragment, obtained through StaffListInjectorFactoryProvider.
         */
        public static final class FragmentSubcomponentFactory implements AndroidInjector.Factory<StaffListFragment> {
            public final AppComponent component;
            public final AdminActivitySubcomponentImpl self;

            public FragmentSubcomponentFactory(AppComponent component, AdminActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public AndroidInjector<StaffListFragment> create(StaffListFragment instance) {
                Objects.requireNonNull(instance);
                return new FragmentMembersInjector(component, self);
            }
        }

        public static final class FragmentMembersInjector implements AndroidInjector<StaffListFragment> {
            public final AppComponent component;
            public final AdminActivitySubcomponentImpl self;

            public FragmentMembersInjector(AppComponent component, AdminActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public void inject(StaffListFragment instance) {
                // Same two fields as LogsFragment: a new admin dispatcher and the single scoped
                // view-model factory.
                instance.injector = self.createAdminInjector();
                instance.viewModelFactory = component.injectorProvider.get();
            }
        }

        /**
         * Factory for LanguageBottomSheet, obtained through ReportInjectorFactoryProvider. Unlike
         * SettingsBottomSheet, this sheet receives both fields.
         */
        public static final class ReportActivitySubcomponentFactory implements AndroidInjector.Factory<LanguageBottomSheet> {
            public final AppComponent component;
            public final AdminActivitySubcomponentImpl self;

            public ReportActivitySubcomponentFactory(AppComponent component, AdminActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public AndroidInjector<LanguageBottomSheet> create(LanguageBottomSheet instance) {
                Objects.requireNonNull(instance);
                return new ReportActivityMembersInjector(component, self);
            }
        }

        public static final class ReportActivityMembersInjector implements AndroidInjector<LanguageBottomSheet> {
            public final AppComponent component;
            public final AdminActivitySubcomponentImpl self;

            public ReportActivityMembersInjector(AppComponent component, AdminActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public void inject(LanguageBottomSheet instance) {
                instance.injector = self.createAdminInjector();
                instance.viewModelFactory = component.injectorProvider.get();
            }
        }

        /**
         * Factory whose injector leaves ThresholdDialogFragment untouched. The component and self
         * it stores are not passed on.
         */
        public static final class EmptySubcomponentFactory implements AndroidInjector.Factory<ThresholdDialogFragment> {
            public final AppComponent component;
            public final AdminActivitySubcomponentImpl self;

            public EmptySubcomponentFactory(AppComponent component, AdminActivitySubcomponentImpl self) {
                this.component = component;
                this.self = self;
            }

            @Override
            public AndroidInjector<ThresholdDialogFragment> create(ThresholdDialogFragment instance) {
                Objects.requireNonNull(instance);
                return new EmptyInjector();
            }
        }

        /**
         * Does nothing: ThresholdDialogFragment keeps its own field values.
         */
        public static final class EmptyInjector implements AndroidInjector<ThresholdDialogFragment> {
            @Override
            public void inject(ThresholdDialogFragment instance) {
            }
        }
    }

    /**
     * Uses the root activityInjector, so only the five root classes resolve through this
     * activity's dispatcher.
     */
    public static final class FaceRecognitionActivityMembersInjector implements AndroidInjector<FaceRecognitionActivity> {
        public final AppComponent component;

        public FaceRecognitionActivityMembersInjector(AppComponent component) {
            this.component = component;
        }

        @Override
        public void inject(FaceRecognitionActivity instance) {
            // A new root dispatcher is built for each injection, because activityInjector caches
            // nothing.
            instance.injector = component.activityInjector();
            instance.viewModelFactory = component.injectorProvider.get();
        }
    }

    /**
     * Returns a members injector directly, like the face-recognition factory; the activity is only
     * null-checked.
     */
    public static final class SplashActivitySubcomponentFactory implements AndroidInjector.Factory<SplashActivity> {
        public final AppComponent component;

        public SplashActivitySubcomponentFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector<SplashActivity> create(SplashActivity instance) {
            Objects.requireNonNull(instance);
            return new SplashActivityMembersInjector(component);
        }
    }

    public static final class SplashActivityMembersInjector implements AndroidInjector<SplashActivity> {
        public final AppComponent component;

        public SplashActivityMembersInjector(AppComponent component) {
            this.component = component;
        }

        @Override
        public void inject(SplashActivity instance) {
            // Splash gets the root dispatcher and the shared view-model factory, the same as the
            // face-recognition activity.
            instance.injector = component.activityInjector();
            instance.viewModelFactory = component.injectorProvider.get();
        }
    }

    /**
     * Each create call returns a new members injector for the worker; no subcomponent or
     * dispatcher is involved.
     */
    public static final class AttendanceSyncWorkerSubcomponentFactory implements AndroidInjector.Factory<AttendanceSyncWorker> {
        public final AppComponent component;

        public AttendanceSyncWorkerSubcomponentFactory(AppComponent component) {
            this.component = component;
        }

        @Override
        public AndroidInjector<AttendanceSyncWorker> create(AttendanceSyncWorker instance) {
            Objects.requireNonNull(instance);
            return new AttendanceSyncWorkerMembersInjector(component);
        }
    }

    /**
     * The worker receives repositories only, with no dispatcher or view-model factory. Each one
     * comes from a scoped provider, so the worker shares the instances used by the view-model
     * chains.
     */
    public static final class AttendanceSyncWorkerMembersInjector implements AndroidInjector<AttendanceSyncWorker> {
        public final AppComponent component;

        public AttendanceSyncWorkerMembersInjector(AppComponent component) {
            this.component = component;
        }

        @Override
        public void inject(AttendanceSyncWorker instance) {
            // Calling these get() methods may build the whole chain underneath on first use,
            // including Retrofit, the client and the database.
            instance.attendanceRepository = component.faceDetectorProvider.get();
            instance.logsRepository = component.employeeDaoProvider.get();
            instance.uploadDocumentRepository = component.syncServiceProvider.get();
            // Both this field and uploadDocumentRepository receive the same scoped
            // UploadDocumentSource instance.
            instance.repository = component.syncServiceProvider.get();
        }
    }
}

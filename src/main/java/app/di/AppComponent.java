/*
 * Builds and caches the application-wide object graph: two preference files, one encrypted under a
 * keystore master key, an OkHttp and Retrofit API client, helpers and one repository per feature.
 * Each field wraps a SwitchingProvider in DoubleCheck, and the provider's integer id picks a case
 * in SwitchingProvider.get, so an object is built on first request and then reused for this
 * component's lifetime. Cases fetch their dependencies through the other fields, so one request
 * can build a chain: the API service pulls the Retrofit builder, which pulls the preference
 * helper, its utilities and both preference files. inject(BaseApplication), the getters and the
 * static accessors hand these cached objects out.
 */
package app.di;

import android.content.Context;
import android.content.SharedPreferences;
import android.security.keystore.KeyGenParameterSpec;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.work.WorkerParameters;

import app.analytics.AnalyticsLogger;
import repository.AuthRepository;
import bills.InvoiceMapper;
import billsdomain.BillRepository;
import repository.ContactRepository;
import app.brokerage.rentrequests.RentOpenRequestMapper;
import dagger.internal.Preconditions;
import communityinfodomain.BeachRepository;
import app.beach.LanriNorMapper;
import complaintsdomain.ComplaintRepository;
import zalvotec.ZalvoTecRepository;
import app.util.RepositoryDependency;
import dagger.internal.DoubleCheck;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import valudomain.CheckBnplRepository;
import app.keystore.MasterKeyGuard;
import maintenancedomain.ViolationRepository;
import repository.ManagementRepository;
import app.modules.ApplicationModule;
import app.mapping.NotificationMapper;
import notificationsdomain.NotificationsRepository;
import app.paymentplan.mapper.PaymentPlanMapper;
import repository.PaymentPlanRepository;
import app.mapping.TruckPermitMapper;
import repository.PermitRepository;
import app.profilemapping.ProfileMapper;
import app.providers.NetworkClientConfig;
import app.providers.ServicesRepositoryProvider;
import publicareadomain.IxraNexRepository;
import ixranex.mapper.IxraNexMapper;
import requestsdomain.PostRepository;
import app.reservation.ReservationApi;
import app.reservation.mapper.ReservationMapper;
import app.mapper3.ResponseMapper;
import app.security.SecurityUseCase;
import servicesdomain.ServiceCatalogRepository;
import social.SocialRepository;
import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import tap2meetdomain.ObveFenRepository;
import app.tapmeetmapping.ObveFenMapper;
import utilities.UtilitiesRepository;
import app.utilitymapping.UtilitiesMapper;
import app.util.DateAndTimeUtils;
import app.validation.ValidationUseCase;
import app.valu.mapper.ValuResponseMapper;
import app.violation.mapper.ViolationMapper;
import violationsdomain.ViolationListRepository;
import app.work.AssistedWorkerFactory;
import app.work.InjectingWorkerFactory;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.garnolio.fenrilin.di.StorageModule_ProvideDataStoreFactory;
import com.garnolio.fenrilin.manager.local.CommunitySettings;
import com.garnolio.fenrilin.manager.local.DeliveryScheduleManager;
import com.garnolio.fenrilin.manager.local.PreferenceHelper;
import com.garnolio.fenrilin.manager.local.PreferenceUtils;
import com.garnolio.fenrilin.manager.local.ResourceProvider;
import com.garnolio.fenrilin.manager.local.UserUtils;
import com.garnolio.fenrilin.network.ApiService;
import com.garnolio.fenrilin.network.HandleApiError;
import com.garnolio.fenrilin.presentation.base.BaseApplication;
import com.garnolio.fenrilin.repository.authentication.AuthenticationRepositoryImpl;
import com.garnolio.fenrilin.repository.bills.BillsRepositoryImpl;
import com.garnolio.fenrilin.repository.brokerage.BrokerageRepositoryImpl;
import com.garnolio.fenrilin.repository.community_info.CommunityInfoRepositoryImpl;
import com.garnolio.fenrilin.repository.complaints.ComplaintsRepositoryImpl;
import com.garnolio.fenrilin.repository.discover.DiscoverRepositoryImpl;
import com.garnolio.fenrilin.repository.maintenance.MaintenanceRepositoryImpl;
import com.garnolio.fenrilin.repository.management.ManagementRepositoryImpl;
import com.garnolio.fenrilin.repository.notifications.NotificationsRepositoryImpl;
import com.garnolio.fenrilin.repository.payment_plan.PaymentPlanRepositoryImpl;
import com.garnolio.fenrilin.repository.profile.ProfileRepository;
import com.garnolio.fenrilin.repository.profile.ProfileRepositoryImpl;
import com.garnolio.fenrilin.repository.public_area.IxraNexRepositoryImpl;
import com.garnolio.fenrilin.repository.requests.RequestsRepositoryImpl;
import com.garnolio.fenrilin.repository.reservation.ReservationRepositoryImpl;
import com.garnolio.fenrilin.repository.socail.SocialRepositoryImpl;
import com.garnolio.fenrilin.repository.obvefen.ObveFenRepositoryImpl;
import com.garnolio.fenrilin.repository.truck_permits.NordaVanRepositoryImpl;
import com.garnolio.fenrilin.repository.utilities.UtilitiesRepositoryImpl;
import com.garnolio.fenrilin.repository.valu_installments.JalviRexRepositoryImpl;
import com.garnolio.fenrilin.repository.violations.ViolationsRepositoryImpl;
import com.garnolio.fenrilin.service.DeviceIntegrityWorker;
import com.garnolio.fenrilin.usecase.security.SecurityUseCaseImpl;
import com.garnolio.fenrilin.utils.Language;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.ProviderException;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import javax.crypto.KeyGenerator;
import javax.inject.Provider;

import kotlin.collections.EmptySet;
import kotlin.jvm.internal.Intrinsics;

import network.AuthInterceptor;
import network.NetworkManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds one provider per binding, all created in the constructor; every object built through them
 * is shared by all code that reaches this instance, and a second AppComponent would build its own
 * separate set.
 */
public final class AppComponent extends PushComponent {
   /**
    * Self reference given to each builder that retainedComponentBuilder returns, so retained
    * components reach these same cached providers rather than new ones.
    */
   public final AppComponent appComponent = this;
   /**
    * Source of the application Context for every case that needs one; those cases check it with
    * Preconditions.checkNotNull, so a module holding a null context fails at the first such
    * request, not when this component is constructed.
    */
   public final ApplicationModule applicationModule;
   /**
    * Encrypted preferences from case 5; its first get may generate the keystore master key and the
    * keysets, so it can be slow and can throw keystore or keyset errors.
    */
   public Provider<SharedPreferences> encryptedSharedPreferences;
   /**
    * Plain private preferences file from case 6, which needs no keystore access; PreferenceUtils
    * receives it together with the encrypted file.
    */
   public Provider<SharedPreferences> languageSharedPreferences;
   public Provider<PreferenceUtils> preferenceUtils;
   /**
    * Reached by nearly every case; its first get builds PreferenceUtils and so opens both
    * preference files, which is why even a simple mapper request can touch the keystore.
    */
   public Provider<PreferenceHelper> preferenceHelper;
   public Provider<ResourceProvider> resourceProvider;
   /**
    * Case 7 builds it from the application context alone; the security use case, the error handler
    * and the repositories all share this one instance.
    */
   public Provider<NetworkManager> networkManager;
   public Provider<SecurityUseCase> securityUseCase;
   /**
    * Typed Object because it is placed in the worker factory map built in inject(BaseApplication);
    * the value is the AssistedWorkerFactory made by case 0.
    */
   public Provider<Object> deviceIntegrityWorkerFactory;
   /**
    * Holds the token string read on first request by case 11; DoubleCheck keeps that string for
    * this component's lifetime, so a token stored later is not seen through this provider.
    */
   public Provider<String> token;
   public Provider<Retrofit.Builder> builderProvider;
   /**
    * Case 9 produces one ApiService proxy that the error handler and all API-backed repositories
    * share; its first get also builds the OkHttp client and Retrofit instance behind it.
    */
   public Provider<ApiService> apiServiceProvider;
   public Provider<DateAndTimeUtils> dateAndTimeUtilsProvider;
   /**
    * Case 12; each repository receives this same error handler, which depends on the API service
    * but on no repository, so building it never loops back into a repository case.
    */
   public Provider<HandleApiError> handleApiErrorProvider;
   public Provider<AuthRepository> authenticationRepositoryProvider;
   /**
    * Supplies the AnalyticsLogger of case 14, returned by getAnalytics.
    */
   public Provider<AnalyticsLogger> stateHolderProvider;
   /**
    * Case 15 fills this with the module's context under the BaseApplication type.
    */
   public Provider<BaseApplication> application;
   /**
    * Supplies the ValidationUseCase of case 16, built over the resource provider.
    */
   public Provider<ValidationUseCase> settingsProvider;
   public Provider<ManagementRepository> managementRepositoryProvider;
   public Provider<ProfileRepository> profileRepository;
   public Provider<Language> languageProvider;
   public Provider<UserUtils> userUtilsProvider;
   public Provider<BeachRepository> communityInfoRepositoryProvider;
   public Provider<BillRepository> billsRepositoryProvider;
   public Provider<CommunitySettings> communitySettingsProvider;
   public Provider<ZalvoTecRepository> provideDiscoverRepositoryProvider;
   public Provider<DataStore<Preferences>> dataStoreProvider;
   public Provider<ComplaintRepository> complaintsRepositoryProvider;
   public Provider<SocialRepository> socialRepositoryProvider;
   public Provider<ObveFenRepository> obveFenRepositoryProvider;
   public Provider<ContactRepository> contactRepositoryProvider;
   public Provider<ReservationApi> reservationApiProvider;
   public Provider<PermitRepository> provideNordaVanRepositoryProvider;
   public Provider<PaymentPlanRepository> paymentPlanRepositoryProvider;
   public Provider<ViolationRepository> maintenanceRepositoryProvider;
   public Provider<ViolationListRepository> violationsRepositoryProvider;
   public Provider<CheckBnplRepository> jalviRexRepositoryProvider;
   public Provider<UtilitiesRepository> utilitiesRepositoryProvider;
   public Provider<NotificationsRepository> notificationsRepositoryProvider;
   public Provider<IxraNexRepository> ixraNexRepositoryProvider;
   public Provider<PostRepository> requestsRepositoryProvider;
   public Provider<DeliveryScheduleManager> deliveryScheduleManagerProvider;
   public Provider<ServiceCatalogRepository> provideServicesRepositoryProvider;

   /**
    * Only wires providers; nothing is built here, because each SwitchingProvider reads this
    * component's fields only inside get. Every field must therefore be assigned before the first
    * get anywhere, and the order of these assignments does not affect correctness. Each id passed
    * must have a matching case in SwitchingProvider.get, otherwise the first get of that provider
    * throws an AssertionError carrying the id.
    */
   public AppComponent(ApplicationModule applicationModule) {
      this.applicationModule = applicationModule;
      // DoubleCheck makes each provider run its case once under a lock and return that same object
      // afterwards; if the case throws, nothing is cached and the next get runs the case again, so
      // a failed keystore setup is retried on the next request.
      this.encryptedSharedPreferences = DoubleCheck.provider(new SwitchingProvider<>(this, 5));
      this.languageSharedPreferences = DoubleCheck.provider(new SwitchingProvider<>(this, 6));
      this.preferenceUtils = DoubleCheck.provider(new SwitchingProvider<>(this, 4));
      this.preferenceHelper = DoubleCheck.provider(new SwitchingProvider<>(this, 3));
      this.resourceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 2));
      this.networkManager = DoubleCheck.provider(new SwitchingProvider<>(this, 7));
      this.securityUseCase = DoubleCheck.provider(new SwitchingProvider<>(this, 1));
      SwitchingProvider<Object> workerFactory = new SwitchingProvider<>(this, 0);
      // The worker factory is cached unless it is already a caching provider.
      this.deviceIntegrityWorkerFactory = DoubleCheck.provider(workerFactory);
      this.token = DoubleCheck.provider(new SwitchingProvider<>(this, 11));
      this.builderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 10));
      this.apiServiceProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 9));
      this.dateAndTimeUtilsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 13));
      this.handleApiErrorProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 12));
      this.authenticationRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 8));
      this.stateHolderProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 14));
      this.application = DoubleCheck.provider(new SwitchingProvider<>(this, 15));
      this.settingsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 16));
      this.managementRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 17));
      this.profileRepository = DoubleCheck.provider(new SwitchingProvider<>(this, 18));
      this.languageProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 19));
      this.userUtilsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 20));
      this.communityInfoRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 21));
      this.billsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 22));
      this.communitySettingsProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 23));
      this.provideDiscoverRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 24));
      this.dataStoreProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 25));
      this.complaintsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 26));
      this.socialRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 27));
      this.obveFenRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 28));
      this.contactRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 29));
      this.reservationApiProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 30));
      this.provideNordaVanRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 31));
      this.paymentPlanRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 32));
      this.maintenanceRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 33));
      this.violationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 34));
      this.jalviRexRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 35));
      this.utilitiesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 36));
      this.notificationsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 37));
      this.ixraNexRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 38));
      this.requestsRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 39));
      this.deliveryScheduleManagerProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 40));
      this.provideServicesRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<>(this, 41));
   }

   /**
    * The static accessors return the cached provider, not its value, so a caller can defer
    * creation until it calls get; the raw Provider type leaves the element type unchecked at the
    * caller.
    */
   public static Provider getSocialRepositoryProvider(AppComponent instance) {
      return instance.socialRepositoryProvider;
   }

   public static Provider getObveFenRepositoryProvider(AppComponent instance) {
      return instance.obveFenRepositoryProvider;
   }

   public static Provider getNordaVanRepositoryProvider(AppComponent instance) {
      return instance.provideNordaVanRepositoryProvider;
   }

   public static Provider getUserUtilsProvider(AppComponent instance) {
      return instance.userUtilsProvider;
   }

   public static Provider getSettingsProvider(AppComponent instance) {
      return instance.settingsProvider;
   }

   public static Provider getJalviRexRepositoryProvider(AppComponent instance) {
      return instance.jalviRexRepositoryProvider;
   }

   public static Provider getViolationsRepositoryProvider(AppComponent instance) {
      return instance.violationsRepositoryProvider;
   }

   public static Provider getUtilitiesRepositoryProvider(AppComponent instance) {
      return instance.utilitiesRepositoryProvider;
   }

   /**
    * Unlike the field providers, builds a new mapper on every call; cases 12 and 17 each get their
    * own instance. The three gets inside force the preference helper, resource provider and date
    * utilities to exist first, with their chains.
    */
   public static ResponseMapper newIntegrityChecker(AppComponent instance) {
      return new ResponseMapper(instance.preferenceHelper.get(), instance.resourceProvider.get(), instance.dateAndTimeUtilsProvider.get());
   }

   public static Provider getBillsRepositoryProvider(AppComponent instance) {
      return instance.billsRepositoryProvider;
   }

   public static Provider getCommunityInfoRepositoryProvider(AppComponent instance) {
      return instance.communityInfoRepositoryProvider;
   }

   public static Provider getDiscoverRepositoryProvider(AppComponent instance) {
      return instance.provideDiscoverRepositoryProvider;
   }

   public static Provider getMaintenanceRepositoryProvider(AppComponent instance) {
      return instance.maintenanceRepositoryProvider;
   }

   public static Provider getPaymentPlanRepositoryProvider(AppComponent instance) {
      return instance.paymentPlanRepositoryProvider;
   }

   public static Provider getIxraNexRepositoryProvider(AppComponent instance) {
      return instance.ixraNexRepositoryProvider;
   }

   /**
    * Calling get on the returned provider yields the token cached at its first read, and throws
    * NullPointerException then if the helper had no token.
    */
   public static Provider getTokenProvider(AppComponent instance) {
      return instance.token;
   }

   public static Provider getStateHolderProvider(AppComponent instance) {
      return instance.stateHolderProvider;
   }

   public static Provider getAuthenticationRepositoryProvider(AppComponent instance) {
      return instance.authenticationRepositoryProvider;
   }

   public static Provider getContactRepositoryProvider(AppComponent instance) {
      return instance.contactRepositoryProvider;
   }

   public static Provider getCommunitySettingsProvider(AppComponent instance) {
      return instance.communitySettingsProvider;
   }

   public static Provider getComplaintsRepositoryProvider(AppComponent instance) {
      return instance.complaintsRepositoryProvider;
   }

   public static Provider getDateAndTimeUtilsProvider(AppComponent instance) {
      return instance.dateAndTimeUtilsProvider;
   }

   public static Provider getLanguageProvider(AppComponent instance) {
      return instance.languageProvider;
   }

   public static Provider getResourceProvider(AppComponent instance) {
      return instance.resourceProvider;
   }

   public static Provider getManagementRepositoryProvider(AppComponent instance) {
      return instance.managementRepositoryProvider;
   }

   public static Provider getNotificationsRepositoryProvider(AppComponent instance) {
      return instance.notificationsRepositoryProvider;
   }

   public static Provider getPreferenceHelperProvider(AppComponent instance) {
      return instance.preferenceHelper;
   }

   public static Provider getProfileRepositoryProvider(AppComponent instance) {
      return instance.profileRepository;
   }

   public static Provider getReservationApiProvider(AppComponent instance) {
      return instance.reservationApiProvider;
   }

   @Override
   public final void inject(BaseApplication instance) {
      // The key is the fully qualified class name of DeviceIntegrityWorker and the value the
      // cached factory provider; it is the only worker registered, so the string must match that
      // class name exactly for the worker to get its factory.
      Map map = Collections.singletonMap("com.garnolio.fenrilin.service.DeviceIntegrityWorker", this.deviceIntegrityWorkerFactory);
      instance.workerFactory = new InjectingWorkerFactory(map);
      // These gets build the preference helper and security use case with their whole chain,
      // including both preference files and, on first run, the keystore master key, so keystore or
      // keyset failures surface from this injection call.
      instance.preferenceHelper = this.preferenceHelper.get();
      instance.securityUseCase = this.securityUseCase.get();
   }

   @Override
   public final AuthRepository getCommunityRepository() {
      return this.authenticationRepositoryProvider.get();
   }

   @Override
   public final PreferenceHelper getPreferenceHelper() {
      return this.preferenceHelper.get();
   }

   @Override
   public final AnalyticsLogger getAnalytics() {
      // Returns the cached AnalyticsLogger of case 14.
      return this.stateHolderProvider.get();
   }

   @Override
   public final Set<Boolean> getDisableFragmentGetContextFix() {
      // An empty set means no value is bound for Hilt's fragment get-context flag, so Hilt falls
      // back to its default behaviour for it.
      return Collections.emptySet();
   }

   @Override
   public final ActivityRetainedComponentBuilder retainedComponentBuilder() {
      // Returns a new builder on every call; all of them share this component and therefore the
      // same cached application-wide objects.
      return new ServiceHolder(this.appComponent);
   }

   /**
    * One provider class serves all bindings: id picks the case in get, and the shared component
    * reference lets a case fetch its dependencies through the other fields. An instance caches
    * nothing itself; caching comes only from the DoubleCheck wrapper applied in the AppComponent
    * constructor, so a bare SwitchingProvider would build a new object on each get.
    */
   public static final class SwitchingProvider<T> implements Provider<T> {
      public final AppComponent appComponent;
      public final int id;

      public SwitchingProvider(AppComponent appComponent, int id) {
         this.appComponent = appComponent;
         this.id = id;
      }

      /**
       * Every exception, checked or unchecked, leaves through the catch below unchanged, so
       * callers see the original keystore, keyset or null-check error rather than a wrapper.
       */
      @Override
      public final T get() {
         try {
            switch (this.id) {
               case 0:
                  // The factory builds a new DeviceIntegrityWorker on each create call, and each
                  // worker gets the same cached security use case, fetched when the worker is
                  // created rather than when the factory is built.
                  return (T) new AssistedWorkerFactory() {
                     @Override
                     public final DeviceIntegrityWorker create(Context ctx, WorkerParameters wp) {
                        return new DeviceIntegrityWorker(ctx, wp, SwitchingProvider.this.appComponent.securityUseCase.get());
                     }
                  };
               // Fetching the resource provider first also builds the preference helper, because
               // case 2 needs it, so the later helper get returns that cached object; a failure
               // anywhere in that chain stops this case before the null checks run.
               case 1: {
                  Context context = appComponent.applicationModule.context;
                  Preconditions.checkNotNull(context);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(helper, "preferenceHelper");
                  return (T) new SecurityUseCaseImpl(context, provider, networkManager, helper);
               }
               // The resource provider depends on the preference helper, so it pulls cases 3, 4, 5
               // and 6 on its first request.
               case 2: {
                  Context context = appComponent.applicationModule.context;
                  Preconditions.checkNotNull(context);
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(helper, "preferenceHelper");
                  return (T) new ResourceProvider(context, helper);
               }
               // PreferenceHelper sits on PreferenceUtils alone; requesting it pulls case 4 and so
               // both preference files.
               case 3: {
                  PreferenceUtils utils = appComponent.preferenceUtils.get();
                  Intrinsics.checkNotNullParameter(utils, "preferenceUtils");
                  return (T) new PreferenceHelper(utils);
               }
               // The encrypted file is requested before the language file, so a keystore error in
               // case 5 ends this case before the plain file is opened.
               case 4: {
                  SharedPreferences preferences = appComponent.encryptedSharedPreferences.get();
                  SharedPreferences languagePreferences = appComponent.languageSharedPreferences.get();
                  Context context = appComponent.applicationModule.context;
                  Preconditions.checkNotNull(context);
                  Intrinsics.checkNotNullParameter(preferences, "encryptedSharedPreference");
                  Intrinsics.checkNotNullParameter(languagePreferences, "languageSharedPreference");
                  return (T) new PreferenceUtils(preferences, languagePreferences, context);
               }
               case 5: {
                  // Encrypted preferences keyed by an AES-256-GCM master key in the Android Keystore.
                  Context context = appComponent.applicationModule.context;
                  Preconditions.checkNotNull(context);
                  context.getApplicationContext();
                  // The alias is the one the androidx security library uses for its default master
                  // key, and purposes 3 is PURPOSE_ENCRYPT (1) combined with PURPOSE_DECRYPT (2);
                  // with GCM, NoPadding and 256 bits this is the only spec the checks below
                  // accept.
                  KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder("_androidx_security_master_key_", 3)
                        .setBlockModes("GCM").setEncryptionPaddings("NoPadding").setKeySize(256).build();
                  if (spec == null) {
                     throw new NullPointerException("KeyGenParameterSpec was null after build() check");
                  }
                  Object lock = MasterKeyGuard.LOCK;
                  // Each check rejects a spec that the encrypted preferences cannot use; with the
                  // spec built just above none of them fires, so they matter only if the builder
                  // arguments change, and then they throw IllegalArgumentException before any
                  // keystore work.
                  if (spec.getKeySize() != 256) {
                     String s = "invalid key size, want 256 bits got " + spec.getKeySize() + " bits";
                     throw new IllegalArgumentException(s);
                  }
                  if (!Arrays.equals(spec.getBlockModes(), new String[]{"GCM"})) {
                     String s = "invalid block mode, want GCM got " + Arrays.toString(spec.getBlockModes());
                     throw new IllegalArgumentException(s);
                  }
                  if (spec.getPurposes() != 3) {
                     String s = "invalid purposes mode, want PURPOSE_ENCRYPT | PURPOSE_DECRYPT got "
                           + spec.getPurposes();
                     throw new IllegalArgumentException(s);
                  }
                  if (!Arrays.equals(spec.getEncryptionPaddings(), new String[]{"NoPadding"})) {
                     String s = "invalid padding mode, want NoPadding got "
                           + Arrays.toString(spec.getEncryptionPaddings());
                     throw new IllegalArgumentException(s);
                  }
                  // A key that needs user authentication must stay valid for at least one second
                  // after it; per-operation authentication would make every preference read wait
                  // for the user. This spec never asks for authentication, so the check passes.
                  if (spec.isUserAuthenticationRequired()
                        && spec.getUserAuthenticationValidityDurationSeconds() < 1) {
                     throw new IllegalArgumentException("per-operation authentication is not supported (UserAuthenticationValidityDurationSeconds must be >0)");
                  }
                  // The lock makes the check-then-generate step atomic among all code
                  // synchronizing on MasterKeyGuard.LOCK, so two callers cannot both find the
                  // alias missing and generate the key twice.
                  synchronized (MasterKeyGuard.LOCK) {
                     String keystoreAlias = spec.getKeystoreAlias();
                     KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                     // The Android keystore must be loaded, with a null parameter, before its
                     // aliases can be queried.
                     keyStore.load(null);
                     // The key is generated only when the alias is absent; later launches reuse
                     // the existing key, which keeps previously encrypted preferences readable.
                     if (!keyStore.containsAlias(keystoreAlias)) {
                        try {
                           KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                           keyGenerator.init(spec);
                           keyGenerator.generateKey();
                        } catch (ProviderException e) {
                           String message = e.getMessage();
                           throw new GeneralSecurityException(message, e);
                        }
                     }
                  }
                  String keystoreAlias = spec.getKeystoreAlias();
                  // The library builds the two Tink keysets wrapped by that master key: preference
                  // keys use deterministic AES-SIV so the same key name always encrypts to the same
                  // stored name and lookups still work; values use randomized AES-GCM. Each keyset is
                  // stored in the preference file itself; if the file name changes, a new keyset is
                  // made and existing encrypted entries can no longer be read.
                  // The preference file name must stay stable across releases, otherwise
                  // previously stored encrypted data is orphaned.
                  return (T) EncryptedSharedPreferences.create("preferences.com.moonshot.marsaBaghush",
                        keystoreAlias, context.getApplicationContext(),
                        EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                        EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM);
               }
               // Opened in private mode as a separate file from case 5, so reading language
               // settings needs no keystore access.
               case 6: {
                  Context context = appComponent.applicationModule.context;
                  Preconditions.checkNotNull(context);
                  SharedPreferences sharedPreferences = context.getSharedPreferences("language.preferences.com.moonshot.marsaBaghush",
                        Context.MODE_PRIVATE);
                  Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                  return (T) sharedPreferences;
               }
               // The network manager needs only the application context.
               case 7: {
                  Context context = appComponent.applicationModule.context;
                  Preconditions.checkNotNull(context);
                  return (T) new NetworkManager(context);
               }
               // The mapper is created anew here while every other argument comes from cached
               // providers; helper and repositoryHelper are the same PreferenceHelper object.
               // Requesting the API service first builds the HTTP stack through cases 9, 10 and 11
               // before the error handler of case 12, which then finds the API service already
               // cached.
               case 8: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  app.mapper.ResponseMapper mapper = new app.mapper.ResponseMapper(helper);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper repositoryHelper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(repositoryHelper, "preferenceHelper");
                  return (T) new AuthenticationRepositoryImpl(service, mapper, provider,
                        networkManager, handleApiError, repositoryHelper);
               }
               // Finishes the cached Retrofit builder and creates the ApiService proxy; because
               // this provider is cached, build runs once and every repository shares one proxy
               // and one HTTP client.
               case 9: {
                  Retrofit.Builder builder = appComponent.builderProvider.get();
                  int config = NetworkClientConfig.defaultValue;
                  Intrinsics.checkNotNullParameter(builder, "retrofit");
                  Object service = builder.build().create(ApiService.class);
                  Intrinsics.checkNotNullExpressionValue(service, "create(...)");
                  return (T) service;
               }
               // Builds the OkHttp client and returns a Retrofit builder with the base URL, client
               // and converter set but not yet built; case 9 builds it.
               case 10: {
                  AppComponent component = appComponent;
                  PreferenceHelper helper = component.preferenceHelper.get();
                  String token = component.token.get();
                  AuthInterceptor interceptor = new AuthInterceptor(helper);
                  EmptySet emptySet = EmptySet.INSTANCE;
                  // As a network interceptor, AuthInterceptor runs only for requests that reach
                  // the network, once per attempt including redirects and retries, and never for
                  // responses served from a cache.
                  OkHttpClient.Builder builder = new OkHttpClient.Builder().addNetworkInterceptor(interceptor);
                  TimeUnit unit = TimeUnit.MINUTES;
                  // Connect, read and write timeouts each limit one phase to five minutes, and
                  // callTimeout caps the whole call, retries and redirects included, at five
                  // minutes as well; retryOnConnectionFailure lets OkHttp retry silently after
                  // connection-level failures.
                  OkHttpClient.Builder timedBuilder = builder.connectTimeout(5L, unit).callTimeout(5L, unit)
                        .readTimeout(5L, unit).retryOnConnectionFailure(true).writeTimeout(5L, unit);
                  // Host name lookups go through RepositoryDependency, which the client uses as
                  // its Dns implementation.
                  timedBuilder.dns(new RepositoryDependency());
                  OkHttpClient client = timedBuilder.build();
                  Preconditions.checkNotNull(client);
                  int config = NetworkClientConfig.defaultValue;
                  // Lenient Gson accepts JSON that strict parsing rejects, such as unquoted names
                  // or single-quoted strings.
                  Gson gson = new GsonBuilder().setLenient().create();
                  // The service's URL, unless the "residents.api.url" setting points the app at
                  // another back end (the stand-in in stubs/ on this machine).
                  Retrofit.Builder retrofitBuilder = new Retrofit.Builder()
                        .baseUrl(System.getProperty("residents.api.url", "https://api.residents-portal.example/")).client(client);
                  if (gson == null) {
                     throw new NullPointerException("gson == null");
                  }
                  // Gson is the only converter factory registered, so every response and request
                  // body type beyond Retrofit's built-ins is converted by this lenient instance.
                  Retrofit.Builder converterBuilder = retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
                  Intrinsics.checkNotNullExpressionValue(converterBuilder, "addConverterFactory(...)");
                  return (T) converterBuilder;
               }
               // Throws NullPointerException when the helper returns no token; otherwise the
               // string read here is cached, so a token saved later is not seen through this
               // provider.
               case 11: {
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(helper, "preferenceHelper");
                  String token = helper.getToken();
                  Preconditions.checkNotNull(token);
                  return (T) token;
               }
               // Also requests the API service, so asking for the error handler first still builds
               // the whole HTTP stack; the mapper passed in is a fresh one from
               // newIntegrityChecker.
               case 12: {
                  Context context = appComponent.applicationModule.context;
                  Preconditions.checkNotNull(context);
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  ApiService service = appComponent.apiServiceProvider.get();
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  ResponseMapper mapper = AppComponent.newIntegrityChecker(appComponent);
                  Intrinsics.checkNotNullParameter(helper, "preferenceHelper");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  return (T) new HandleApiError(context, helper, networkManager, service, mapper, provider);
               }
               // Requests the resource provider before the helper although the constructor takes
               // them in the other order.
               case 13: {
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(helper, "preferenceHelper");
                  return (T) new DateAndTimeUtils(helper, provider);
               }
               case 14: {
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(helper, "preferenceHelper");
                  return (T) new AnalyticsLogger(helper);
               }
               // The context is returned under the BaseApplication type of the field; the cast is
               // unchecked, so the module's context must be that application object, or a
               // ClassCastException appears where a caller uses it as BaseApplication.
               case 15: {
                  Context context = appComponent.applicationModule.context;
                  Preconditions.checkNotNull(context);
                  return (T) context;
               }
               case 16: {
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  return (T) new ValidationUseCase(provider);
               }
               // Unlike most repositories here it gets no PreferenceHelper, and its mapper comes
               // from newIntegrityChecker, so it is an instance separate from the one held by the
               // error handler.
               case 17: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  ResponseMapper mapper = AppComponent.newIntegrityChecker(appComponent);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  return (T) new ManagementRepositoryImpl(service, mapper, provider, networkManager,
                        handleApiError);
               }
               // Same shape as case 8: a new ProfileMapper over the shared helper, plus the cached
               // service, resource provider, network manager, error handler and helper.
               case 18: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  ProfileMapper mapper = new ProfileMapper(helper);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper repositoryHelper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(repositoryHelper, "preferenceHelper");
                  return (T) new ProfileRepositoryImpl(service, mapper, provider, networkManager, handleApiError, repositoryHelper);
               }
               // Caches the language chosen at first request; a language change made later through
               // the helper is not reflected by this provider, and a null language throws
               // NullPointerException.
               case 19: {
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(helper, "preferenceHelper");
                  Language selectedLanguage = helper.getSelectedLanguage();
                  Preconditions.checkNotNull(selectedLanguage);
                  return (T) selectedLanguage;
               }
               case 20: {
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(helper, "preferenceHelper");
                  return (T) new UserUtils(helper);
               }
               // Pattern shared by the repository cases that follow: build a feature mapper from
               // cached helpers, then pass the cached API service, resource provider, network
               // manager and error handler, with some adding the preference helper last. Each
               // mapper is new per case run, but since the repository is cached the case runs
               // once.
               case 21: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  PreferenceHelper helper = component.preferenceHelper.get();
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  LanriNorMapper mapper = new LanriNorMapper(helper, dateUtils);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper repositoryHelper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(repositoryHelper, "preferenceHelper");
                  return (T) new CommunityInfoRepositoryImpl(service, mapper, provider,
                        networkManager, handleApiError, repositoryHelper);
               }
               // InvoiceMapper also takes the resource provider; the second resource provider
               // fetched is the same cached object.
               case 22: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  PreferenceHelper helper = component.preferenceHelper.get();
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  ResourceProvider provider = component.resourceProvider.get();
                  InvoiceMapper mapper = new InvoiceMapper(helper, provider, dateUtils);
                  ResourceProvider repositoryProvider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper repositoryHelper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(repositoryProvider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(repositoryHelper, "preferenceHelper");
                  return (T) new BillsRepositoryImpl(service, mapper, repositoryProvider, networkManager, handleApiError,
                        repositoryHelper);
               }
               case 23: {
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(helper, "preferenceHelper");
                  return (T) new CommunitySettings(helper);
               }
               case 24: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  PreferenceHelper helper = component.preferenceHelper.get();
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  app.mapper2.ResponseMapper mapper = new app.mapper2.ResponseMapper(helper, dateUtils);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper repositoryHelper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(repositoryHelper, "preferenceHelper");
                  return (T) new DiscoverRepositoryImpl(service, mapper, provider, networkManager,
                        handleApiError, repositoryHelper);
               }
               // DataStore must not have two instances for one file in a process; the DoubleCheck
               // cache keeps this binding to a single instance.
               case 25: {
                  Context context = appComponent.applicationModule.context;
                  Preconditions.checkNotNull(context);
                  return (T) StorageModule_ProvideDataStoreFactory.provideDataStore(context);
               }
               case 26: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  PreferenceHelper helper = component.preferenceHelper.get();
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  mapping.ResponseMapper mapper = new mapping.ResponseMapper(helper, dateUtils);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper repositoryHelper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(repositoryHelper, "preferenceHelper");
                  return (T) new ComplaintsRepositoryImpl(service, mapper, provider, networkManager,
                        handleApiError, repositoryHelper);
               }
               case 27: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  PreferenceHelper helper = component.preferenceHelper.get();
                  app.mapper6.ResponseMapper mapper = new app.mapper6.ResponseMapper(helper, dateUtils);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper repositoryHelper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(repositoryHelper, "preferenceHelper");
                  return (T) new SocialRepositoryImpl(service, mapper, provider, networkManager, handleApiError,
                        repositoryHelper);
               }
               // The ObveFen mapper needs only the date utilities, and the repository takes no
               // preference helper.
               case 28: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  DateAndTimeUtils dateUtils = appComponent.dateAndTimeUtilsProvider.get();
                  ObveFenMapper mapper = new ObveFenMapper(dateUtils);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  return (T) new ObveFenRepositoryImpl(service, mapper, provider, networkManager,
                        handleApiError);
               }
               // The object placed in the ContactRepository field is the brokerage implementation;
               // callers of getContactRepositoryProvider receive it.
               case 29: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  PreferenceHelper helper = component.preferenceHelper.get();
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  RentOpenRequestMapper mapper = new RentOpenRequestMapper(helper, dateUtils);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  return (T) new BrokerageRepositoryImpl(service, mapper, provider, networkManager,
                        handleApiError);
               }
               // The reservation repository implementation is what the ReservationApi field
               // supplies.
               case 30: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  PreferenceHelper helper = component.preferenceHelper.get();
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  ReservationMapper mapper = new ReservationMapper(helper, dateUtils);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  return (T) new ReservationRepositoryImpl(service, mapper, provider,
                        networkManager, handleApiError);
               }
               // TruckPermitMapper takes the resource provider and date utilities; the result
               // fills the PermitRepository field read by getNordaVanRepositoryProvider.
               case 31: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  ResourceProvider provider = component.resourceProvider.get();
                  TruckPermitMapper mapper = new TruckPermitMapper(provider, dateUtils);
                  ResourceProvider repositoryProvider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(repositoryProvider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  return (T) new NordaVanRepositoryImpl(service, mapper, repositoryProvider,
                        networkManager, handleApiError);
               }
               case 32: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  PreferenceHelper helper = component.preferenceHelper.get();
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  PaymentPlanMapper mapper = new PaymentPlanMapper(helper, dateUtils);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper repositoryHelper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(repositoryHelper, "preferenceHelper");
                  return (T) new PaymentPlanRepositoryImpl(service, mapper, provider,
                        networkManager, handleApiError, repositoryHelper);
               }
               // The maintenance implementation fills the ViolationRepository field, with a mapper
               // built over the helper alone.
               case 33: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  fenrilin.mapping.ResponseMapper mapper = new fenrilin.mapping.ResponseMapper(helper);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper repositoryHelper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(repositoryHelper, "preferenceHelper");
                  return (T) new MaintenanceRepositoryImpl(service, mapper, provider, networkManager,
                        handleApiError, repositoryHelper);
               }
               // ViolationsRepositoryImpl fills the ViolationListRepository field and takes no
               // preference helper.
               case 34: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  PreferenceHelper helper = component.preferenceHelper.get();
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  ViolationMapper mapper = new ViolationMapper(helper, dateUtils);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  return (T) new ViolationsRepositoryImpl(service, mapper, provider, networkManager,
                        handleApiError);
               }
               // JalviRexRepositoryImpl fills the CheckBnplRepository field; its mapper takes the
               // resource provider and date utilities.
               case 35: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  ResourceProvider provider = component.resourceProvider.get();
                  ValuResponseMapper mapper = new ValuResponseMapper(provider, dateUtils);
                  ResourceProvider repositoryProvider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(repositoryProvider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  return (T) new JalviRexRepositoryImpl(service, mapper,
                        repositoryProvider, networkManager, handleApiError);
               }
               // UtilitiesMapper takes the resource provider and date utilities; the repository
               // receives five arguments.
               case 36: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  ResourceProvider provider = component.resourceProvider.get();
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  UtilitiesMapper mapper = new UtilitiesMapper(provider, dateUtils);
                  ResourceProvider repositoryProvider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(repositoryProvider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(helper, "preferenceHelper");
                  return (T) new UtilitiesRepositoryImpl(service, mapper, repositoryProvider,
                        networkManager, handleApiError);
               }
               case 37: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  PreferenceHelper helper = component.preferenceHelper.get();
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  NotificationMapper mapper = new NotificationMapper(helper, dateUtils);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper repositoryHelper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(repositoryHelper, "preferenceHelper");
                  return (T) new NotificationsRepositoryImpl(service, mapper, provider,
                        networkManager, handleApiError, repositoryHelper);
               }
               // IxraNexMapper needs only the helper.
               case 38: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  PreferenceHelper helper = appComponent.preferenceHelper.get();
                  IxraNexMapper mapper = new IxraNexMapper(helper);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper repositoryHelper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(repositoryHelper, "preferenceHelper");
                  return (T) new IxraNexRepositoryImpl(service, mapper, provider, networkManager,
                        handleApiError, repositoryHelper);
               }
               case 39: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  PreferenceHelper helper = component.preferenceHelper.get();
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  app.mapper5.ResponseMapper mapper = new app.mapper5.ResponseMapper(helper, dateUtils);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  PreferenceHelper repositoryHelper = appComponent.preferenceHelper.get();
                  Intrinsics.checkNotNullParameter(service, "service");
                  Intrinsics.checkNotNullParameter(provider, "resourceProvider");
                  Intrinsics.checkNotNullParameter(networkManager, "networkManager");
                  Intrinsics.checkNotNullParameter(handleApiError, "handleApiError");
                  Intrinsics.checkNotNullParameter(repositoryHelper, "preferenceHelper");
                  return (T) new RequestsRepositoryImpl(service, mapper, provider, networkManager,
                        handleApiError, repositoryHelper);
               }
               // DeliveryScheduleManager depends only on the date utilities, whose first get pulls
               // the resource provider and preference helper.
               case 40: {
                  DateAndTimeUtils dateUtils = appComponent.dateAndTimeUtilsProvider.get();
                  Intrinsics.checkNotNullParameter(dateUtils, "dateAndTimeUtils");
                  return (T) new DeliveryScheduleManager(dateUtils);
               }
               // Built through ServicesRepositoryProvider rather than a constructor, with
               // arguments in a different order from the other repositories: helper, resource
               // provider, service, error handler, network manager, mapper, then a
               // RepositoryDependency; keep that order if the call changes.
               case 41: {
                  ApiService service = appComponent.apiServiceProvider.get();
                  AppComponent component = appComponent;
                  PreferenceHelper helper = component.preferenceHelper.get();
                  DateAndTimeUtils dateUtils = component.dateAndTimeUtilsProvider.get();
                  mapper2.ResponseMapper mapper = new mapper2.ResponseMapper(helper, dateUtils);
                  ResourceProvider provider = appComponent.resourceProvider.get();
                  NetworkManager networkManager = appComponent.networkManager.get();
                  // A new instance each time this case runs, separate from the one the HTTP client
                  // uses for lookups.
                  RepositoryDependency dependency = new RepositoryDependency();
                  HandleApiError handleApiError = appComponent.handleApiErrorProvider.get();
                  return (T) ServicesRepositoryProvider.provideServicesRepository(appComponent.preferenceHelper.get(), provider, service,
                        handleApiError, networkManager, mapper, dependency);
               }
               // An id with no case means the constructor wired a provider to a missing case; the
               // AssertionError carries the id and appears at the first get, not when the provider
               // is created.
               default: {
                  int id = this.id;
                  throw new AssertionError(id);
               }
            }
         } catch (Throwable thrown) {
            // Routing everything through rethrow lets get declare no checked exceptions while
            // keystore and keyset errors still reach the caller as their original types.
            throw rethrow(thrown);
         }
      }

      // Rethrows checked exceptions from the keystore and keyset setup without wrapping them.
      private static <E extends Throwable> RuntimeException rethrow(Throwable thrown) throws E {
         // The cast to E is erased, so it never fails and the original object is thrown; the
         // RuntimeException return type lets the caller write throw rethrow(...) to end that path,
         // though the method never returns.
         throw (E) thrown;
      }
   }
}

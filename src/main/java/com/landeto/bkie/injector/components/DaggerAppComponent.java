/*
 * Builds the application-wide object graph behind AppComponent. A Builder collects four modules,
 * and the private constructor wires one Provider per binding in initialize(); each accessor then
 * just calls get() on the matching provider. Most providers are wrapped in DoubleCheck, so the
 * object is made on the first get() and the same instance is returned afterwards for the life of
 * this component. The two Scheduler providers are not wrapped. Because wrapped providers build on
 * demand, the first dataRepository() call is what builds the REST clients, caches and repositories
 * beneath it.
 */
package com.landeto.bkie.injector.components;

import android.content.Context;

import com.landeto.bkie.DaggerApp;
import com.landeto.bkie.injector.modules.AplazameModule;
import com.landeto.bkie.injector.modules.AplazameModule_ProvideAplazameRestClientFactory;
import com.landeto.bkie.injector.modules.AplazameModule_ProvidePresenterFactory;
import com.landeto.bkie.injector.modules.AppModule;
import com.landeto.bkie.injector.modules.AppModule_ProvideDeviceCacheFactory;
import com.landeto.bkie.injector.modules.AppModule_ProvideDeviceRepositoryFactory;
import com.landeto.bkie.injector.modules.AppModule_ProvideExecutorFactory;
import com.landeto.bkie.injector.modules.AppModule_ProvideExecutorThreadFactory;
import com.landeto.bkie.injector.modules.AppModule_ProvideNetRepositoryFactory;
import com.landeto.bkie.injector.modules.AppModule_ProvidePaymentRepositoryFactory;
import com.landeto.bkie.injector.modules.AppModule_ProvideRepositoryFactory;
import com.landeto.bkie.injector.modules.AppModule_ProvideSessionRepositoryFactory;
import com.landeto.bkie.injector.modules.AppModule_ProvideUiThreadFactory;
import com.landeto.bkie.injector.modules.AppModule_ProvideUserCacheFactory;
import com.landeto.bkie.injector.modules.AppModule_ProvidesApplicationContextFactory;
import com.landeto.bkie.injector.modules.AppModule_ProvidesApplicationFactory;
import com.landeto.bkie.injector.modules.LambdaRestClientModule;
import com.landeto.bkie.injector.modules.LambdaRestClientModule_ProvideLambdaRestClientFactory;
import com.landeto.bkie.injector.modules.RestClientModule;
import com.landeto.bkie.injector.modules.RestClientModule_ProvidePresenterFactory;
import com.zalneto.data.cache.DeviceCache;
import com.zalneto.data.cache.ThreadExecutor;
import com.zalneto.data.cache.UserCache;
import com.zalneto.data.net.AplazameRestClient;
import com.zalneto.data.net.LambdaRestClient;
import com.zalneto.data.net.RestClient;
import com.zalneto.data.payment.AplazameKit;
import com.zalneto.data.repository.DeviceRepository;
import com.zalneto.data.repository.NetRepository;
import com.zalneto.data.repository.PaymentRepository;
import com.zalneto.data.repository.SessionRepository;
import com.zalneto.domain.repository.Repository;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import rx.Scheduler;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Each field holds the provider for one binding. Fields are assigned only in initialize() and
   * are read by the accessors and by later providers that take them as inputs.
   */
  private Provider<DaggerApp> providesApplicationProvider;
  private Provider<Context> providesApplicationContextProvider;
  /**
   * providePresenterProvider supplies the RestClient, and provideAplazameKitProvider (two lines
   * down) supplies the AplazameKit; each is named after the factory that feeds it, not after its
   * type.
   */
  private Provider<RestClient> providePresenterProvider;
  private Provider<AplazameRestClient> provideAplazameRestClientProvider;
  private Provider<AplazameKit> provideAplazameKitProvider;
  private Provider<LambdaRestClient> provideLambdaRestClientProvider;
  private Provider<NetRepository> provideNetRepositoryProvider;
  private Provider<ThreadExecutor> provideExecutorProvider;
  private Provider<DeviceCache> provideDeviceCacheProvider;
  private Provider<DeviceRepository> provideDeviceRepositoryProvider;
  private Provider<UserCache> provideUserCacheProvider;
  private Provider<SessionRepository> provideSessionRepositoryProvider;
  private Provider<PaymentRepository> providePaymentRepositoryProvider;
  private Provider<Repository> provideRepositoryProvider;
  private Provider<Scheduler> provideUiThreadProvider;
  private Provider<Scheduler> provideExecutorThreadProvider;

  /**
   * Construction happens only through Builder.build(), which has already checked appModule and
   * filled in the default modules. That lets initialize() read every builder field without null
   * checks.
   */
  private DaggerAppComponent(Builder builder) {  
    initialize(builder);
  }

  /**
   * Call appModule(...) before build(); the other three modules are optional.
   */
  public static Builder builder() {  
    return new Builder();
  }

  /**
   * Order matters here: each provider is passed into the factories created below it, so it must be
   * assigned first. For example, moving the executor assignment below the device cache one would
   * hand a null provider to the device cache factory. Wrapping a factory in DoubleCheck.provider
   * makes the first get() build the object and every later get() return that same instance,
   * thread-safely.
   */
  private void initialize(final Builder builder) {  
    this.providesApplicationProvider = DoubleCheck.provider(AppModule_ProvidesApplicationFactory.create(builder.appModule));
    this.providesApplicationContextProvider = DoubleCheck.provider(AppModule_ProvidesApplicationContextFactory.create(builder.appModule));
    this.providePresenterProvider = DoubleCheck.provider(RestClientModule_ProvidePresenterFactory.create(builder.restClientModule));
    this.provideAplazameRestClientProvider = DoubleCheck.provider(AplazameModule_ProvideAplazameRestClientFactory.create(builder.aplazameModule));
    this.provideLambdaRestClientProvider = DoubleCheck.provider(LambdaRestClientModule_ProvideLambdaRestClientFactory.create(builder.lambdaRestClientModule));
    // Takes the RestClient, Aplazame and Lambda client providers. Because those are
    // DoubleCheck-wrapped, any other binding that uses the same clients gets the same instances.
    this.provideNetRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideNetRepositoryFactory.create(
                builder.appModule,
                providePresenterProvider,
                provideAplazameRestClientProvider,
                provideLambdaRestClientProvider));
    // This one executor provider feeds both the device cache and the user cache. Being wrapped, it
    // gives both caches one shared ThreadExecutor.
    this.provideExecutorProvider = DoubleCheck.provider(AppModule_ProvideExecutorFactory.create(builder.appModule));
    this.provideDeviceCacheProvider =
        DoubleCheck.provider(
            AppModule_ProvideDeviceCacheFactory.create(
                builder.appModule, providesApplicationContextProvider, provideExecutorProvider));
    // The device and session repositories each get the shared application Context plus their own
    // cache.
    this.provideDeviceRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideDeviceRepositoryFactory.create(
                builder.appModule, providesApplicationContextProvider, provideDeviceCacheProvider));
    this.provideUserCacheProvider =
        DoubleCheck.provider(
            AppModule_ProvideUserCacheFactory.create(
                builder.appModule, providesApplicationContextProvider, provideExecutorProvider));
    this.provideSessionRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideSessionRepositoryFactory.create(
                builder.appModule, providesApplicationContextProvider, provideUserCacheProvider));
    // Assigned just before the payment repository because that factory takes it as input.
    this.provideAplazameKitProvider = DoubleCheck.provider(AplazameModule_ProvidePresenterFactory.create(builder.aplazameModule));
    this.providePaymentRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvidePaymentRepositoryFactory.create(
                builder.appModule, providesApplicationContextProvider, provideAplazameKitProvider));
    // Top of the graph. All four inputs are singletons in this component, so repeated
    // dataRepository() calls return one object built once from them.
    this.provideRepositoryProvider =
        DoubleCheck.provider(
            AppModule_ProvideRepositoryFactory.create(
                builder.appModule,
                provideNetRepositoryProvider,
                provideDeviceRepositoryProvider,
                provideSessionRepositoryProvider,
                providePaymentRepositoryProvider));
    // These two are not wrapped in DoubleCheck, so every uiThread() or executorThread() call goes
    // back to AppModule for a Scheduler. Whether that is a fresh object depends on the module.
    this.provideUiThreadProvider = AppModule_ProvideUiThreadFactory.create(builder.appModule);
    this.provideExecutorThreadProvider = AppModule_ProvideExecutorThreadFactory.create(builder.appModule);
  }

  @Override
  public DaggerApp app() {
    // Each accessor delegates to get(); for the wrapped providers, the first call on any thread
    // builds the instance.
    return providesApplicationProvider.get();
  }

  @Override
  public Context getContext() {
    return providesApplicationContextProvider.get();
  }

  @Override
  public Repository dataRepository() {
    return provideRepositoryProvider.get();
  }

  @Override
  public Scheduler uiThread() {
    return provideUiThreadProvider.get();
  }

  @Override
  public Scheduler executorThread() {
    return provideExecutorThreadProvider.get();
  }

  /**
   * Setters may be called in any order and repeated, and the last value set wins.
   */
  public static final class Builder {
    private AppModule appModule;
    private RestClientModule restClientModule;
    private AplazameModule aplazameModule;
    private LambdaRestClientModule lambdaRestClientModule;
  
    private Builder() {  
    }
  
    /**
     * appModule is the only required module: without it, build() throws IllegalStateException
     * naming the class. Missing optional modules are filled with no-argument instances stored back
     * on the builder. A second build() therefore reuses those module objects but still returns a
     * new component with its own singletons.
     */
    public AppComponent build() {  
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (restClientModule == null) {
        this.restClientModule = new RestClientModule();
      }
      if (aplazameModule == null) {
        this.aplazameModule = new AplazameModule();
      }
      if (lambdaRestClientModule == null) {
        this.lambdaRestClientModule = new LambdaRestClientModule();
      }
      return new DaggerAppComponent(this);
    }
  
    public Builder appModule(AppModule appModule) {  
      // checkNotNull throws NullPointerException for null, so passing null does not fall back to a
      // default module. To get the default, skip the setter instead.
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  
    public Builder restClientModule(RestClientModule restClientModule) {  
      this.restClientModule = Preconditions.checkNotNull(restClientModule);
      return this;
    }
  
    public Builder aplazameModule(AplazameModule aplazameModule) {  
      this.aplazameModule = Preconditions.checkNotNull(aplazameModule);
      return this;
    }
  
    public Builder lambdaRestClientModule(LambdaRestClientModule lambdaRestClientModule) {  
      this.lambdaRestClientModule = Preconditions.checkNotNull(lambdaRestClientModule);
      return this;
    }
  }
}

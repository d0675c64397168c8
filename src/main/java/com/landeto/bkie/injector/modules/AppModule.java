/*
 * Dagger module that wires the app's data layer: the application object doubles as the Context,
 * the three REST clients feed the net repository, caches built on a shared ThreadExecutor feed the
 * device and session repositories, the Aplazame kit feeds the payment repository, and the four
 * repositories combine into the domain Repository. Singleton-scoped providers are built once per
 * component, so both caches get the same executor. The two Scheduler providers are unscoped and
 * told apart only by their @Named qualifiers, which injection sites must repeat exactly.
 */
package com.landeto.bkie.injector.modules;

import android.content.Context;

import com.landeto.bkie.DaggerApp;
import com.zalneto.data.cache.DeviceCache;
import com.zalneto.data.cache.DeviceCacheImpl;
import com.zalneto.data.cache.FileManager;
import com.zalneto.data.cache.ThreadExecutor;
import com.zalneto.data.cache.UserCache;
import com.zalneto.data.cache.UserCacheImpl;
import com.zalneto.data.cache.serializer.JsonSerializer;
import com.zalneto.data.executor.JobExecutor;
import com.zalneto.data.net.AplazameRestClient;
import com.zalneto.data.net.LambdaRestClient;
import com.zalneto.data.net.RestClient;
import com.zalneto.data.payment.AplazameKit;
import com.zalneto.data.repository.DeviceRepository;
import com.zalneto.data.repository.NetRepository;
import com.zalneto.data.repository.PaymentRepository;
import com.zalneto.data.repository.SessionRepository;
import com.zalneto.data.repositoryimpl.DeviceRepositoryImpl;
import com.zalneto.data.repositoryimpl.NetRepositoryImpl;
import com.zalneto.data.repositoryimpl.PaymentRepositoryImpl;
import com.zalneto.data.repositoryimpl.RepositoryImpl;
import com.zalneto.data.repositoryimpl.SessionRepositoryImpl;
import com.zalneto.domain.repository.Repository;

import dagger.Module;
import dagger.Provides;

import javax.inject.Named;
import javax.inject.Singleton;

import rx.Scheduler;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@Module
public class AppModule {

    /**
     * Held for the component's life and handed out both as DaggerApp and as Context.
     */
    private final DaggerApp application;

    public AppModule(DaggerApp application) {
        this.application = application;
    }

    @Provides
    @Singleton
    DaggerApp providesApplication() {
        return application;
    }

    @Provides
    @Singleton
    Context providesApplicationContext() {
        // Returns the same object as providesApplication, so every Context injection gets this one
        // instance.
        return application;
    }

    @Provides
    @Singleton
    NetRepository provideNetRepository(RestClient restClient, AplazameRestClient aplazameRestClient, LambdaRestClient lambdaRestClient) {
        return new NetRepositoryImpl(restClient, aplazameRestClient, lambdaRestClient);
    }

    @Provides
    @Singleton
    ThreadExecutor provideExecutor() {
        return new JobExecutor();
    }

    @Provides
    @Singleton
    DeviceCache provideDeviceCache(Context context, ThreadExecutor threadExecutor) {
        // Each cache gets its own JsonSerializer and FileManager, created here rather than
        // injected, while sharing the one singleton executor.
        return new DeviceCacheImpl(context, new JsonSerializer(), new FileManager(), threadExecutor);
    }

    @Provides
    @Singleton
    DeviceRepository provideDeviceRepository(Context context, DeviceCache deviceCache) {
        return new DeviceRepositoryImpl(context, deviceCache);
    }

    @Provides
    @Singleton
    UserCache provideUserCache(Context context, ThreadExecutor threadExecutor) {
        // Built the same way as the device cache: a fresh serializer and file manager, and the
        // shared executor.
        return new UserCacheImpl(context, new JsonSerializer(), new FileManager(), threadExecutor);
    }

    @Provides
    @Singleton
    SessionRepository provideSessionRepository(Context context, UserCache userCache) {
        return new SessionRepositoryImpl(context, userCache);
    }

    @Provides
    @Singleton
    PaymentRepository providePaymentRepository(Context context, AplazameKit aplazameKit) {
        return new PaymentRepositoryImpl(context, aplazameKit);
    }

    /**
     * Building the Repository pulls in the whole graph: the net repository and with it all three
     * REST clients, both caches and the executor, and the Aplazame kit.
     */
    @Provides
    @Singleton
    Repository provideRepository(NetRepository netRepository, DeviceRepository deviceRepository,
                                 SessionRepository sessionRepository, PaymentRepository paymentRepository) {
        return new RepositoryImpl(netRepository, deviceRepository, sessionRepository, paymentRepository);
    }

    /**
     * Unscoped, so this method runs again for every injection point that asks for the ui_thread
     * Scheduler.
     */
    @Provides
    @Named("ui_thread")
    Scheduler provideUiThread() {
        return AndroidSchedulers.mainThread();
    }

    @Provides
    @Named("executor_thread")
    Scheduler provideExecutorThread() {
        // The use cases' own work runs on the io pool; the single-thread JobExecutor is kept for
        // the ordered cache writes.
        return Schedulers.io();
    }
}

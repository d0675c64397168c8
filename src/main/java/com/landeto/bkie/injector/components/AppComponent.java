package com.landeto.bkie.injector.components;

import android.content.Context;

import com.landeto.bkie.DaggerApp;
import com.landeto.bkie.injector.modules.AplazameModule;
import com.landeto.bkie.injector.modules.AppModule;
import com.landeto.bkie.injector.modules.LambdaRestClientModule;
import com.landeto.bkie.injector.modules.RestClientModule;
import com.zalneto.domain.repository.Repository;

import dagger.Component;

import javax.inject.Named;
import javax.inject.Singleton;

import rx.Scheduler;

/** A component whose lifetime is the life of the application.*/
@Singleton // Constraints this component to one-per-application or unscoped bindings.
@Component(modules = { AppModule.class, RestClientModule.class, AplazameModule.class, LambdaRestClientModule.class })
public interface AppComponent
{
    DaggerApp app();
    Context getContext();

    Repository dataRepository();

    // Both schedulers have the type Scheduler, so only the @Named qualifier tells them apart. A
    // binding must use exactly the same name, "ui_thread" or "executor_thread".
    @Named("ui_thread") Scheduler uiThread();
    @Named("executor_thread") Scheduler executorThread();
}

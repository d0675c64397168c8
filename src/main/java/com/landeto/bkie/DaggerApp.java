package com.landeto.bkie;

import android.app.Application;

import com.landeto.bkie.injector.components.AppComponent;
import com.landeto.bkie.injector.components.DaggerAppComponent;
import com.landeto.bkie.injector.components.DaggerUseCaseComponent;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.modules.AppModule;

/**
 * Builds the application-wide dependency graph before subclasses go on with their onCreate.
 */
public class DaggerApp extends Application {

    private AppComponent appComponent;
    private UseCaseComponent useCaseComponent;

    @Override
    public void onCreate() {
        super.onCreate();

        appComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

        useCaseComponent = DaggerUseCaseComponent.builder()
                .appComponent(appComponent)
                .build();
    }

    public UseCaseComponent getUseCaseComponent() {
        return useCaseComponent;
    }
}

/*
 * Supplies the splash presenter, built from the view given to the constructor and a
 * GetCommunicationsUseCase resolved from the graph.
 */
package com.landeto.bkie.view.splash;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetCommunicationsUseCase;

import dagger.Provides;

@dagger.Module
public class SplashActivityModule {
    SplashActivityContract.View splashView;

    public SplashActivityModule(SplashActivityContract.View splashView){this.splashView = splashView;}

    @Provides
    @Activity
    SplashActivityContract.UserActionListener provideSplashActivityPresenter(GetCommunicationsUseCase getCommunicationsUseCase){
        return new SplashActivityPresenter(splashView, getCommunicationsUseCase);
    }
}

/*
 * Supplies the GDPR presenter by pairing the view passed to the constructor with the use case the
 * graph provides.
 */
package com.landeto.bkie.view.gdpr;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.AcceptGDPRUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class GDPRActivityModule {

    GDPRActivityContract.View gdprView;

    public GDPRActivityModule(GDPRActivityContract.View gdprView) {

        this.gdprView = gdprView;
    }

    @Activity
    @Provides
    GDPRActivityContract.UserActionListener provideGDPRActivityPresenter(
            AcceptGDPRUseCase acceptGDPRUseCase
    ) {

        return new GDPRActivityPresenter(gdprView, acceptGDPRUseCase);
    }
}

/*
 * Supplies the contact screen's presenter, built from the view passed in at construction and a
 * GetLocalUserUseCase taken from the graph.
 */
package com.landeto.bkie.view.settings.contact;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class ContactActivityModule {

    ContactActivityContract.View contactView;

    public ContactActivityModule(ContactActivityContract.View contactView) {
        this.contactView = contactView;
    }

    /**
     * Each call returns a new presenter; the component's DoubleCheck wrapper gives the
     * one-per-component behaviour.
     */
    @Provides
    @Activity
    ContactActivityContract.UserActionListener provideContactActivityPresenter(GetLocalUserUseCase getLocalUserUseCase) {

        return new ContactActivityPresenter(contactView, getLocalUserUseCase);
    }
}

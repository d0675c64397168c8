/*
 * Supplies the settings screen's presenter to the dependency graph by pairing the view given to
 * the constructor with three use cases that the graph resolves.
 */
package com.landeto.bkie.view.settings;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetCommunicationsUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.LogoutUseCase;

import dagger.Provides;

@dagger.Module
public class SettingsFragmentModule {

    /**
     * Set only once, in the constructor, and passed unchanged into every presenter this module
     * builds.
     */
    SettingsFragmentContract.View settingsView;

    public SettingsFragmentModule(SettingsFragmentContract.View settingsView) {
        this.settingsView = settingsView;
    }

    @Provides
    @Activity
    SettingsFragmentContract.UserActionListener provideSettingsActivityPresenter(GetLocalUserUseCase getLocalUserUseCase,
                                                                                 LogoutUseCase logoutUseCase, GetCommunicationsUseCase getCommunicationsUseCase) {
        return new SettingsFragmentPresenter(settingsView, getLocalUserUseCase, logoutUseCase,getCommunicationsUseCase);
    }
}

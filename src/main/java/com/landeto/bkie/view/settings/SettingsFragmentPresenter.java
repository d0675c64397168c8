/*
 * Drives the settings view through two flows: loading the local user and then its communications
 * behind a loader, and logging out. The loader is shown only in getLocalUser, while
 * getCommunications only hides it. The view held by the base class is cast to the settings view on
 * each use.
 */
package com.landeto.bkie.view.settings;

import com.landeto.bkie.view.base.fragment.BaseFragmentPresenter;
import com.zalneto.domain.models.User;
import com.zalneto.domain.usecase.GetCommunicationsUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.LogoutUseCase;

import javax.inject.Inject;

public class SettingsFragmentPresenter extends BaseFragmentPresenter implements SettingsFragmentContract.UserActionListener {

    GetLocalUserUseCase getLocalUserUseCase;
    LogoutUseCase logoutUseCase;
    GetCommunicationsUseCase getCommunicationsUseCase;

    @Inject
    public SettingsFragmentPresenter(SettingsFragmentContract.View view, GetLocalUserUseCase localUserUseCase,
                                     LogoutUseCase logoutUseCase, GetCommunicationsUseCase getCommunicationsUseCase) {
        super(view);
        this.getLocalUserUseCase = localUserUseCase;
        this.logoutUseCase = logoutUseCase;
        this.getCommunicationsUseCase = getCommunicationsUseCase;
    }

    private SettingsFragmentContract.View getView() {
        return (SettingsFragmentContract.View) view;
    }

    @Override
    public void getLocalUser() {
        getView().showLoader();
        // On success the loader stays visible until getCommunications finishes; only an error at
        // this step hides it at once.
        getLocalUserUseCase.execute().subscribe(user -> getCommunications(user), e -> {
            getView().hideLoader();
            getView().onError(e);
        });
    }

    @Override
    public void logout() {
        // The app is reloaded whether logout succeeds or fails, so the result value is never read.
        logoutUseCase.execute().subscribe(result -> {
            getView().reloadApp();
        }, e -> getView().reloadApp());
    }

    public void getCommunications(User user) {
        // A null user skips the communications request, and the view receives null for both
        // arguments.
        if (user != null) {
            getCommunicationsUseCase.execute().subscribe(communications -> {
                getView().hideLoader();
                getView().setSettingsView(user, communications);
            }, e -> getView().onError(e));
        } else {
            getView().hideLoader();
            getView().setSettingsView(null, null);
        }
    }
}

/*
 * Supplies the notification settings presenter, built from the view passed in at construction and
 * a SaveCommunicationsUseCase resolved from the graph.
 */
package com.landeto.bkie.view.settings.notifications;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.SaveCommunicationsUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class ManageNotificationsActivityModule {

    ManageNotificationsActivityContract.View notificationsView;

    public ManageNotificationsActivityModule(ManageNotificationsActivityContract.View notificationsView) {
        this.notificationsView = notificationsView;
    }

    /**
     * Builds a new presenter on each call; the component's DoubleCheck wrapper keeps one instance
     * per component.
     */
    @Provides
    @Activity
    ManageNotificationsActivityContract.UserActionListener provideManageNotificationsPresenter(SaveCommunicationsUseCase saveCommunicationsUseCase) {
        return new ManageNotificationsActivityPresenter(notificationsView, saveCommunicationsUseCase);
    }
}

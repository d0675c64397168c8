/*
 * Activity-scoped Dagger component for ManageNotificationsActivity: use cases come from
 * UseCaseComponent and the presenter from ManageNotificationsActivityModule.
 */
package com.landeto.bkie.view.settings.notifications;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity @Component(dependencies = UseCaseComponent.class,
    modules = ManageNotificationsActivityModule.class)
public interface ManageNotificationsActivityComponent {

  void inject(ManageNotificationsActivity manageNotificationsActivity);
}

/*
 * Dagger component, in the Activity scope, that takes the use cases from UseCaseComponent and uses
 * MessagesFragmentModule to inject the presenter into MessagesFragment.
 */
package com.landeto.bkie.view.messages;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = UseCaseComponent.class, modules = {MessagesFragmentModule.class})
public interface MessagesFragmentComponent {

    void inject(MessagesFragment fragment);
}

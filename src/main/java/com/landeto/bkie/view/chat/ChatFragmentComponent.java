/*
 * Injects ChatFragment using use cases exposed by UseCaseComponent and the presenter from
 * ChatFragmentModule; the @Activity scope lets one presenter be shared within a component
 * instance.
 */
package com.landeto.bkie.view.chat;

import com.landeto.bkie.fragments.ChatFragment;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

/**
 * This component injects dependencies into the chat fragment
 */
@Activity
@Component(
        dependencies = UseCaseComponent.class,
        modules = {ChatFragmentModule.class}
)
public interface ChatFragmentComponent {
    void inject(ChatFragment fragment);
}

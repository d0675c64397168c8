package com.landeto.bkie.gcm;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

/**
 * Annotated interface used by dagger to inject the use cases needed by the push
 * classes, with the {@link Activity} annotation to indicate the scope.
 */
@Activity
@Component(
        dependencies = UseCaseComponent.class,
        modules = {PushServiceModule.class}
)
public interface PushServiceComponent {

    // PushUtils and the push service each build a fresh component before calling these.
    void inject(PushUtils pushUtils);
    void inject(AppGcmListenerService appGcmListenerService);

}

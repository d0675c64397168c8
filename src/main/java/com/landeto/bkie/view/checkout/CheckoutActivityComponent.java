/*
 * Dagger component that injects a CheckoutActivity from CheckoutActivityModule bindings and
 * UseCaseComponent's exports, scoped to one Activity.
 */
package com.landeto.bkie.view.checkout;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component( modules = { CheckoutActivityModule.class }, dependencies = UseCaseComponent.class )
public interface CheckoutActivityComponent {

    void inject(CheckoutActivity activity);
}

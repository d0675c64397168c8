/*
 * Declares the verify-email injection component: it is @Activity scoped, takes use cases from
 * UseCaseComponent and takes the presenter binding from VerifyEmailFragmentModule.
 */
package com.landeto.bkie.view.verifyemail;

import com.landeto.bkie.fragments.VerifyMailFragment;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(dependencies = {UseCaseComponent.class}, modules = {VerifyEmailFragmentModule.class})
public interface VerifyEmailFragmentComponent {
    void inject(VerifyMailFragment activity);
}

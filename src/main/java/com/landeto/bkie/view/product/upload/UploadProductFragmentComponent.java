/*
 * Declares the @Activity-scoped injector for UploadProductFragment, drawing the presenter from
 * UploadProductFragmentModule and the use case from UseCaseComponent.
 */
package com.landeto.bkie.view.product.upload;

import com.landeto.bkie.fragments.UploadProductFragment;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.landeto.bkie.injector.scopes.Activity;

import dagger.Component;

@Activity
@Component(modules = {UploadProductFragmentModule.class},
        dependencies = {UseCaseComponent.class})
public interface UploadProductFragmentComponent {
    void inject(UploadProductFragment uploadProductFragment);
}

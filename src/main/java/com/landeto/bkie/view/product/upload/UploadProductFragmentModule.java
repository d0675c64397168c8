/*
 * Supplies the upload screen's presenter, built from the view given at construction and a
 * GetLocalUserUseCase taken from the graph.
 */
package com.landeto.bkie.view.product.upload;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class UploadProductFragmentModule {

    UploadProductFragmentContract.View uploadProductView;

    public UploadProductFragmentModule(UploadProductFragmentContract.View uploadProductView) {
        this.uploadProductView = uploadProductView;
    }

    @Activity
    @Provides
    UploadProductFragmentContract.UserActionListener provideUploadProductFragmentPresenter(GetLocalUserUseCase getLocalUserUseCase) {
        return new UploadProductFragmentPresenter(uploadProductView, getLocalUserUseCase);
    }
}

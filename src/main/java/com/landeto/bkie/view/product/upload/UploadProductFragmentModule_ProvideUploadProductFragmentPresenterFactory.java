/*
 * Produces presenters on demand. Each time get runs, it hands the module a use case pulled fresh
 * from its provider. It keeps no instance, so any reuse depends on the provider that wraps it.
 */
package com.landeto.bkie.view.product.upload;

import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadProductFragmentModule_ProvideUploadProductFragmentPresenterFactory
    implements Factory<UploadProductFragmentContract.UserActionListener> {
  private final UploadProductFragmentModule module;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  public UploadProductFragmentModule_ProvideUploadProductFragmentPresenterFactory(
      UploadProductFragmentModule module,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    this.module = module;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
  }

  @Override
  public UploadProductFragmentContract.UserActionListener get() {
    // A null presenter from the module is turned into an error carrying this message instead of
    // being returned.
    return Preconditions.checkNotNull(
        module.provideUploadProductFragmentPresenter(getLocalUserUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<UploadProductFragmentContract.UserActionListener> create(
      UploadProductFragmentModule module,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    return new UploadProductFragmentModule_ProvideUploadProductFragmentPresenterFactory(
        module, getLocalUserUseCaseProvider);
  }
}

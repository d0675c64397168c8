/*
 * Creates an UploadProductFragmentPresenter through its @Inject constructor, taking the view and
 * the use case from providers, then runs a members injector over the new instance. Each get call
 * yields a new presenter; nothing is cached here.
 */
package com.landeto.bkie.view.product.upload;

import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UploadProductFragmentPresenter_Factory
    implements Factory<UploadProductFragmentPresenter> {
  private final MembersInjector<UploadProductFragmentPresenter>
      uploadProductFragmentPresenterMembersInjector;

  private final Provider<UploadProductFragmentContract.View> viewProvider;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  public UploadProductFragmentPresenter_Factory(
      MembersInjector<UploadProductFragmentPresenter> uploadProductFragmentPresenterMembersInjector,
      Provider<UploadProductFragmentContract.View> viewProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    this.uploadProductFragmentPresenterMembersInjector =
        uploadProductFragmentPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
  }

  @Override
  public UploadProductFragmentPresenter get() {
    // Construction comes first so the injector works on a finished object; injectMembers hands
    // back that same presenter after filling any injected fields.
    return MembersInjectors.injectMembers(
        uploadProductFragmentPresenterMembersInjector,
        new UploadProductFragmentPresenter(viewProvider.get(), getLocalUserUseCaseProvider.get()));
  }

  /**
   * Static entry point matching the constructor, letting callers obtain the factory typed as a
   * Factory.
   */
  public static Factory<UploadProductFragmentPresenter> create(
      MembersInjector<UploadProductFragmentPresenter> uploadProductFragmentPresenterMembersInjector,
      Provider<UploadProductFragmentContract.View> viewProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {
    return new UploadProductFragmentPresenter_Factory(
        uploadProductFragmentPresenterMembersInjector, viewProvider, getLocalUserUseCaseProvider);
  }
}

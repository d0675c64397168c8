/*
 * Builds UploadPhotoActivityPresenter through its @Inject constructor. Each get() asks the view,
 * GetLocalUserUseCase and SaveUserUseCase providers for values, constructs the presenter with
 * them, then runs the members injector on the new object before returning it. Nothing is cached,
 * so every call yields a separate presenter.
 */
package com.landeto.bkie.view.profile.edit.photo;

import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class UploadPhotoActivityPresenter_Factory
    implements Factory<UploadPhotoActivityPresenter> {
  /**
   * Applied after construction to fill any injectable members; MembersInjectors.injectMembers
   * returns the instance it was given.
   */
  private final MembersInjector<UploadPhotoActivityPresenter>
      uploadPhotoActivityPresenterMembersInjector;

  private final Provider<UploadPhotoActivityContract.View> viewProvider;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  private final Provider<SaveUserUseCase> saveUserUseCaseProvider;

  public UploadPhotoActivityPresenter_Factory(
      MembersInjector<UploadPhotoActivityPresenter> uploadPhotoActivityPresenterMembersInjector,
      Provider<UploadPhotoActivityContract.View> viewProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<SaveUserUseCase> saveUserUseCaseProvider) {
    this.uploadPhotoActivityPresenterMembersInjector =
        uploadPhotoActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    this.saveUserUseCaseProvider = saveUserUseCaseProvider;
  }

  @Override
  public UploadPhotoActivityPresenter get() {
    // Constructor arguments are fetched in the order view, local-user use case, save use case;
    // member injection happens only after the constructor has finished.
    return MembersInjectors.injectMembers(
        uploadPhotoActivityPresenterMembersInjector,
        new UploadPhotoActivityPresenter(
            viewProvider.get(), getLocalUserUseCaseProvider.get(), saveUserUseCaseProvider.get()));
  }

  /**
   * Static equivalent of the constructor, taking the same four arguments in the same order.
   */
  public static Factory<UploadPhotoActivityPresenter> create(
      MembersInjector<UploadPhotoActivityPresenter> uploadPhotoActivityPresenterMembersInjector,
      Provider<UploadPhotoActivityContract.View> viewProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<SaveUserUseCase> saveUserUseCaseProvider) {
    return new UploadPhotoActivityPresenter_Factory(
        uploadPhotoActivityPresenterMembersInjector,
        viewProvider,
        getLocalUserUseCaseProvider,
        saveUserUseCaseProvider);
  }
}

/*
 * Adapts UploadPhotoActivityModule's presenter method to Dagger's Factory interface. Each get()
 * pulls a use case from each stored provider, passes both to the module and rejects a null result.
 * It caches nothing itself, so any reuse of one presenter comes from a wrapper such as the
 * component's DoubleCheck.
 */
package com.landeto.bkie.view.profile.edit.photo;

import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class UploadPhotoActivityModule_ProvideUploadPhotoActivityPresenterFactory
    implements Factory<UploadPhotoActivityContract.UserActionListener> {

  private final UploadPhotoActivityModule module;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  private final Provider<SaveUserUseCase> saveUserUseCaseProvider;

  public UploadPhotoActivityModule_ProvideUploadPhotoActivityPresenterFactory(
      UploadPhotoActivityModule module,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<SaveUserUseCase> saveUserUseCaseProvider) {
    this.module = module;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    this.saveUserUseCaseProvider = saveUserUseCaseProvider;
  }

  @Override
  public UploadPhotoActivityContract.UserActionListener get() {
    // Use cases are fetched in argument order, local user first and then save; a null presenter
    // from the module becomes a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.provideUploadPhotoActivityPresenter(
            getLocalUserUseCaseProvider.get(), saveUserUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Same as calling the constructor; the component passes its module and use-case providers here.
   */
  public static Factory<UploadPhotoActivityContract.UserActionListener>
      create(
          UploadPhotoActivityModule module,
          Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
          Provider<SaveUserUseCase> saveUserUseCaseProvider) {
    return new UploadPhotoActivityModule_ProvideUploadPhotoActivityPresenterFactory(
        module, getLocalUserUseCaseProvider, saveUserUseCaseProvider);
  }
}

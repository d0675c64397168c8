/*
 * Creates LoginActivityPresenter directly from its @Inject constructor, as an alternative to the
 * module's provide method. get() takes a view and a SaveUserUseCase from the stored providers,
 * builds the presenter, and passes it through the members injector before returning it.
 * Dependencies are fixed when the factory is built through the constructor or create(), and each
 * get() yields a new presenter.
 */
package com.landeto.bkie.view.login;

import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class LoginActivityPresenter_Factory
    implements Factory<LoginActivityPresenter> {
  private final MembersInjector<LoginActivityPresenter> loginActivityPresenterMembersInjector;

  private final Provider<LoginActivityContract.View> viewProvider;

  private final Provider<SaveUserUseCase> saveUserUseCaseProvider;

  public LoginActivityPresenter_Factory(
      MembersInjector<LoginActivityPresenter> loginActivityPresenterMembersInjector,
      Provider<LoginActivityContract.View> viewProvider,
      Provider<SaveUserUseCase> saveUserUseCaseProvider) {
    this.loginActivityPresenterMembersInjector = loginActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.saveUserUseCaseProvider = saveUserUseCaseProvider;
  }

  @Override
  public LoginActivityPresenter get() {
    // Member injection runs after construction, so injected fields or methods can rely on the
    // values the constructor set.
    return MembersInjectors.injectMembers(
        loginActivityPresenterMembersInjector,
        new LoginActivityPresenter(viewProvider.get(), saveUserUseCaseProvider.get()));
  }

  public static Factory<LoginActivityPresenter> create(
      MembersInjector<LoginActivityPresenter> loginActivityPresenterMembersInjector,
      Provider<LoginActivityContract.View> viewProvider,
      Provider<SaveUserUseCase> saveUserUseCaseProvider) {
    return new LoginActivityPresenter_Factory(
        loginActivityPresenterMembersInjector, viewProvider, saveUserUseCaseProvider);
  }
}

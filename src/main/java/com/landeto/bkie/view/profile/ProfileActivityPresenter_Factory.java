/*
 * Builds a ProfileActivityPresenter through its @Inject constructor, taking the view and three use
 * cases from providers and then running a members injector on the new instance. Nothing is cached,
 * so each get() returns a new presenter with fresh values from all four providers. Because of the
 * members injector, field or method injection can add to what the constructor sets.
 */
package com.landeto.bkie.view.profile;

import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProfileActivityPresenter_Factory
    implements Factory<ProfileActivityPresenter> {
  /**
   * Runs on the finished presenter, after construction, so any injected fields override or add to
   * the constructor's state.
   */
  private final MembersInjector<ProfileActivityPresenter>
      profileActivityPresenterMembersInjector;
  private final Provider<ProfileActivityContract.View> viewProvider;
  private final Provider<SaveUserUseCase> saveUserUseCaseProvider;
  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;
  private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

  public ProfileActivityPresenter_Factory(
      MembersInjector<ProfileActivityPresenter>
          profileActivityPresenterMembersInjector, Provider<ProfileActivityContract.View> viewProvider, Provider<SaveUserUseCase> saveUserUseCaseProvider, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider, Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider) {  
    this.profileActivityPresenterMembersInjector = profileActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.saveUserUseCaseProvider = saveUserUseCaseProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    this.hasUserSessionUseCaseProvider = hasUserSessionUseCaseProvider;
  }

  @Override
  public ProfileActivityPresenter get() {  
    // The providers are queried in constructor order: view, save, get-local, has-session.
    // MembersInjectors.injectMembers injects into the instance it is given and returns that same
    // instance.
    return MembersInjectors.injectMembers(
        profileActivityPresenterMembersInjector,
        new ProfileActivityPresenter(
            viewProvider.get(),
            saveUserUseCaseProvider.get(),
            getLocalUserUseCaseProvider.get(),
            hasUserSessionUseCaseProvider.get()));
  }

  /**
   * Only stores its arguments; none of the providers are called until get().
   */
  public static Factory<ProfileActivityPresenter> create(
      MembersInjector<ProfileActivityPresenter>
          profileActivityPresenterMembersInjector, Provider<ProfileActivityContract.View> viewProvider, Provider<SaveUserUseCase> saveUserUseCaseProvider, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider, Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider) {  
    return new ProfileActivityPresenter_Factory(
        profileActivityPresenterMembersInjector, viewProvider, saveUserUseCaseProvider, getLocalUserUseCaseProvider, hasUserSessionUseCaseProvider);
  }
}

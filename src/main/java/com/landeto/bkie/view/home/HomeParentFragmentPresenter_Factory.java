/*
 * Builds a HomeParentFragmentPresenter directly through its @Inject constructor instead of through
 * the module. Each get pulls a view and a use case from their providers, constructs a new
 * presenter, then runs the members injector on it before returning it. Nothing is cached here, so
 * each get yields a separate presenter.
 */
package com.landeto.bkie.view.home;

import com.zalneto.domain.usecase.HasUserSessionUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

/**
 * A {@link Factory} for {@link HomeParentFragmentPresenter}.
 */
public final class HomeParentFragmentPresenter_Factory implements Factory<HomeParentFragmentPresenter> {
  private final MembersInjector<HomeParentFragmentPresenter> homeParentFragmentPresenterMembersInjector;
  private final Provider<HomeParentFragmentContract.View> viewProvider;
  private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

  public HomeParentFragmentPresenter_Factory(
      MembersInjector<HomeParentFragmentPresenter> homeParentFragmentPresenterMembersInjector,
      Provider<HomeParentFragmentContract.View> viewProvider,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider) {
    this.homeParentFragmentPresenterMembersInjector = homeParentFragmentPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.hasUserSessionUseCaseProvider = hasUserSessionUseCaseProvider;
  }

  @Override
  public HomeParentFragmentPresenter get() {
    // Construction comes first because members injection needs an existing instance to write into.
    return MembersInjectors.injectMembers(
        homeParentFragmentPresenterMembersInjector,
        new HomeParentFragmentPresenter(viewProvider.get(), hasUserSessionUseCaseProvider.get()));
  }

  public static Factory<HomeParentFragmentPresenter> create(
      MembersInjector<HomeParentFragmentPresenter> homeParentFragmentPresenterMembersInjector,
      Provider<HomeParentFragmentContract.View> viewProvider,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider) {
    return new HomeParentFragmentPresenter_Factory(
        homeParentFragmentPresenterMembersInjector, viewProvider, hasUserSessionUseCaseProvider);
  }
}

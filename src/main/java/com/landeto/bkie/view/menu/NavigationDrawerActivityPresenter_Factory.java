/*
 * Builds a NavigationDrawerActivityPresenter directly through its @Inject constructor, taking the
 * view and three use cases from providers. get() creates a new presenter on every call and then
 * runs a members injector on it before returning it. create() is a static shortcut to the
 * constructor.
 */
package com.landeto.bkie.view.menu;

import com.zalneto.domain.usecase.CheckAcceptGDPRUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NavigationDrawerActivityPresenter_Factory
    implements Factory<NavigationDrawerActivityPresenter> {
  /**
   * Applied to each new presenter after construction, so members injected outside the constructor
   * are filled before the caller sees the instance.
   */
  private final MembersInjector<NavigationDrawerActivityPresenter>
      navigationDrawerActivityPresenterMembersInjector;

  private final Provider<NavigationDrawerActivityContract.View> viewProvider;

  private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

  private final Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider;

  private final Provider<CheckAcceptGDPRUseCase> checkAcceptGDPRUseCaseProvider;

  public NavigationDrawerActivityPresenter_Factory(
      MembersInjector<NavigationDrawerActivityPresenter>
          navigationDrawerActivityPresenterMembersInjector,
      Provider<NavigationDrawerActivityContract.View> viewProvider,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider,
      Provider<CheckAcceptGDPRUseCase> checkAcceptGDPRUseCaseProvider) {
    this.navigationDrawerActivityPresenterMembersInjector =
        navigationDrawerActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.hasUserSessionUseCaseProvider = hasUserSessionUseCaseProvider;
    this.saveFiltersAppliedUseCaseProvider = saveFiltersAppliedUseCaseProvider;
    this.checkAcceptGDPRUseCaseProvider = checkAcceptGDPRUseCaseProvider;
  }

  @Override
  public NavigationDrawerActivityPresenter get() {
    // The providers are read in constructor order, view first; MembersInjectors.injectMembers
    // returns the same instance it was given, after injection.
    return MembersInjectors.injectMembers(
        navigationDrawerActivityPresenterMembersInjector,
        new NavigationDrawerActivityPresenter(
            viewProvider.get(),
            hasUserSessionUseCaseProvider.get(),
            saveFiltersAppliedUseCaseProvider.get(),
            checkAcceptGDPRUseCaseProvider.get()));
  }

  /**
   * Stores the injector and four providers without null checks; nothing is built until get() runs.
   */
  public static Factory<NavigationDrawerActivityPresenter>
      create(MembersInjector<NavigationDrawerActivityPresenter>navigationDrawerActivityPresenterMembersInjector, Provider<NavigationDrawerActivityContract.View> viewProvider, Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider, Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider, Provider<CheckAcceptGDPRUseCase> checkAcceptGDPRUseCaseProvider) {
    return new NavigationDrawerActivityPresenter_Factory(
    navigationDrawerActivityPresenterMembersInjector, viewProvider, hasUserSessionUseCaseProvider, saveFiltersAppliedUseCaseProvider, checkAcceptGDPRUseCaseProvider);
  }
}

/*
 * Produces the presenter by calling the module's provide method with one value from each of the
 * three use-case providers. The component obtains it through create() and wraps it in DoubleCheck,
 * so there get() runs once per component. The class itself caches nothing.
 */
package com.landeto.bkie.view.menu;

import com.zalneto.domain.usecase.CheckAcceptGDPRUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationDrawerActivityModule_ProvideNavigationDrawerActivityPresenterFactory
    implements Factory<NavigationDrawerActivityContract.UserActionListener> {
  /**
   * The module supplies the view; the providers supply the use cases, read only when get() runs.
   */
  private final NavigationDrawerActivityModule module;

  private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

  private final Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider;

  private final Provider<CheckAcceptGDPRUseCase> checkAcceptGDPRUseCaseProvider;

  public NavigationDrawerActivityModule_ProvideNavigationDrawerActivityPresenterFactory(
      NavigationDrawerActivityModule module,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider,
      Provider<CheckAcceptGDPRUseCase> checkAcceptGDPRUseCaseProvider) {
    this.module = module;
    this.hasUserSessionUseCaseProvider = hasUserSessionUseCaseProvider;
    this.saveFiltersAppliedUseCaseProvider = saveFiltersAppliedUseCaseProvider;
    this.checkAcceptGDPRUseCaseProvider = checkAcceptGDPRUseCaseProvider;
  }

  @Override
  public NavigationDrawerActivityContract.UserActionListener get() {
    // Each get() pulls one value from each provider in argument order and calls the module again,
    // so without an outer cache every call yields a new presenter; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.provideNavigationDrawerActivityPresenter(
            hasUserSessionUseCaseProvider.get(),
            saveFiltersAppliedUseCaseProvider.get(),
            checkAcceptGDPRUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used by the component's initialize; it only stores its arguments and checks
   * none of them for null.
   */
  public static Factory<NavigationDrawerActivityContract.UserActionListener>
      create(
          NavigationDrawerActivityModule module,
          Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
          Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider,
          Provider<CheckAcceptGDPRUseCase> checkAcceptGDPRUseCaseProvider) {
    return new NavigationDrawerActivityModule_ProvideNavigationDrawerActivityPresenterFactory(
    module, hasUserSessionUseCaseProvider, saveFiltersAppliedUseCaseProvider, checkAcceptGDPRUseCaseProvider);
  }
}

/*
 * Adapts the module's provide method to a Factory: each get pulls a use case from its provider and
 * hands it to the module, which builds the presenter.
 */
package com.landeto.bkie.view.menu.fragment;

import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigationDrawerFragmentModule_ProvideNavigationDrawerFragmentPresenterFactory implements Factory<NavigationDrawerFragmentContract.UserActionListener> {
  private final NavigationDrawerFragmentModule module;
  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  public NavigationDrawerFragmentModule_ProvideNavigationDrawerFragmentPresenterFactory(NavigationDrawerFragmentModule module, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {  
    this.module = module;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
  }

  @Override
  public NavigationDrawerFragmentContract.UserActionListener get() {  
    // A null presenter from the module becomes a NullPointerException with this message, since the
    // binding is not marked @Nullable.
    return Preconditions.checkNotNull(
        module.provideNavigationDrawerFragmentPresenter(getLocalUserUseCaseProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static creator used by the component; it only stores its arguments, so nothing is built until
   * get is called.
   */
  public static Factory<NavigationDrawerFragmentContract.UserActionListener> create(NavigationDrawerFragmentModule module, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {  
    return new NavigationDrawerFragmentModule_ProvideNavigationDrawerFragmentPresenterFactory(module, getLocalUserUseCaseProvider);
  }
}

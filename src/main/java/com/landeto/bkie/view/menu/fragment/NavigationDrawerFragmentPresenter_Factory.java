/*
 * Builds NavigationDrawerFragmentPresenter through its @Inject constructor. Each get takes a view
 * and a use case from their providers, creates a new presenter, then runs the members injector
 * over it before returning it.
 */
package com.landeto.bkie.view.menu.fragment;

import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class NavigationDrawerFragmentPresenter_Factory implements Factory<NavigationDrawerFragmentPresenter> {
  /**
   * Applied after construction, so any injected fields are set only once the constructor has
   * stored the view and the use case.
   */
  private final MembersInjector<NavigationDrawerFragmentPresenter> navigationDrawerFragmentPresenterMembersInjector;
  private final Provider<NavigationDrawerFragmentContract.View> viewProvider;
  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  public NavigationDrawerFragmentPresenter_Factory(MembersInjector<NavigationDrawerFragmentPresenter> navigationDrawerFragmentPresenterMembersInjector, Provider<NavigationDrawerFragmentContract.View> viewProvider, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {  
    this.navigationDrawerFragmentPresenterMembersInjector = navigationDrawerFragmentPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
  }

  @Override
  public NavigationDrawerFragmentPresenter get() {  
    // Nothing is cached: two calls to get yield two presenters, each built from whatever the
    // providers return at that moment.
    return MembersInjectors.injectMembers(
        navigationDrawerFragmentPresenterMembersInjector, new NavigationDrawerFragmentPresenter(viewProvider.get(), getLocalUserUseCaseProvider.get()));
  }

  /**
   * Static creator; its argument order matches the constructor, with the members injector first.
   */
  public static Factory<NavigationDrawerFragmentPresenter> create(MembersInjector<NavigationDrawerFragmentPresenter> navigationDrawerFragmentPresenterMembersInjector, Provider<NavigationDrawerFragmentContract.View> viewProvider, Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider) {  
    return new NavigationDrawerFragmentPresenter_Factory(navigationDrawerFragmentPresenterMembersInjector, viewProvider, getLocalUserUseCaseProvider);
  }
}

/*
 * Builds GDPRActivityPresenter from its @Inject constructor: get pulls a view and a use case from
 * their providers, constructs the presenter, then runs the members injector on it. The component
 * shown here takes its presenter from the module method instead of this factory.
 */
package com.landeto.bkie.view.gdpr;

import com.zalneto.domain.usecase.AcceptGDPRUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class GDPRActivityPresenter_Factory implements Factory<GDPRActivityPresenter> {
  private final MembersInjector<GDPRActivityPresenter> gDPRActivityPresenterMembersInjector;

  private final Provider<GDPRActivityContract.View> viewProvider;

  private final Provider<AcceptGDPRUseCase> acceptGDPRUseCaseProvider;

  public GDPRActivityPresenter_Factory(
      MembersInjector<GDPRActivityPresenter> gDPRActivityPresenterMembersInjector,
      Provider<GDPRActivityContract.View> viewProvider,
      Provider<AcceptGDPRUseCase> acceptGDPRUseCaseProvider) {
    this.gDPRActivityPresenterMembersInjector = gDPRActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.acceptGDPRUseCaseProvider = acceptGDPRUseCaseProvider;
  }

  @Override
  public GDPRActivityPresenter get() {
    // The constructor runs first, so the members injector works on a fully built object, and
    // MembersInjectors.injectMembers returns that same instance.
    return MembersInjectors.injectMembers(
        gDPRActivityPresenterMembersInjector,
        new GDPRActivityPresenter(viewProvider.get(), acceptGDPRUseCaseProvider.get()));
  }

  /**
   * Each factory created here has no caching, so every get yields a new presenter.
   */
  public static Factory<GDPRActivityPresenter> create(
      MembersInjector<GDPRActivityPresenter> gDPRActivityPresenterMembersInjector,
      Provider<GDPRActivityContract.View> viewProvider,
      Provider<AcceptGDPRUseCase> acceptGDPRUseCaseProvider) {
    return new GDPRActivityPresenter_Factory(
        gDPRActivityPresenterMembersInjector, viewProvider, acceptGDPRUseCaseProvider);
  }
}

/*
 * Factory that builds ManageSavedSearchActivityPresenter directly through its @Inject constructor.
 * Each get() pulls the view and four use cases from their providers, builds a new presenter and
 * passes it through the members injector before returning it. This is a second way to obtain the
 * presenter; the component in this package gets its presenter through the module's provider method
 * instead.
 */
package com.landeto.bkie.view.searches.management;

import com.zalneto.domain.usecase.CreateSearchUseCase;
import com.zalneto.domain.usecase.EditSavedSearchUseCase;
import com.zalneto.domain.usecase.GetFiltersUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ManageSavedSearchActivityPresenter_Factory
    implements Factory<ManageSavedSearchActivityPresenter> {
  /**
   * Applied after construction through MembersInjectors.injectMembers, which returns the same
   * instance it injected.
   */
  private final MembersInjector<ManageSavedSearchActivityPresenter>
      manageSavedSearchActivityPresenterMembersInjector;

  /**
   * Unlike the module route, the view here comes from a provider rather than from a module field.
   */
  private final Provider<ManageSavedSearchActivityContract.View> viewProvider;

  private final Provider<GetFiltersUseCase> getFiltersUseCaseProvider;

  private final Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider;

  private final Provider<CreateSearchUseCase> createSearchUseCaseProvider;

  private final Provider<EditSavedSearchUseCase> editSavedSearchUseCaseProvider;

  public ManageSavedSearchActivityPresenter_Factory(
      MembersInjector<ManageSavedSearchActivityPresenter>
          manageSavedSearchActivityPresenterMembersInjector,
      Provider<ManageSavedSearchActivityContract.View> viewProvider,
      Provider<GetFiltersUseCase> getFiltersUseCaseProvider,
      Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider,
      Provider<CreateSearchUseCase> createSearchUseCaseProvider,
      Provider<EditSavedSearchUseCase> editSavedSearchUseCaseProvider) {
    this.manageSavedSearchActivityPresenterMembersInjector =
        manageSavedSearchActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.getFiltersUseCaseProvider = getFiltersUseCaseProvider;
    this.getSavedSearchUseCaseProvider = getSavedSearchUseCaseProvider;
    this.createSearchUseCaseProvider = createSearchUseCaseProvider;
    this.editSavedSearchUseCaseProvider = editSavedSearchUseCaseProvider;
  }

  /**
   * Provider order matches the constructor: view, then the filters, saved-search, create and edit
   * use cases. Each call makes a new presenter with no caching.
   */
  @Override
  public ManageSavedSearchActivityPresenter get() {
    return MembersInjectors.injectMembers(
        manageSavedSearchActivityPresenterMembersInjector,
        new ManageSavedSearchActivityPresenter(
            viewProvider.get(),
            getFiltersUseCaseProvider.get(),
            getSavedSearchUseCaseProvider.get(),
            createSearchUseCaseProvider.get(),
            editSavedSearchUseCaseProvider.get()));
  }

  /**
   * Static factory that mirrors the constructor, so wiring code can obtain a Factory without
   * calling the constructor itself.
   */
  public static Factory<ManageSavedSearchActivityPresenter> create(
      MembersInjector<ManageSavedSearchActivityPresenter>
          manageSavedSearchActivityPresenterMembersInjector,
      Provider<ManageSavedSearchActivityContract.View> viewProvider,
      Provider<GetFiltersUseCase> getFiltersUseCaseProvider,
      Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider,
      Provider<CreateSearchUseCase> createSearchUseCaseProvider,
      Provider<EditSavedSearchUseCase> editSavedSearchUseCaseProvider) {
    return new ManageSavedSearchActivityPresenter_Factory(
        manageSavedSearchActivityPresenterMembersInjector,
        viewProvider,
        getFiltersUseCaseProvider,
        getSavedSearchUseCaseProvider,
        createSearchUseCaseProvider,
        editSavedSearchUseCaseProvider);
  }
}

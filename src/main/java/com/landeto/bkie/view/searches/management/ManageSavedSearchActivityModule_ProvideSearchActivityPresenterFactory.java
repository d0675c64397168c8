/*
 * Turns the module's presenter method into a Factory. It holds the module and four use-case
 * providers, and each get() resolves all four use cases and calls provideSearchActivityPresenter.
 * Every call therefore yields a new presenter unless the caller caches it, as the component does
 * with DoubleCheck.
 */
package com.landeto.bkie.view.searches.management;

import com.zalneto.domain.usecase.CreateSearchUseCase;
import com.zalneto.domain.usecase.EditSavedSearchUseCase;
import com.zalneto.domain.usecase.GetFiltersUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ManageSavedSearchActivityModule_ProvideSearchActivityPresenterFactory
    implements Factory<ManageSavedSearchActivityContract.UserActionListener> {
  /**
   * Not null-checked here; the component's builder has already rejected a missing module before
   * create is reached.
   */
  private final ManageSavedSearchActivityModule module;

  private final Provider<GetFiltersUseCase> getFiltersUseCaseProvider;

  private final Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider;

  private final Provider<CreateSearchUseCase> createSearchUseCaseProvider;

  private final Provider<EditSavedSearchUseCase> editSavedSearchUseCaseProvider;

  public ManageSavedSearchActivityModule_ProvideSearchActivityPresenterFactory(
      ManageSavedSearchActivityModule module,
      Provider<GetFiltersUseCase> getFiltersUseCaseProvider,
      Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider,
      Provider<CreateSearchUseCase> createSearchUseCaseProvider,
      Provider<EditSavedSearchUseCase> editSavedSearchUseCaseProvider) {
    this.module = module;
    this.getFiltersUseCaseProvider = getFiltersUseCaseProvider;
    this.getSavedSearchUseCaseProvider = getSavedSearchUseCaseProvider;
    this.createSearchUseCaseProvider = createSearchUseCaseProvider;
    this.editSavedSearchUseCaseProvider = editSavedSearchUseCaseProvider;
  }

  /**
   * The use-case providers are asked in parameter order: filters, saved search, create, edit. A
   * null from the module method raises a NullPointerException with the message shown rather than
   * reaching the activity.
   */
  @Override
  public ManageSavedSearchActivityContract.UserActionListener get() {
    return Preconditions.checkNotNull(
        module.provideSearchActivityPresenter(
            getFiltersUseCaseProvider.get(),
            getSavedSearchUseCaseProvider.get(),
            createSearchUseCaseProvider.get(),
            editSavedSearchUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry used by the component's initialize step; it forwards the same arguments to the
   * constructor.
   */
  public static Factory<ManageSavedSearchActivityContract.UserActionListener> create(
      ManageSavedSearchActivityModule module,
      Provider<GetFiltersUseCase> getFiltersUseCaseProvider,
      Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider,
      Provider<CreateSearchUseCase> createSearchUseCaseProvider,
      Provider<EditSavedSearchUseCase> editSavedSearchUseCaseProvider) {
    return new ManageSavedSearchActivityModule_ProvideSearchActivityPresenterFactory(
        module,
        getFiltersUseCaseProvider,
        getSavedSearchUseCaseProvider,
        createSearchUseCaseProvider,
        editSavedSearchUseCaseProvider);
  }
}

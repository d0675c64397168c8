/*
 * Creates SearchesFragmentPresenter objects. get resolves the view and six use cases from their
 * providers and passes them to the presenter's constructor. It then runs the new object through
 * MembersInjectors.injectMembers with the stored MembersInjector and returns that call's result. A
 * new presenter is built on each get call; the factory keeps only the providers supplied to its
 * constructor or to create.
 */
package com.landeto.bkie.view.searches;

import com.zalneto.domain.usecase.DeleteSavedSearchUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;
import com.zalneto.domain.usecase.GetSavedSearchesUseCase;
import com.zalneto.domain.usecase.RenameSavedSearchUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;
import com.zalneto.domain.usecase.UpdateSavedSearchNotificationStatusUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class SearchesFragmentPresenter_Factory implements Factory<SearchesFragmentPresenter> {
  /**
   * Applied only after the constructor has run, so any member injection it performs sees a fully
   * built presenter.
   */
  private final MembersInjector<SearchesFragmentPresenter>
      searchesFragmentPresenterMembersInjector;

  /**
   * Supplies the view that the presenter passes to its base class and later casts in getView.
   */
  private final Provider<SearchesFragmentContract.View> viewProvider;

  /**
   * Each use-case provider is queried once per get call, in the order of the presenter
   * constructor's parameters.
   */
  private final Provider<GetSavedSearchesUseCase> getSavedSearchesUseCaseProvider;

  private final Provider<DeleteSavedSearchUseCase> deleteSavedSearchUseCaseProvider;

  private final Provider<RenameSavedSearchUseCase> renameSavedSearchUseCaseProvider;

  private final Provider<UpdateSavedSearchNotificationStatusUseCase>
      updateSavedSearchNotificationStatusUseCaseProvider;

  private final Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider;

  private final Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider;

  /**
   * Stores every argument unchanged and without checks; a null provider surfaces only when get
   * calls it.
   */
  public SearchesFragmentPresenter_Factory(
      MembersInjector<SearchesFragmentPresenter> searchesFragmentPresenterMembersInjector,
      Provider<SearchesFragmentContract.View> viewProvider,
      Provider<GetSavedSearchesUseCase> getSavedSearchesUseCaseProvider,
      Provider<DeleteSavedSearchUseCase> deleteSavedSearchUseCaseProvider,
      Provider<RenameSavedSearchUseCase> renameSavedSearchUseCaseProvider,
      Provider<UpdateSavedSearchNotificationStatusUseCase>
          updateSavedSearchNotificationStatusUseCaseProvider,
      Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider) {
    this.searchesFragmentPresenterMembersInjector = searchesFragmentPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.getSavedSearchesUseCaseProvider = getSavedSearchesUseCaseProvider;
    this.deleteSavedSearchUseCaseProvider = deleteSavedSearchUseCaseProvider;
    this.renameSavedSearchUseCaseProvider = renameSavedSearchUseCaseProvider;
    this.updateSavedSearchNotificationStatusUseCaseProvider =
        updateSavedSearchNotificationStatusUseCaseProvider;
    this.getSavedSearchUseCaseProvider = getSavedSearchUseCaseProvider;
    this.saveFiltersAppliedUseCaseProvider = saveFiltersAppliedUseCaseProvider;
  }

  @Override
  public SearchesFragmentPresenter get() {
    // Arguments are passed by position, so their order must match the parameter order of
    // SearchesFragmentPresenter's constructor.
    return MembersInjectors.injectMembers(
        searchesFragmentPresenterMembersInjector,
        new SearchesFragmentPresenter(
            viewProvider.get(),
            getSavedSearchesUseCaseProvider.get(),
            deleteSavedSearchUseCaseProvider.get(),
            renameSavedSearchUseCaseProvider.get(),
            updateSavedSearchNotificationStatusUseCaseProvider.get(),
            getSavedSearchUseCaseProvider.get(),
            saveFiltersAppliedUseCaseProvider.get()));
  }

  /**
   * Same result as calling the constructor, returned as the Factory interface.
   */
  public static Factory<SearchesFragmentPresenter> create(
      MembersInjector<SearchesFragmentPresenter> searchesFragmentPresenterMembersInjector,
      Provider<SearchesFragmentContract.View> viewProvider,
      Provider<GetSavedSearchesUseCase> getSavedSearchesUseCaseProvider,
      Provider<DeleteSavedSearchUseCase> deleteSavedSearchUseCaseProvider,
      Provider<RenameSavedSearchUseCase> renameSavedSearchUseCaseProvider,
      Provider<UpdateSavedSearchNotificationStatusUseCase>
          updateSavedSearchNotificationStatusUseCaseProvider,
      Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider) {
    return new SearchesFragmentPresenter_Factory(
        searchesFragmentPresenterMembersInjector,
        viewProvider,
        getSavedSearchesUseCaseProvider,
        deleteSavedSearchUseCaseProvider,
        renameSavedSearchUseCaseProvider,
        updateSavedSearchNotificationStatusUseCaseProvider,
        getSavedSearchUseCaseProvider,
        saveFiltersAppliedUseCaseProvider);
  }
}

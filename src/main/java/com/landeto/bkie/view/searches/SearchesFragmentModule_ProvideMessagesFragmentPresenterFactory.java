/*
 * Builds the searches screen's UserActionListener by handing one instance from each of six
 * use-case providers to SearchesFragmentModule.provideMessagesFragmentPresenter. The constructor,
 * or the static create, only stores the module and the providers. Nothing is resolved until get is
 * called, and every get asks each provider again and calls the module method again. A null result
 * from the module is rejected with an exception instead of being returned.
 */
package com.landeto.bkie.view.searches;

import com.zalneto.domain.usecase.DeleteSavedSearchUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;
import com.zalneto.domain.usecase.GetSavedSearchesUseCase;
import com.zalneto.domain.usecase.RenameSavedSearchUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;
import com.zalneto.domain.usecase.UpdateSavedSearchNotificationStatusUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SearchesFragmentModule_ProvideMessagesFragmentPresenterFactory
    implements Factory<SearchesFragmentContract.UserActionListener> {
  /**
   * The module whose provide method builds the listener; this class adds nothing to the object
   * beyond a null check.
   */
  private final SearchesFragmentModule module;

  /**
   * The six providers are kept unresolved and are queried inside get, in the same order as the
   * module method's parameters.
   */
  private final Provider<GetSavedSearchesUseCase> getSavedSearchesUseCaseProvider;

  private final Provider<DeleteSavedSearchUseCase> deleteSavedSearchUseCaseProvider;

  private final Provider<RenameSavedSearchUseCase> renameSavedSearchUseCaseProvider;

  private final Provider<UpdateSavedSearchNotificationStatusUseCase>
      updateSavedSearchNotificationStatusUseCaseProvider;

  private final Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider;

  private final Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider;

  /**
   * Stores every argument as given, without null checks, so a null provider fails only later when
   * get dereferences it.
   */
  public SearchesFragmentModule_ProvideMessagesFragmentPresenterFactory(
      SearchesFragmentModule module,
      Provider<GetSavedSearchesUseCase> getSavedSearchesUseCaseProvider,
      Provider<DeleteSavedSearchUseCase> deleteSavedSearchUseCaseProvider,
      Provider<RenameSavedSearchUseCase> renameSavedSearchUseCaseProvider,
      Provider<UpdateSavedSearchNotificationStatusUseCase>
          updateSavedSearchNotificationStatusUseCaseProvider,
      Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider) {
    this.module = module;
    this.getSavedSearchesUseCaseProvider = getSavedSearchesUseCaseProvider;
    this.deleteSavedSearchUseCaseProvider = deleteSavedSearchUseCaseProvider;
    this.renameSavedSearchUseCaseProvider = renameSavedSearchUseCaseProvider;
    this.updateSavedSearchNotificationStatusUseCaseProvider =
        updateSavedSearchNotificationStatusUseCaseProvider;
    this.getSavedSearchUseCaseProvider = getSavedSearchUseCaseProvider;
    this.saveFiltersAppliedUseCaseProvider = saveFiltersAppliedUseCaseProvider;
  }

  @Override
  public SearchesFragmentContract.UserActionListener get() {
    // checkNotNull makes a null from the module method throw a NullPointerException with the
    // message below, so a null listener never reaches the fragment being injected.
    return Preconditions.checkNotNull(
        module.provideMessagesFragmentPresenter(
            getSavedSearchesUseCaseProvider.get(),
            deleteSavedSearchUseCaseProvider.get(),
            renameSavedSearchUseCaseProvider.get(),
            updateSavedSearchNotificationStatusUseCaseProvider.get(),
            getSavedSearchUseCaseProvider.get(),
            saveFiltersAppliedUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Returns the same object as the constructor, typed as Factory, so callers depend only on the
   * interface.
   */
  public static Factory<SearchesFragmentContract.UserActionListener>
      create(
          SearchesFragmentModule module,
          Provider<GetSavedSearchesUseCase> getSavedSearchesUseCaseProvider,
          Provider<DeleteSavedSearchUseCase> deleteSavedSearchUseCaseProvider,
          Provider<RenameSavedSearchUseCase> renameSavedSearchUseCaseProvider,
          Provider<UpdateSavedSearchNotificationStatusUseCase>
              updateSavedSearchNotificationStatusUseCaseProvider,
          Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider,
          Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider) {
    return new SearchesFragmentModule_ProvideMessagesFragmentPresenterFactory(
        module,
        getSavedSearchesUseCaseProvider,
        deleteSavedSearchUseCaseProvider,
        renameSavedSearchUseCaseProvider,
        updateSavedSearchNotificationStatusUseCaseProvider,
        getSavedSearchUseCaseProvider,
        saveFiltersAppliedUseCaseProvider);
  }
}

/*
 * Supplies the saved-searches presenter to the component: the view given to the constructor is
 * kept and passed to a new SearchesFragmentPresenter, together with the six use cases Dagger
 * resolves from UseCaseComponent.
 */
package com.landeto.bkie.view.searches;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.DeleteSavedSearchUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;
import com.zalneto.domain.usecase.GetSavedSearchesUseCase;
import com.zalneto.domain.usecase.RenameSavedSearchUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;
import com.zalneto.domain.usecase.UpdateSavedSearchNotificationStatusUseCase;

import dagger.Provides;

@dagger.Module
public class SearchesFragmentModule {

    /**
     * The fragment that receives presenter callbacks; SearchesFragment creates a new module with
     * itself on each initializeInjection.
     */
    SearchesFragmentContract.View messagesView;

    public SearchesFragmentModule(SearchesFragmentContract.View messagesView) {
        this.messagesView = messagesView;
    }

    /**
     * The Activity scope ties one presenter to one component, so every injection through that
     * component gets the same instance; the parameter order must match the factory call in the
     * component.
     */
    @Activity
    @Provides
    // Here we send the dependencies of the SearchesFragmentPresenter.
    SearchesFragmentContract.UserActionListener provideMessagesFragmentPresenter(
            GetSavedSearchesUseCase getSavedSearchesUseCase,
            DeleteSavedSearchUseCase deleteSavedSearchUseCase,
            RenameSavedSearchUseCase renameSavedSearchUseCase,
            UpdateSavedSearchNotificationStatusUseCase updateSavedSearchNotificationStatusUseCase,
            GetSavedSearchUseCase getSavedSearchUseCase,
            SaveFiltersAppliedUseCase saveFiltersAppliedUseCase) {
        return new SearchesFragmentPresenter(messagesView, getSavedSearchesUseCase,
                deleteSavedSearchUseCase, renameSavedSearchUseCase,
                updateSavedSearchNotificationStatusUseCase, getSavedSearchUseCase, saveFiltersAppliedUseCase);
    }
}

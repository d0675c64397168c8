/*
 * Builds HomeFragmentPresenter instances for Dagger. It stores a members injector plus providers
 * for the view and the nine use cases. Each get() draws one value from every provider, passes them
 * to the presenter constructor in its parameter order, and then lets the members injector process
 * the new instance before returning it. Nothing is cached, so every get() yields a new presenter,
 * and the static create method does the same as the constructor.
 */
package com.landeto.bkie.view.home.all;

import com.zalneto.domain.usecase.CreateSearchUseCase;
import com.zalneto.domain.usecase.GetFiltersAppliedUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.LoadHomeUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;
import com.zalneto.domain.usecase.SendSequenceAnswerUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class HomeFragmentPresenter_Factory implements Factory<HomeFragmentPresenter> {
  /**
   * Applied to each newly constructed presenter in get(), and only after the constructor has
   * finished.
   */
  private final MembersInjector<HomeFragmentPresenter> homeFragmentPresenterMembersInjector;

  /**
   * Supplies the view that the presenter's constructor hands on to BaseFragmentPresenter.
   */
  private final Provider<HomeFragmentContract.View> viewProvider;

  private final Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider;

  /**
   * Feeds the GetLocalUserUseCase parameter, the third constructor argument.
   */
  private final Provider<GetLocalUserUseCase> localUserUseCaseProvider;

  private final Provider<LoadHomeUseCase> loadHomeUseCaseProvider;

  private final Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider;

  private final Provider<GetFiltersAppliedUseCase> getFiltersAppliedUseCaseProvider;

  private final Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider;

  private final Provider<SendSequenceAnswerUseCase> sendSequenceAnswerUseCaseProvider;

  private final Provider<CreateSearchUseCase> createSearchUseCaseProvider;

  private final Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider;

  /**
   * Only stores its arguments; no provider is queried until get(), so creating the factory builds
   * no presenter or use case.
   */
  public HomeFragmentPresenter_Factory(
      MembersInjector<HomeFragmentPresenter> homeFragmentPresenterMembersInjector,
      Provider<HomeFragmentContract.View> viewProvider,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<GetLocalUserUseCase> localUserUseCaseProvider,
      Provider<LoadHomeUseCase> loadHomeUseCaseProvider,
      Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider,
      Provider<GetFiltersAppliedUseCase> getFiltersAppliedUseCaseProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider,
      Provider<SendSequenceAnswerUseCase> sendSequenceAnswerUseCaseProvider,
      Provider<CreateSearchUseCase> createSearchUseCaseProvider,
      Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider) {
    this.homeFragmentPresenterMembersInjector = homeFragmentPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.hasUserSessionUseCaseProvider = hasUserSessionUseCaseProvider;
    this.localUserUseCaseProvider = localUserUseCaseProvider;
    this.loadHomeUseCaseProvider = loadHomeUseCaseProvider;
    this.performFavouriteUseCaseProvider = performFavouriteUseCaseProvider;
    this.getFiltersAppliedUseCaseProvider = getFiltersAppliedUseCaseProvider;
    this.saveFiltersAppliedUseCaseProvider = saveFiltersAppliedUseCaseProvider;
    this.sendSequenceAnswerUseCaseProvider = sendSequenceAnswerUseCaseProvider;
    this.createSearchUseCaseProvider = createSearchUseCaseProvider;
    this.getSavedSearchUseCaseProvider = getSavedSearchUseCaseProvider;
  }

  @Override
  public HomeFragmentPresenter get() {  
    // MembersInjectors.injectMembers runs the injector on the instance and returns that same
    // instance. The constructor arguments are positional, so their order here must follow
    // HomeFragmentPresenter's constructor: view first, then session, local user, load home,
    // favourite, get filters, save filters, sequence answer, create search and saved search.
    return MembersInjectors.injectMembers(
        homeFragmentPresenterMembersInjector, 
        new HomeFragmentPresenter(
            viewProvider.get(), 
            hasUserSessionUseCaseProvider.get(), 
            localUserUseCaseProvider.get(), 
            loadHomeUseCaseProvider.get(), 
            performFavouriteUseCaseProvider.get(), 
            getFiltersAppliedUseCaseProvider.get(), 
            saveFiltersAppliedUseCaseProvider.get(), 
            sendSequenceAnswerUseCaseProvider.get(), 
            createSearchUseCaseProvider.get(), 
            getSavedSearchUseCaseProvider.get()));
  }

  /**
   * Static factory returning the same object the constructor would; its parameter order mirrors
   * the constructor's and has to stay in step with it and with the presenter's constructor.
   */
  public static Factory<HomeFragmentPresenter> create(
      MembersInjector<HomeFragmentPresenter> homeFragmentPresenterMembersInjector,
      Provider<HomeFragmentContract.View> viewProvider,
      Provider<HasUserSessionUseCase> hasUserSessionUseCaseProvider,
      Provider<GetLocalUserUseCase> localUserUseCaseProvider,
      Provider<LoadHomeUseCase> loadHomeUseCaseProvider,
      Provider<PerformFavouriteUseCase> performFavouriteUseCaseProvider,
      Provider<GetFiltersAppliedUseCase> getFiltersAppliedUseCaseProvider,
      Provider<SaveFiltersAppliedUseCase> saveFiltersAppliedUseCaseProvider,
      Provider<SendSequenceAnswerUseCase> sendSequenceAnswerUseCaseProvider,
      Provider<CreateSearchUseCase> createSearchUseCaseProvider,
      Provider<GetSavedSearchUseCase> getSavedSearchUseCaseProvider) {  
    return new HomeFragmentPresenter_Factory(
        homeFragmentPresenterMembersInjector, 
        viewProvider, 
        hasUserSessionUseCaseProvider, 
        localUserUseCaseProvider, 
        loadHomeUseCaseProvider, 
        performFavouriteUseCaseProvider, 
        getFiltersAppliedUseCaseProvider, 
        saveFiltersAppliedUseCaseProvider, 
        sendSequenceAnswerUseCaseProvider, 
        createSearchUseCaseProvider, 
        getSavedSearchUseCaseProvider);
  }
}

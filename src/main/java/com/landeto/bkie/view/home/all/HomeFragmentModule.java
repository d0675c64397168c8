/*
 * Supplies HomeFragment's presenter: it keeps the view passed to its constructor and, from the
 * nine use cases the component gathers, builds a HomeFragmentPresenter tied to that view.
 */
package com.landeto.bkie.view.home.all;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.CreateSearchUseCase;
import com.zalneto.domain.usecase.GetFiltersAppliedUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.LoadHomeUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;
import com.zalneto.domain.usecase.SendSequenceAnswerUseCase;

import dagger.Provides;

@dagger.Module
public class HomeFragmentModule
{
  /**
   * The view that every presenter built by this module reports to; HomeFragment passes itself.
   */
  HomeFragmentContract.View homeView;
  
  public HomeFragmentModule(HomeFragmentContract.View homeView)
  {
    this.homeView = homeView;
  }
  
  @Activity
  @Provides
  HomeFragmentContract.UserActionListener provideFavouritesPresenter(HasUserSessionUseCase hasUserSessionUseCase, GetLocalUserUseCase getLocalUserUseCase, LoadHomeUseCase loadHomeUseCase, PerformFavouriteUseCase performFavouriteUseCase, GetFiltersAppliedUseCase getFiltersAppliedUseCase, SaveFiltersAppliedUseCase saveFiltersAppliedUseCase, SendSequenceAnswerUseCase sendSequenceAnswerUseCase, CreateSearchUseCase createSearchUseCase, GetSavedSearchUseCase getSavedSearchUseCase)
  {
    return new HomeFragmentPresenter(this.homeView, hasUserSessionUseCase, getLocalUserUseCase, loadHomeUseCase, performFavouriteUseCase, getFiltersAppliedUseCase, saveFiltersAppliedUseCase, sendSequenceAnswerUseCase, createSearchUseCase, getSavedSearchUseCase);
  }
}

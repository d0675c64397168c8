/*
 * Assigns the adapter's injected use case field from a provider. create(...) wraps a provider, and
 * injectMembers reads one value from it per call. The static helper does the same for a given
 * instance without building an injector.
 */
package com.landeto.bkie.view.filters.holder.field;

import com.zalneto.domain.usecase.GetFilterTextSuggestionsUseCase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterFieldSuggestionsAdapter_MembersInjector
    implements MembersInjector<FilterFieldSuggestionsAdapter> {
  private final Provider<GetFilterTextSuggestionsUseCase> getFilterTextSuggestionsUseCaseProvider;

  public FilterFieldSuggestionsAdapter_MembersInjector(
      Provider<GetFilterTextSuggestionsUseCase> getFilterTextSuggestionsUseCaseProvider) {
    this.getFilterTextSuggestionsUseCaseProvider = getFilterTextSuggestionsUseCaseProvider;
  }

  public static MembersInjector<FilterFieldSuggestionsAdapter> create(
      Provider<GetFilterTextSuggestionsUseCase> getFilterTextSuggestionsUseCaseProvider) {
    return new FilterFieldSuggestionsAdapter_MembersInjector(
        getFilterTextSuggestionsUseCaseProvider);
  }

  @Override
  public void injectMembers(FilterFieldSuggestionsAdapter instance) {
    // A null adapter fails with an explicit NullPointerException before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so each adapter receives whatever the provider returns at
    // that moment.
    instance.getFilterTextSuggestionsUseCase = getFilterTextSuggestionsUseCaseProvider.get();
  }

  public static void injectGetFilterTextSuggestionsUseCase(
      FilterFieldSuggestionsAdapter instance,
      Provider<GetFilterTextSuggestionsUseCase> getFilterTextSuggestionsUseCaseProvider) {
    // Same assignment without the null check, so a null instance fails on the field write.
    instance.getFilterTextSuggestionsUseCase = getFilterTextSuggestionsUseCaseProvider.get();
  }
}

/*
 * Builds the search screen's dependency graph. A Builder takes a SearchActivityModule and a
 * UseCaseComponent, and build checks that both are present. initialize then wires providers that
 * pull three use cases from the UseCaseComponent and feed them into a single presenter. inject
 * sets that presenter on a SearchActivity through the members injector.
 */
package com.landeto.bkie.view.home.search;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetFiltersAppliedListUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchActivityComponent implements SearchActivityComponent {
  private Provider<GetFiltersAppliedListUseCase> provideGetFiltersAppliedListUseCaseProvider;

  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  /**
   * Wrapped by DoubleCheck, so the presenter is created on the first get and the same instance is
   * returned after that for this component.
   */
  private Provider<SearchActivityContract.UserActionListener> provideSearchActivityPresenterProvider;

  private MembersInjector<SearchActivity> searchActivityMembersInjector;

  private Provider<SaveFiltersAppliedUseCase> provideSaveFiltersAppliedUseCaseProvider;

  private DaggerSearchActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {
    // Each use case factory copies the builder's UseCaseComponent and calls it on every get
    // without caching. A null result becomes an exception instead of being returned.
    this.provideSaveFiltersAppliedUseCaseProvider = new Factory<SaveFiltersAppliedUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public SaveFiltersAppliedUseCase get() {
        return Preconditions.checkNotNull(
            useCaseComponent.provideSaveFiltersAppliedUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideGetFiltersAppliedListUseCaseProvider = new Factory<GetFiltersAppliedListUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public GetFiltersAppliedListUseCase get() {
        return Preconditions.checkNotNull(
            useCaseComponent.provideGetFiltersAppliedListUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.provideGetLocalUserUseCaseProvider = new Factory<GetLocalUserUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public GetLocalUserUseCase get() {
        return Preconditions.checkNotNull(
            useCaseComponent.provideGetLocalUserUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // Must come after the three factories are assigned, because their current values are passed
    // in; reordering would hand null providers to the presenter factory.
    this.provideSearchActivityPresenterProvider = DoubleCheck.provider(SearchActivityModule_ProvideSearchActivityPresenterFactory.create(builder.searchActivityModule, provideSaveFiltersAppliedUseCaseProvider, provideGetFiltersAppliedListUseCaseProvider, provideGetLocalUserUseCaseProvider));
    this.searchActivityMembersInjector = SearchActivity_MembersInjector.create(provideSearchActivityPresenterProvider);
  }

  @Override
  public void inject(SearchActivity searchActivity) {
    // Injecting several activities from one component gives them all the same presenter, because
    // of the DoubleCheck wrapper.
    searchActivityMembersInjector.injectMembers(searchActivity);
  }

  public static final class Builder {
    private UseCaseComponent useCaseComponent;

    private SearchActivityModule searchActivityModule;

    private Builder() {}

    /**
     * Both dependencies are required, so building without either one fails here rather than later,
     * on first use.
     */
    public SearchActivityComponent build() {
      if (searchActivityModule == null) {
        throw new IllegalStateException(SearchActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchActivityComponent(this);
    }

    /**
     * checkNotNull rejects a null argument at once, so build's null checks only catch setters that
     * were never called.
     */
    public Builder searchActivityModule(SearchActivityModule searchActivityModule) {
      this.searchActivityModule = Preconditions.checkNotNull(searchActivityModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

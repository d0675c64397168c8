/*
 * Wires the saved-searches screen together. initialize builds one provider per use case, and each
 * asks the supplied UseCaseComponent for its instance on every get(). All six feed the module's
 * presenter factory, which is wrapped in DoubleCheck, and that presenter provider is handed to the
 * fragment's members injector. The Builder must receive both the module and the UseCaseComponent
 * before build(), which passes them to the component through its private constructor. inject then
 * sets the fragment's presenter from the cached provider, so every injection through one component
 * instance gets the same presenter.
 */
package com.landeto.bkie.view.searches;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.DeleteSavedSearchUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;
import com.zalneto.domain.usecase.GetSavedSearchesUseCase;
import com.zalneto.domain.usecase.RenameSavedSearchUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;
import com.zalneto.domain.usecase.UpdateSavedSearchNotificationStatusUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSearchesFragmentComponent implements SearchesFragmentComponent {
  /**
   * The six use-case provider fields are each filled once in initialize and do not cache anything:
   * every get() asks the UseCaseComponent again.
   */
  private Provider<GetSavedSearchesUseCase> provideGetSavedSearchesUseCaseProvider;

  private Provider<DeleteSavedSearchUseCase> provideDeleteSavedSearchUseCaseProvider;

  private Provider<RenameSavedSearchUseCase> provideRenameSavedSearchUseCaseProvider;

  private Provider<UpdateSavedSearchNotificationStatusUseCase> provideUpdateSavedSearchNotificationStatusUseCaseProvider;

  private Provider<GetSavedSearchUseCase> provideGetSavedSearchUseCaseProvider;

  private Provider<SaveFiltersAppliedUseCase> provideSaveFiltersAppliedUseCaseProvider;

  /**
   * The DoubleCheck wrapper makes the first get() build the presenter, and every later get()
   * returns that same instance for the life of this component.
   */
  private Provider<SearchesFragmentContract.UserActionListener> provideMessagesFragmentPresenterProvider;

  /**
   * Assigned last in initialize because it needs the presenter provider; inject delegates to it.
   */
  private MembersInjector<SearchesFragment> searchesFragmentMembersInjector;

  /**
   * Only reachable through Builder.build, which has already rejected a missing module or
   * UseCaseComponent, so initialize reads both without null checks.
   */
  private DaggerSearchesFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Each anonymous factory copies builder.useCaseComponent into its own final field when it is
    // created, so later calls on the Builder cannot change what this component uses.
    this.provideGetSavedSearchesUseCaseProvider =
        new Factory<GetSavedSearchesUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public GetSavedSearchesUseCase get() {
            // checkNotNull turns a null from the UseCaseComponent into a NullPointerException with
            // this message at the moment a use case is requested, instead of handing null to the
            // presenter.
            return Preconditions.checkNotNull(
                useCaseComponent.provideGetSavedSearchesUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideDeleteSavedSearchUseCaseProvider =
        new Factory<DeleteSavedSearchUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public DeleteSavedSearchUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideDeleteSavedSearchUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideRenameSavedSearchUseCaseProvider =
        new Factory<RenameSavedSearchUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public RenameSavedSearchUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideRenameSavedSearchUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideUpdateSavedSearchNotificationStatusUseCaseProvider =
        new Factory<UpdateSavedSearchNotificationStatusUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public UpdateSavedSearchNotificationStatusUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideUpdateSavedSearchNotificationStatusUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideGetSavedSearchUseCaseProvider =
        new Factory<GetSavedSearchUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public GetSavedSearchUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideGetSavedSearchUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideSaveFiltersAppliedUseCaseProvider =
        new Factory<SaveFiltersAppliedUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public SaveFiltersAppliedUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideSaveFiltersAppliedUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // All six use-case providers must be assigned above this line, since the factory receives the
    // provider objects themselves. The argument order matches the parameters of
    // SearchesFragmentModule.provideMessagesFragmentPresenter.
    this.provideMessagesFragmentPresenterProvider =
        DoubleCheck.provider(
            SearchesFragmentModule_ProvideMessagesFragmentPresenterFactory.create(
                builder.searchesFragmentModule,
                provideGetSavedSearchesUseCaseProvider,
                provideDeleteSavedSearchUseCaseProvider,
                provideRenameSavedSearchUseCaseProvider,
                provideUpdateSavedSearchNotificationStatusUseCaseProvider,
                provideGetSavedSearchUseCaseProvider,
                provideSaveFiltersAppliedUseCaseProvider));

    this.searchesFragmentMembersInjector =
        SearchesFragment_MembersInjector.create(provideMessagesFragmentPresenterProvider);
  }

  @Override
  public void inject(SearchesFragment searchesFragment) {
    // Sets the presenter field of the given fragment; injecting twice through this component sets
    // the same cached presenter again.
    searchesFragmentMembersInjector.injectMembers(searchesFragment);
  }

  public static final class Builder {
    private SearchesFragmentModule searchesFragmentModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    /**
     * A missing dependency throws IllegalStateException naming the missing class here, rather than
     * failing later inside a factory.
     */
    public SearchesFragmentComponent build() {
      if (searchesFragmentModule == null) {
        throw new IllegalStateException(
            SearchesFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSearchesFragmentComponent(this);
    }

    public Builder searchesFragmentModule(SearchesFragmentModule searchesFragmentModule) {
      // Rejects null at once through checkNotNull; a second call replaces the module set earlier.
      this.searchesFragmentModule = Preconditions.checkNotNull(searchesFragmentModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      // Same null rule as the module setter; the last UseCaseComponent passed is the one build
      // uses.
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

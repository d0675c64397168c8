/*
 * Builds the object graph that gives a CategoriesFragment its presenter. Two factories fetch
 * GetCategoriesUseCase and SaveFiltersAppliedUseCase from a UseCaseComponent, a
 * DoubleCheck-wrapped module factory makes the presenter from them, and a members injector writes
 * that presenter into the fragment. The Builder must receive both the module and the
 * UseCaseComponent before build(), which runs initialize once to wire the providers in dependency
 * order.
 */
package com.landeto.bkie.view.home.categories;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetCategoriesUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerCategoriesFragmentComponent implements CategoriesFragmentComponent {
  /**
   * Assigned last in initialize because it needs the presenter provider; inject() relies on it
   * being set.
   */
  private MembersInjector<CategoriesFragment> categoriesFragmentMembersInjector;

  private Provider<GetCategoriesUseCase> provideGetCategoriesUseCaseProvider;

  private Provider<SaveFiltersAppliedUseCase> provideSaveFiltersAppliedUseCaseProvider;

  private Provider<CategoriesFragmentContract.UserActionListener> provideFavouritesPresenterProvider;

  private DaggerCategoriesFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the use-case providers must exist before the presenter factory receives them,
   * and the presenter provider before the members injector, or null providers would be handed
   * along.
   */
  private void initialize(final Builder builder) {
    this.provideGetCategoriesUseCaseProvider =
        new Factory<GetCategoriesUseCase>() {
          // Copied from the Builder when the component is constructed, so later calls on that
          // Builder do not reach this factory.
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public GetCategoriesUseCase get() {
            // Each get() asks the UseCaseComponent again, so whether a new use case comes back is
            // up to that component; a null result throws NullPointerException with this message.
            return Preconditions.checkNotNull(
                useCaseComponent.provideGetCategoriesUseCase(),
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

    // DoubleCheck keeps the first presenter built, so every inject call on this component instance
    // receives the same presenter.
    this.provideFavouritesPresenterProvider =
        DoubleCheck.provider(
            CategoriesFragmentModule_ProvideFavouritesPresenterFactory.create(
                builder.categoriesFragmentModule,
                provideGetCategoriesUseCaseProvider,
                provideSaveFiltersAppliedUseCaseProvider));

    this.categoriesFragmentMembersInjector =
        CategoriesFragment_MembersInjector.create(provideFavouritesPresenterProvider);
  }

  @Override
  public void inject(CategoriesFragment fragment) {
    categoriesFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private CategoriesFragmentModule categoriesFragmentModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    /**
     * Fails at once with an IllegalStateException naming the missing dependency, rather than
     * letting a provider meet null later.
     */
    public CategoriesFragmentComponent build() {
      if (categoriesFragmentModule == null) {
        throw new IllegalStateException(
            CategoriesFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(
            UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCategoriesFragmentComponent(this);
    }

    /**
     * checkNotNull rejects null here, so build() only sees null when this setter was never called.
     */
    public Builder categoriesFragmentModule(CategoriesFragmentModule categoriesFragmentModule) {
      this.categoriesFragmentModule = Preconditions.checkNotNull(categoriesFragmentModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

/*
 * Builds the object graph that hands a FavouritesFragment its presenter. Anonymous factories fetch
 * GetFavouritesUseCase and PerformFavouriteUseCase from the UseCaseComponent.
 * FavouritesFragmentModule_ProvideFavouritesPresenterFactory combines them into a presenter,
 * memoised by DoubleCheck, and FavouritesFragment_MembersInjector stores it in the fragment's
 * presenter field. Both builder inputs are mandatory, and initialize wires everything once from
 * the constructor.
 */
package com.landeto.bkie.view.home.favourites;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetFavouritesUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFavouritesFragmentComponent implements FavouritesFragmentComponent {
  /**
   * Depends on the presenter provider, so it is created last; inject() uses it directly.
   */
  private MembersInjector<FavouritesFragment> favouritesFragmentMembersInjector;

  private Provider<GetFavouritesUseCase> provideGetFavouritesUseCaseProvider;

  private Provider<PerformFavouriteUseCase> providePerformFavouriteUseCaseProvider;

  private Provider<FavouritesFragmentContract.UserActionListener> provideFavouritesPresenterProvider;

  private DaggerFavouritesFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * The use-case factories come first because the presenter factory captures them, and the members
   * injector needs the finished presenter provider.
   */
  private void initialize(final Builder builder) {
    this.provideGetFavouritesUseCaseProvider =
        new Factory<GetFavouritesUseCase>() {
          // Captured when the component is constructed; the Builder is not consulted again.
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public GetFavouritesUseCase get() {
            // Delegates on every call without caching; a null from the UseCaseComponent turns into
            // a NullPointerException with this message.
            return Preconditions.checkNotNull(
                useCaseComponent.provideGetFavouritesUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePerformFavouriteUseCaseProvider =
        new Factory<PerformFavouriteUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public PerformFavouriteUseCase get() {
            // Same delegation as above, for the use case that changes a product's favourite state.
            return Preconditions.checkNotNull(
                useCaseComponent.providePerformFavouriteUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Wrapping in DoubleCheck means the module's provide method runs at most once per component,
    // so repeated injections share one presenter.
    this.provideFavouritesPresenterProvider =
        DoubleCheck.provider(
            FavouritesFragmentModule_ProvideFavouritesPresenterFactory.create(
                builder.favouritesFragmentModule,
                provideGetFavouritesUseCaseProvider,
                providePerformFavouriteUseCaseProvider));

    this.favouritesFragmentMembersInjector =
        FavouritesFragment_MembersInjector.create(provideFavouritesPresenterProvider);
  }

  @Override
  public void inject(FavouritesFragment fragment) {
    favouritesFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private FavouritesFragmentModule favouritesFragmentModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    /**
     * Checks the module before the UseCaseComponent; if both are missing, the module error is
     * reported.
     */
    public FavouritesFragmentComponent build() {
      if (favouritesFragmentModule == null) {
        throw new IllegalStateException(
            FavouritesFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(
            UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFavouritesFragmentComponent(this);
    }

    public Builder favouritesFragmentModule(FavouritesFragmentModule favouritesFragmentModule) {
      // A null module is rejected here with NullPointerException instead of at build().
      this.favouritesFragmentModule = Preconditions.checkNotNull(favouritesFragmentModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

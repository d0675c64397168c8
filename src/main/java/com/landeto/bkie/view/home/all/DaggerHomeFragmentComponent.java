/*
 * Builds the object graph that gives a HomeFragment its presenter. The Builder collects a
 * HomeFragmentModule and a UseCaseComponent, and build() refuses to go on if either is missing.
 * The constructor then runs initialize once, which wires three layers: nine factories that each
 * ask the UseCaseComponent for one use case, one cached presenter provider fed by all nine, and a
 * members injector that hands that presenter to the fragment. After construction inject() is the
 * only entry point, and since the presenter is cached per component instance, a new component
 * means a new presenter.
 */
package com.landeto.bkie.view.home.all;

import com.landeto.bkie.injector.components.UseCaseComponent;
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
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeFragmentComponent implements HomeFragmentComponent {
  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and every later get() on this
   * component returns that same instance.
   */
  private Provider<HomeFragmentContract.UserActionListener> provideFavouritesPresenterProvider;

  /**
   * The use-case providers below cache nothing: each get() calls the UseCaseComponent again, so
   * whether a use case is shared depends on that component alone.
   */
  private Provider<HasUserSessionUseCase> provideHasUserSessionUseCaseProvider;

  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  private Provider<LoadHomeUseCase> provideLoadHomeUseCaseProvider;

  private Provider<PerformFavouriteUseCase> providePerformFavouriteUseCaseProvider;

  private Provider<GetFiltersAppliedUseCase> provideGetFiltersAppliedUseCaseProvider;

  private Provider<SaveFiltersAppliedUseCase> provideSaveFiltersAppliedUseCaseProvider;

  private Provider<SendSequenceAnswerUseCase> provideSendSequenceAnswerUseCaseProvider;

  private Provider<CreateSearchUseCase> provideCreateSearchUseCaseProvider;

  private Provider<GetSavedSearchUseCase> provideGetSavedSearchUseCaseProvider;

  private MembersInjector<HomeFragment> homeFragmentMembersInjector;

  /**
   * Private, so instances come only through Builder.build(), which has already checked that both
   * dependencies are present.
   */
  private DaggerHomeFragmentComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  

    // Each anonymous Factory copies the builder's useCaseComponent when it is created, so later
    // changes to the builder do not reach it. A null result becomes a NullPointerException at
    // get() time instead of being passed into the presenter.
    this.provideHasUserSessionUseCaseProvider = new Factory<HasUserSessionUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public HasUserSessionUseCase get() {    
        // No use case is fetched while initialize runs; this call happens only when the presenter
        // provider first asks for one.
        HasUserSessionUseCase provided = useCaseComponent.provideHasUserSessionUseCase();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.provideGetLocalUserUseCaseProvider = new Factory<GetLocalUserUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public GetLocalUserUseCase get() {    
        GetLocalUserUseCase provided = useCaseComponent.provideGetLocalUserUseCase();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.provideLoadHomeUseCaseProvider = new Factory<LoadHomeUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public LoadHomeUseCase get() {    
        LoadHomeUseCase provided = useCaseComponent.provideLoadHomeUseCase();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.providePerformFavouriteUseCaseProvider = new Factory<PerformFavouriteUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public PerformFavouriteUseCase get() {    
        PerformFavouriteUseCase provided = useCaseComponent.providePerformFavouriteUseCase();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.provideGetFiltersAppliedUseCaseProvider = new Factory<GetFiltersAppliedUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public GetFiltersAppliedUseCase get() {    
        GetFiltersAppliedUseCase provided = useCaseComponent.provideGetFiltersAppliedUseCase();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.provideSaveFiltersAppliedUseCaseProvider = new Factory<SaveFiltersAppliedUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public SaveFiltersAppliedUseCase get() {    
        SaveFiltersAppliedUseCase provided = useCaseComponent.provideSaveFiltersAppliedUseCase();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.provideSendSequenceAnswerUseCaseProvider = new Factory<SendSequenceAnswerUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public SendSequenceAnswerUseCase get() {    
        SendSequenceAnswerUseCase provided = useCaseComponent.provideSendSequenceAnswerUseCase();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.provideCreateSearchUseCaseProvider = new Factory<CreateSearchUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public CreateSearchUseCase get() {    
        CreateSearchUseCase provided = useCaseComponent.provideCreateSearchUseCase();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    this.provideGetSavedSearchUseCaseProvider = new Factory<GetSavedSearchUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public GetSavedSearchUseCase get() {    
        GetSavedSearchUseCase provided = useCaseComponent.provideGetSavedSearchUseCase();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // The nine use-case fields are passed by value, so every one of them must be assigned above
    // this line or the presenter factory would hold null. The presenter itself is not built here;
    // DoubleCheck creates it on the first request, which normally comes from inject().
    this.provideFavouritesPresenterProvider = DoubleCheck.provider(HomeFragmentModule_ProvideFavouritesPresenterFactory.create(builder.homeFragmentModule, provideHasUserSessionUseCaseProvider, provideGetLocalUserUseCaseProvider, provideLoadHomeUseCaseProvider, providePerformFavouriteUseCaseProvider, provideGetFiltersAppliedUseCaseProvider, provideSaveFiltersAppliedUseCaseProvider, provideSendSequenceAnswerUseCaseProvider, provideCreateSearchUseCaseProvider, provideGetSavedSearchUseCaseProvider));

    // The injector receives the cached provider, so each injection through this component uses the
    // same presenter.
    this.homeFragmentMembersInjector = HomeFragment_MembersInjector.create(provideFavouritesPresenterProvider);
  }

  /**
   * Calling inject twice on one component gives both fragments the same presenter instance,
   * because the provider behind it caches.
   */
  @Override
  public void inject(HomeFragment homeFragment) {  
    homeFragmentMembersInjector.injectMembers(homeFragment);
  }

  /**
   * Both setters reject null at once through Preconditions.checkNotNull. They can be called in any
   * order, and calling one again replaces the earlier value.
   */
  public static final class Builder {
    private HomeFragmentModule homeFragmentModule;

    private UseCaseComponent useCaseComponent;
  
    private Builder() {  
    }
  
    /**
     * A setter that was never called leaves its field null, and build() throws
     * IllegalStateException naming that class; the module is checked before the use-case
     * component.
     */
    public HomeFragmentComponent build() {  
      if (homeFragmentModule == null) {
        throw new IllegalStateException(HomeFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeFragmentComponent(this);
    }
  
    public Builder homeFragmentModule(HomeFragmentModule homeFragmentModule) {  
      this.homeFragmentModule = Preconditions.checkNotNull(homeFragmentModule);
      return this;
    }
  
    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {  
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

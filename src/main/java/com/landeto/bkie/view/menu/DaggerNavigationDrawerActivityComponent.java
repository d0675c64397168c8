/*
 * Builds the object graph that gives a NavigationDrawerActivity its presenter. A Builder collects
 * a NavigationDrawerActivityModule and a UseCaseComponent, and build() checks both before running
 * initialize. That method wires providers in dependency order: three use-case providers that ask
 * the UseCaseComponent, then one cached presenter provider built from the module and those three,
 * then a members injector fed by the presenter provider. inject() hands the activity to that
 * injector.
 */
package com.landeto.bkie.view.menu;

import com.landeto.bkie.activities.NavigationDrawerActivity;
import com.landeto.bkie.activities.NavigationDrawerActivity_MembersInjector;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.CheckAcceptGDPRUseCase;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.SaveFiltersAppliedUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNavigationDrawerActivityComponent implements NavigationDrawerActivityComponent {
  /**
   * Each of the three use-case providers asks the UseCaseComponent again on every get() and keeps
   * no instance itself.
   */
  private Provider<HasUserSessionUseCase> provideHasUserSessionUseCaseProvider;

  private Provider<SaveFiltersAppliedUseCase> provideSaveFiltersAppliedUseCaseProvider;

  private Provider<CheckAcceptGDPRUseCase> provideCheckAcceptGDPRUseCaseProvider;

  /**
   * Wrapped in DoubleCheck, so the first get() builds the presenter and every later get() on this
   * component returns that same instance.
   */
  private Provider<NavigationDrawerActivityContract.UserActionListener> provideNavigationDrawerActivityPresenterProvider;

  private MembersInjector<NavigationDrawerActivity> navigationDrawerActivityMembersInjector;

  private DaggerNavigationDrawerActivityComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the presenter factory reads the three use-case provider fields and the members
   * injector reads the presenter provider field, so moving an assignment above the ones it reads
   * would pass null providers.
   */
  private void initialize(final Builder builder) {

    this.provideHasUserSessionUseCaseProvider =
        new Factory<HasUserSessionUseCase>() {
          // Copied from the builder when the factory is created, so later changes to the builder
          // do not reach this component.
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public HasUserSessionUseCase get() {
            // A null from the UseCaseComponent throws NullPointerException with this message
            // instead of reaching the presenter.
            return Preconditions.checkNotNull(
                useCaseComponent.provideHasUserSessionUseCase(),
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

    this.provideCheckAcceptGDPRUseCaseProvider =
        new Factory<CheckAcceptGDPRUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public CheckAcceptGDPRUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideCheckAcceptGDPRUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideNavigationDrawerActivityPresenterProvider =
        DoubleCheck.provider(NavigationDrawerActivityModule_ProvideNavigationDrawerActivityPresenterFactory.create(builder.navigationDrawerActivityModule, provideHasUserSessionUseCaseProvider, provideSaveFiltersAppliedUseCaseProvider, provideCheckAcceptGDPRUseCaseProvider));

    this.navigationDrawerActivityMembersInjector =
        NavigationDrawerActivity_MembersInjector.create(
            provideNavigationDrawerActivityPresenterProvider);
  }

  @Override
  public void inject(NavigationDrawerActivity navigationDrawerActivity) {

    // Because the presenter provider caches, every activity injected through one component
    // receives the same presenter.
    navigationDrawerActivityMembersInjector.injectMembers(navigationDrawerActivity);
  }

  public static final class Builder {
    private NavigationDrawerActivityModule navigationDrawerActivityModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    /**
     * Throws IllegalStateException naming the missing type when either dependency was never set;
     * the setters may be called in any order before this.
     */
    public NavigationDrawerActivityComponent build() {
      if (navigationDrawerActivityModule == null) {
        throw new IllegalStateException(
            NavigationDrawerActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(
            UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNavigationDrawerActivityComponent(this);
    }

    public Builder navigationDrawerActivityModule(
        NavigationDrawerActivityModule navigationDrawerActivityModule) {
      // A null argument throws NullPointerException here, so build() sees null only for a setter
      // that was never called.
      this.navigationDrawerActivityModule =
          Preconditions.checkNotNull(navigationDrawerActivityModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

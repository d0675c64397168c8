/*
 * Builds the object graph that gives a ManageSavedSearchActivity its presenter. The Builder
 * collects a ManageSavedSearchActivityModule and a UseCaseComponent, and both are required.
 * build() passes the Builder to the constructor, whose initialize step wires four use-case
 * factories that read from the UseCaseComponent into the module's presenter factory, wrapped so
 * the presenter is made once per component. inject() then hands that one presenter to the
 * activity's presenter field through the members injector, so every injection from the same
 * component shares it.
 */
package com.landeto.bkie.view.searches.management;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.CreateSearchUseCase;
import com.zalneto.domain.usecase.EditSavedSearchUseCase;
import com.zalneto.domain.usecase.GetFiltersUseCase;
import com.zalneto.domain.usecase.GetSavedSearchUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerManageSavedSearchActivityComponent implements ManageSavedSearchActivityComponent {
  /**
   * Each use-case provider calls the UseCaseComponent on every get() rather than caching, and
   * turns a null result into a NullPointerException carrying the message shown.
   */
  private Provider<GetFiltersUseCase> provideGetFiltersUseCaseProvider;

  private Provider<GetSavedSearchUseCase> provideGetSavedSearchUseCaseProvider;

  private Provider<CreateSearchUseCase> provideCreateSearchUseCaseProvider;

  private Provider<EditSavedSearchUseCase> provideEditSavedSearchUseCaseProvider;

  /**
   * Wrapped by DoubleCheck, so every inject() call on this component receives the same presenter
   * instance.
   */
  private Provider<ManageSavedSearchActivityContract.UserActionListener>
      provideSearchActivityPresenterProvider;

  private MembersInjector<ManageSavedSearchActivity> manageSavedSearchActivityMembersInjector;

  private DaggerManageSavedSearchActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the four use-case providers are assigned before the presenter factory reads
   * them, and the presenter provider is assigned before the members injector reads it. Reordering
   * would pass null fields into those factories, and the failure would only show up later when
   * get() runs.
   */
  private void initialize(final Builder builder) {

    this.provideGetFiltersUseCaseProvider =
        new Factory<GetFiltersUseCase>() {
          // Read from the builder once, when the factory is created, so later changes to that
          // builder do not reach this component.
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public GetFiltersUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideGetFiltersUseCase(),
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

    this.provideCreateSearchUseCaseProvider =
        new Factory<CreateSearchUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public CreateSearchUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideCreateSearchUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideEditSavedSearchUseCaseProvider =
        new Factory<EditSavedSearchUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public EditSavedSearchUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideEditSavedSearchUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck.provider builds the presenter on the first get() and returns that same instance
    // afterwards, matching the @Activity scope on the module method.
    this.provideSearchActivityPresenterProvider =
        DoubleCheck.provider(
            ManageSavedSearchActivityModule_ProvideSearchActivityPresenterFactory.create(
                builder.manageSavedSearchActivityModule,
                provideGetFiltersUseCaseProvider,
                provideGetSavedSearchUseCaseProvider,
                provideCreateSearchUseCaseProvider,
                provideEditSavedSearchUseCaseProvider));

    this.manageSavedSearchActivityMembersInjector =
        ManageSavedSearchActivity_MembersInjector.create(provideSearchActivityPresenterProvider);
  }

  @Override
  public void inject(ManageSavedSearchActivity manageSavedSearchActivity) {
    manageSavedSearchActivityMembersInjector.injectMembers(manageSavedSearchActivity);
  }

  public static final class Builder {
    private ManageSavedSearchActivityModule manageSavedSearchActivityModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    public ManageSavedSearchActivityComponent build() {
      // Both inputs are mandatory. A missing one throws IllegalStateException naming the type,
      // instead of failing later with a null inside a factory.
      if (manageSavedSearchActivityModule == null) {
        throw new IllegalStateException(
            ManageSavedSearchActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerManageSavedSearchActivityComponent(this);
    }

    public Builder manageSavedSearchActivityModule(
        ManageSavedSearchActivityModule manageSavedSearchActivityModule) {
      // Null is rejected as soon as it is set, so a null argument fails here with a
      // NullPointerException rather than at build().
      this.manageSavedSearchActivityModule = Preconditions.checkNotNull(manageSavedSearchActivityModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

/*
 * Wires the collection screen's object graph: three providers fetch use cases from a parent
 * UseCaseComponent, and one cached provider builds the presenter from them. inject() hands the
 * presenter to the activity through the members injector. The Builder must receive both the module
 * and the parent component before build(), and initialize() creates the providers in dependency
 * order.
 */
package com.landeto.bkie.view.collection;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.HasUserSessionUseCase;
import com.zalneto.domain.usecase.LoadCollectionDetailUseCase;
import com.zalneto.domain.usecase.PerformFavouriteUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerCollectionActivityComponent implements CollectionActivityComponent {
  private Provider<HasUserSessionUseCase> provideHasUserSessionUseCaseProvider;

  private Provider<LoadCollectionDetailUseCase> provideLoadCollectionDetailUseCaseProvider;

  private Provider<PerformFavouriteUseCase> providePerformFavouriteUseCaseProvider;

  private Provider<CollectionActivityContract.UserActionListener> provideCollectionActivityPresenterProvider;

  private MembersInjector<CollectionDetailActivity> collectionDetailActivityMembersInjector;

  private DaggerCollectionActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: the use-case providers must exist before the presenter factory takes them, and
   * the presenter provider before the members injector.
   */
  private void initialize(final Builder builder) {

    // Each get() asks the parent component again, and fails on null because the component method
    // is not declared nullable.
    this.provideHasUserSessionUseCaseProvider =
        new Factory<HasUserSessionUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public HasUserSessionUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideHasUserSessionUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideLoadCollectionDetailUseCaseProvider =
        new Factory<LoadCollectionDetailUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public LoadCollectionDetailUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideLoadCollectionDetailUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.providePerformFavouriteUseCaseProvider =
        new Factory<PerformFavouriteUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public PerformFavouriteUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.providePerformFavouriteUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first presenter it creates, so every injection through this component
    // receives the same instance.
    this.provideCollectionActivityPresenterProvider =
        DoubleCheck.provider(
            CollectionActivityModule_ProvideCollectionActivityPresenterFactory.create(
                builder.collectionActivityModule,
                provideHasUserSessionUseCaseProvider,
                provideLoadCollectionDetailUseCaseProvider,
                providePerformFavouriteUseCaseProvider));

    this.collectionDetailActivityMembersInjector =
        CollectionDetailActivity_MembersInjector.create(provideCollectionActivityPresenterProvider);
  }

  @Override
  public void inject(CollectionDetailActivity activity) {
    collectionDetailActivityMembersInjector.injectMembers(activity);
  }

  public static final class Builder {
    private CollectionActivityModule collectionActivityModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    /**
     * Fails early if either dependency was never set, instead of failing later inside a provider.
     */
    public CollectionActivityComponent build() {
      if (collectionActivityModule == null) {
        throw new IllegalStateException(
            CollectionActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerCollectionActivityComponent(this);
    }

    public Builder collectionActivityModule(CollectionActivityModule collectionActivityModule) {
      // Rejects null here, so build() only has to detect an unset field.
      this.collectionActivityModule = Preconditions.checkNotNull(collectionActivityModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

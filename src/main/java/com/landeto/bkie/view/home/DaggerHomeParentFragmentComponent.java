/*
 * Builds the object graph for HomeParentFragment: a Builder collects a HomeParentFragmentModule
 * and a UseCaseComponent, the constructor wires the providers once, and inject then hands the
 * fragment its presenter. The use-case provider asks the UseCaseComponent for a
 * HasUserSessionUseCase on every get. The presenter provider feeds that into the module's factory
 * and caches the result. The members injector writes the cached presenter into the fragment's
 * field. Both Builder setters must be called before build.
 */
package com.landeto.bkie.view.home;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.HasUserSessionUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerHomeParentFragmentComponent implements HomeParentFragmentComponent {
  private Provider<HasUserSessionUseCase> provideHasUserSessionUseCaseProvider;

  private Provider<HomeParentFragmentContract.UserActionListener> provideHomeParentPresenterProvider;

  private MembersInjector<HomeParentFragment> homeParentFragmentMembersInjector;

  private DaggerHomeParentFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Delegates to the UseCaseComponent on each get, and a null result fails with
    // NullPointerException instead of reaching the presenter.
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

    // DoubleCheck caches the first presenter built, so repeated inject calls on one component
    // instance share a single presenter.
    this.provideHomeParentPresenterProvider =
        DoubleCheck.provider(
            HomeParentFragmentModule_ProvideHomeParentPresenterFactory.create(
                builder.homeParentFragmentModule, provideHasUserSessionUseCaseProvider));

    this.homeParentFragmentMembersInjector =
        HomeParentFragment_MembersInjector.create(provideHomeParentPresenterProvider);
  }

  @Override
  public void inject(HomeParentFragment fragment) {
    homeParentFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private HomeParentFragmentModule homeParentFragmentModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    public HomeParentFragmentComponent build() {
      // A missing module or component fails here with IllegalStateException, while null passed to
      // a setter fails earlier with NullPointerException.
      if (homeParentFragmentModule == null) {
        throw new IllegalStateException(
            HomeParentFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerHomeParentFragmentComponent(this);
    }

    public Builder homeParentFragmentModule(HomeParentFragmentModule homeParentFragmentModule) {
      this.homeParentFragmentModule = Preconditions.checkNotNull(homeParentFragmentModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

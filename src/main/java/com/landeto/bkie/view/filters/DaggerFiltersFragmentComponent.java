/*
 * Wires a FiltersFragment to its presenter. The Builder collects a FiltersFragmentModule and a
 * UseCaseComponent, and build refuses to go on if either is missing. initialize then chains three
 * steps: a provider that asks the UseCaseComponent for the use case, a presenter provider built
 * from the module factory, and a members injector that writes that presenter into the fragment.
 * inject runs the injector.
 */
package com.landeto.bkie.view.filters;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.PerformFilterWebServiceUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerFiltersFragmentComponent implements FiltersFragmentComponent {
  private Provider<PerformFilterWebServiceUseCase>
      providePerformFilterWebServiceUseCaseProvider;

  private Provider<FiltersFragmentContract.UserActionListener>
      provideMessagesFragmentPresenterProvider;

  private MembersInjector<FiltersFragment> filtersFragmentMembersInjector;

  private DaggerFiltersFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Asks the UseCaseComponent again on every get and throws if it hands back null.
    this.providePerformFilterWebServiceUseCaseProvider =
        new Factory<PerformFilterWebServiceUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public PerformFilterWebServiceUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.providePerformFilterWebServiceUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes, so the module factory runs once and every injection through this
    // component gets the same presenter.
    this.provideMessagesFragmentPresenterProvider =
        DoubleCheck.provider(
            FiltersFragmentModule_ProvideMessagesFragmentPresenterFactory.create(
                builder.filtersFragmentModule, providePerformFilterWebServiceUseCaseProvider));

    // The injector uses the memoized presenter provider, so the fragment's presenter is the scoped
    // instance.
    this.filtersFragmentMembersInjector =
        FiltersFragment_MembersInjector.create(provideMessagesFragmentPresenterProvider);
  }

  @Override
  public void inject(FiltersFragment target) {
    filtersFragmentMembersInjector.injectMembers(target);
  }

  public static final class Builder {
    private FiltersFragmentModule filtersFragmentModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    public FiltersFragmentComponent build() {
      // The setters already reject null arguments, so these checks catch a setter that was never
      // called.
      if (filtersFragmentModule == null) {
        throw new IllegalStateException(
            FiltersFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFiltersFragmentComponent(this);
    }

    public Builder filtersFragmentModule(FiltersFragmentModule filtersFragmentModule) {
      this.filtersFragmentModule = Preconditions.checkNotNull(filtersFragmentModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

/*
 * Builds the graph that gives GDPRActivity its presenter. A builder collects a GDPRActivityModule
 * and a UseCaseComponent, then initialize wires three providers in dependency order. The use-case
 * provider asks the UseCaseComponent on every get. The presenter provider wraps the module factory
 * in DoubleCheck, so one component instance hands out one presenter. The members injector reads
 * that provider when inject is called, and build throws IllegalStateException unless both builder
 * inputs are set.
 */
package com.landeto.bkie.view.gdpr;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.AcceptGDPRUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerGDPRActivityComponent implements GDPRActivityComponent {
  private Provider<AcceptGDPRUseCase> provideAcceptGDPRUseCaseProvider;

  private Provider<GDPRActivityContract.UserActionListener> provideGDPRActivityPresenterProvider;

  private MembersInjector<GDPRActivity> gDPRActivityMembersInjector;

  private DaggerGDPRActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get delegates to the parent component and turns a null result into a
    // NullPointerException carrying the given message. The component reference is captured once,
    // when initialize runs.
    this.provideAcceptGDPRUseCaseProvider =
        new Factory<AcceptGDPRUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public AcceptGDPRUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideAcceptGDPRUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck caches the first presenter created, so repeated injections through this
    // component reuse it, matching the @Activity scope on the module method.
    this.provideGDPRActivityPresenterProvider =
        DoubleCheck.provider(
            GDPRActivityModule_ProvideGDPRActivityPresenterFactory.create(
                builder.gDPRActivityModule, provideAcceptGDPRUseCaseProvider));

    // This must be built after the presenter provider, because it holds that provider and reads it
    // only inside inject.
    this.gDPRActivityMembersInjector =
        GDPRActivity_MembersInjector.create(provideGDPRActivityPresenterProvider);
  }

  @Override
  public void inject(GDPRActivity gDPRActivity) {
    gDPRActivityMembersInjector.injectMembers(gDPRActivity);
  }

  public static final class Builder {
    private GDPRActivityModule gDPRActivityModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    /**
     * The checks run in this order, so when both inputs are missing the message names
     * GDPRActivityModule.
     */
    public GDPRActivityComponent build() {
      if (gDPRActivityModule == null) {
        throw new IllegalStateException(
            GDPRActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(
            UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerGDPRActivityComponent(this);
    }

    /**
     * Passing null fails here with a NullPointerException rather than later at build.
     */
    public Builder gDPRActivityModule(GDPRActivityModule gDPRActivityModule) {
      this.gDPRActivityModule = Preconditions.checkNotNull(gDPRActivityModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

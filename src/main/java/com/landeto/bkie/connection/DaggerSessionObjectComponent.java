/*
 * Implements SessionObjectComponent by supplying AppController's injected members with a
 * LogoutUseCase taken from a UseCaseComponent. The Builder must receive that component before
 * build(). initialize then creates a provider that fetches the use case from it on each get() and
 * rejects null. A MembersInjector draws from that provider, and inject(AppController) runs it on
 * the given instance.
 */
package com.landeto.bkie.connection;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.LogoutUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSessionObjectComponent implements SessionObjectComponent {
  private Provider<LogoutUseCase> provideLogoutUseCaseProvider;

  private MembersInjector<AppController> appControllerMembersInjector;

  private DaggerSessionObjectComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideLogoutUseCaseProvider =
        new Factory<LogoutUseCase>() {
          // Captured once at initialization; every later get() asks this same component.
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public LogoutUseCase get() {
            // A null from provideLogoutUseCase raises NullPointerException with this message
            // instead of being injected.
            return Preconditions.checkNotNull(
                useCaseComponent.provideLogoutUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.appControllerMembersInjector =
        AppController_MembersInjector.create(provideLogoutUseCaseProvider);
  }

  @Override
  public void inject(AppController appController) {
    appControllerMembersInjector.injectMembers(appController);
  }

  public static final class Builder {
    private UseCaseComponent useCaseComponent;

    private Builder() {}

    public SessionObjectComponent build() {
      // Building without a UseCaseComponent throws IllegalStateException at once.
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSessionObjectComponent(this);
    }

    @Deprecated
    public Builder sessionObjectModule(SessionObjectModule sessionObjectModule) {
      Preconditions.checkNotNull(sessionObjectModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

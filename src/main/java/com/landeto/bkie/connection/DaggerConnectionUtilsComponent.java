/*
 * Implements ConnectionUtilsComponent by supplying ConnectionUtils' injected members with a
 * GetLocalUserUseCase taken from a UseCaseComponent. A UseCaseComponent must be given to the
 * Builder before build(). initialize then creates a provider that asks that component for the use
 * case on each get() and rejects null. It also creates a MembersInjector that draws from the
 * provider, and inject hands a ConnectionUtils instance to that injector.
 */
package com.landeto.bkie.connection;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerConnectionUtilsComponent implements ConnectionUtilsComponent {
  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  private MembersInjector<ConnectionUtils> connectionUtilsMembersInjector;

  private DaggerConnectionUtilsComponent(Builder builder) {

    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Each get() calls provideGetLocalUserUseCase again. Whether the same instance comes back
    // depends on UseCaseComponent, not on this class.
    this.provideGetLocalUserUseCaseProvider =
        new Factory<GetLocalUserUseCase>() {
          // The builder's component is captured once at initialization and used by every later
          // get().
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public GetLocalUserUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideGetLocalUserUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.connectionUtilsMembersInjector =
        ConnectionUtils_MembersInjector.create(provideGetLocalUserUseCaseProvider);
  }

  @Override
  public void inject(ConnectionUtils connectionUtils) {
    connectionUtilsMembersInjector.injectMembers(connectionUtils);
  }

  public static final class Builder {
    private UseCaseComponent useCaseComponent;

    private Builder() {}

    public ConnectionUtilsComponent build() {
      // Fails fast with the component's canonical class name in the message, rather than failing
      // later on the first get().
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerConnectionUtilsComponent(this);
    }

    @Deprecated
    public Builder connectionUtilsModule(ConnectionUtilsModule connectionUtilsModule) {
      Preconditions.checkNotNull(connectionUtilsModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

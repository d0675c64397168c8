/*
 * Assembles the login screen's object graph. A Builder collects a LoginActivityModule and a
 * UseCaseComponent, build() checks that both are present, and initialize chains three providers.
 * SaveUserUseCase comes from the use case component, and the presenter comes from the module's
 * factory wrapped in DoubleCheck. The members injector feeds that presenter into a LoginActivity
 * when inject is called, so every activity injected through one component shares one presenter.
 */
package com.landeto.bkie.view.login;

import com.landeto.bkie.activities.LoginActivity;
import com.landeto.bkie.activities.LoginActivity_MembersInjector;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerLoginActivityComponent  implements LoginActivityComponent  {
  private Provider<SaveUserUseCase> provideSaveUserUseCaseProvider;
  private Provider<LoginActivityContract.UserActionListener> provideLoginActivityPresenterProvider;
  private MembersInjector<LoginActivity> loginActivityMembersInjector;

  private DaggerLoginActivityComponent(Builder builder) {
      initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Adapts the external component's method into a provider and rejects null results, because the
    // binding is not declared nullable. The component is captured once, at initialization.
    this.provideSaveUserUseCaseProvider = new Factory<SaveUserUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public SaveUserUseCase get() {
        SaveUserUseCase provided = useCaseComponent.provideSaveUserUseCase();
        if (provided == null) {
          throw new NullPointerException("Cannot return null from a non-@Nullable component method");
        }
        return provided;
      }
    };

    // DoubleCheck memoizes the presenter, so the module's provide method runs at most once per
    // component instance.
    this.provideLoginActivityPresenterProvider = DoubleCheck.provider(LoginActivityModule_ProvideLoginActivityPresenterFactory.create(builder.loginActivityModule, provideSaveUserUseCaseProvider));

    this.loginActivityMembersInjector = LoginActivity_MembersInjector.create(provideLoginActivityPresenterProvider);
  }

  @Override
  public void inject(LoginActivity view) {
    loginActivityMembersInjector.injectMembers(view);
  }

  public static final class Builder {
    private LoginActivityModule loginActivityModule;
    private UseCaseComponent useCaseComponent;

    private Builder() {
    }

    /**
     * Both dependencies are mandatory, and missing either fails with that type's canonical name.
     * The setters below already reject null when called.
     */
    public LoginActivityComponent build() {
      if (loginActivityModule == null) {
        throw new IllegalStateException(LoginActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerLoginActivityComponent(this);
    }

    public Builder loginActivityModule(LoginActivityModule loginActivityModule) {
      this.loginActivityModule = Preconditions.checkNotNull(loginActivityModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

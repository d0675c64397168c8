/*
 * Builds the sign-up object graph and injects it into EnterActivity and RegistrationActivity. The
 * Builder must receive both a SignUpActivityModule and a UseCaseComponent before build. initialize
 * then chains the providers. SaveUserUseCase is fetched from the UseCaseComponent on each request.
 * The presenter is made by the module from that use case and then cached. Both members injectors
 * hand out that cached presenter, so both activities injected by one component instance receive
 * the same presenter object.
 */
package com.landeto.bkie.view.signup;

import com.landeto.bkie.activities.EnterActivity;
import com.landeto.bkie.activities.EnterActivity_MembersInjector;
import com.landeto.bkie.activities.RegistrationActivity;
import com.landeto.bkie.activities.RegistrationActivity_MembersInjector;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSignUpActivityComponent implements SignUpActivityComponent {
  private Provider<SaveUserUseCase> provideSaveUserUseCaseProvider;
  private Provider<SignUpActivityContract.UserActionListener> provideSignUpActivityPresenterProvider;
  private MembersInjector<EnterActivity> enterActivityMembersInjector;
  private MembersInjector<RegistrationActivity> registrationActivityMembersInjector;

  private DaggerSignUpActivityComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  public static final class Builder {
    private SignUpActivityModule signUpActivityModule;
    
    private UseCaseComponent useCaseComponent;
    
    private Builder() {
      super();
    }
    
    /**
     * Fails with an IllegalStateException that names whichever dependency is missing; the setters
     * already reject null through checkNotNull.
     */
    public SignUpActivityComponent build() {
      if (signUpActivityModule == null) {
        throw new IllegalStateException(SignUpActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSignUpActivityComponent(this);
    }
    
    public Builder signUpActivityModule(SignUpActivityModule signUpActivityModule) {
      this.signUpActivityModule = Preconditions.checkNotNull(signUpActivityModule);
      return this;
    }
    
    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }

  private void initialize(final Builder builder) {
  
    this.provideSaveUserUseCaseProvider = new Factory<SaveUserUseCase>(){
      // Copies the builder's component into the provider when initialize runs, so the provider no
      // longer depends on the builder.
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;
      @Override
      public SaveUserUseCase get() {
        // A null use case from the upstream component throws NullPointerException here, instead of
        // reaching the presenter.
        return Preconditions.checkNotNull(useCaseComponent.provideSaveUserUseCase(), "Cannot return null from a non-@Nullable component method");
      }
    };
  
    // DoubleCheck memoizes the module factory, so the presenter is created at most once per
    // component instance and reused afterwards.
    this.provideSignUpActivityPresenterProvider = DoubleCheck.provider(SignUpActivityModule_ProvideSignUpActivityPresenterFactory.create(builder.signUpActivityModule, provideSaveUserUseCaseProvider));
  
    this.enterActivityMembersInjector = EnterActivity_MembersInjector.create(provideSignUpActivityPresenterProvider);
  
    // Shares the same memoized provider as the EnterActivity injector.
    this.registrationActivityMembersInjector = RegistrationActivity_MembersInjector.create(provideSignUpActivityPresenterProvider);
  }

  @Override
  public void inject(EnterActivity activity) {
    // Sets the activity's injected fields; call it before the activity uses them.
    enterActivityMembersInjector.injectMembers(activity);
  }

  @Override
  public void inject(RegistrationActivity activity) {
    registrationActivityMembersInjector.injectMembers(activity);
  }
}

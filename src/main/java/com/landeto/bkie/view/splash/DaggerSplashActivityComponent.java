/*
 * Builds the splash object graph and injects it into MainActivity. The Builder must receive both a
 * SplashActivityModule and a UseCaseComponent before build. initialize links a
 * GetCommunicationsUseCase provider, backed by the UseCaseComponent, to the module's presenter
 * factory. That factory is memoized, and the MainActivity injector hands its single presenter to
 * each activity injected through this component instance.
 */
package com.landeto.bkie.view.splash;

import com.landeto.bkie.activities.MainActivity;
import com.landeto.bkie.activities.MainActivity_MembersInjector;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetCommunicationsUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSplashActivityComponent implements SplashActivityComponent {
  private Provider<GetCommunicationsUseCase> provideGetCommunicationsUseCaseProvider;
  private Provider<SplashActivityContract.UserActionListener> provideSplashActivityPresenterProvider;
  private MembersInjector<MainActivity> mainActivityMembersInjector;

  private DaggerSplashActivityComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  public static final class Builder {
    private SplashActivityModule splashActivityModule;
    
    private UseCaseComponent useCaseComponent;
    
    private Builder() {
      super();
    }
    
    /**
     * Throws IllegalStateException naming the missing dependency; the setters already reject null
     * through checkNotNull.
     */
    public SplashActivityComponent build() {
      if (splashActivityModule == null) {
        throw new IllegalStateException(SplashActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSplashActivityComponent(this);
    }
    
    public Builder splashActivityModule(SplashActivityModule splashActivityModule) {
      this.splashActivityModule = Preconditions.checkNotNull(splashActivityModule);
      return this;
    }
    
    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }

  private void initialize(final Builder builder) {
  
    this.provideGetCommunicationsUseCaseProvider = new Factory<GetCommunicationsUseCase>(){
      // Copies the builder's component into the provider when initialize runs.
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;
      @Override
      public GetCommunicationsUseCase get() {
        // Each request goes to the upstream component again; a null result throws here instead of
        // reaching the presenter.
        return Preconditions.checkNotNull(useCaseComponent.provideGetCommunicationsUseCase(), "Cannot return null from a non-@Nullable component method");
      }
    };
  
    // DoubleCheck makes the module create the presenter at most once per component instance.
    this.provideSplashActivityPresenterProvider = DoubleCheck.provider(SplashActivityModule_ProvideSplashActivityPresenterFactory.create(builder.splashActivityModule, provideGetCommunicationsUseCaseProvider));
  
    this.mainActivityMembersInjector = MainActivity_MembersInjector.create(provideSplashActivityPresenterProvider);
  }

  @Override
  public void inject(MainActivity activity) {
    // Sets MainActivity's injected presenter field; call it before the activity uses it.
    mainActivityMembersInjector.injectMembers(activity);
  }
}

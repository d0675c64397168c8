/*
 * Assembles the navigation drawer's object graph: the builder collects a
 * NavigationDrawerFragmentModule and a UseCaseComponent, build checks that both are present, and
 * initialize wires the providers in dependency order. The local-user use case is requested from
 * UseCaseComponent and passed to the module's presenter factory. The resulting presenter is cached
 * once per component and set into each fragment passed to inject.
 */
package com.landeto.bkie.view.menu.fragment;

import com.landeto.bkie.fragments.NavigationDrawerFragment;
import com.landeto.bkie.fragments.NavigationDrawerFragment_MembersInjector;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerNavigationDrawerFragmentComponent implements NavigationDrawerFragmentComponent {
  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  private Provider<NavigationDrawerFragmentContract.UserActionListener> provideNavigationDrawerFragmentPresenterProvider;

  private MembersInjector<NavigationDrawerFragment> navigationDrawerFragmentMembersInjector;

  private DaggerNavigationDrawerFragmentComponent(Builder builder) {  
    initialize(builder);
  }

  public static Builder builder() {  
    return new Builder();
  }

  private void initialize(final Builder builder) {  
    // Nothing is cached here: each get asks UseCaseComponent again and throws NullPointerException
    // with the message below if it returns null.
    this.provideGetLocalUserUseCaseProvider = new Factory<GetLocalUserUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public GetLocalUserUseCase get() {    
        return Preconditions.checkNotNull(
            useCaseComponent.provideGetLocalUserUseCase(), "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck keeps the first presenter, so every fragment injected through one component
    // shares a single instance. This assignment must come after the use-case provider's, because
    // that field is read here.
    this.provideNavigationDrawerFragmentPresenterProvider = DoubleCheck.provider(NavigationDrawerFragmentModule_ProvideNavigationDrawerFragmentPresenterFactory.create(builder.navigationDrawerFragmentModule, provideGetLocalUserUseCaseProvider));

    this.navigationDrawerFragmentMembersInjector = NavigationDrawerFragment_MembersInjector.create(provideNavigationDrawerFragmentPresenterProvider);
  }

  @Override
  public void inject(NavigationDrawerFragment fragment) {  
    navigationDrawerFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private NavigationDrawerFragmentModule navigationDrawerFragmentModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {  
    }

    /**
     * Throws IllegalStateException naming the first missing dependency, checking the module before
     * the use-case component.
     */
    public NavigationDrawerFragmentComponent build() {  
      if (navigationDrawerFragmentModule == null) {
        throw new IllegalStateException(NavigationDrawerFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerNavigationDrawerFragmentComponent(this);
    }

    public Builder navigationDrawerFragmentModule(NavigationDrawerFragmentModule navigationDrawerFragmentModule) {  
      // A null argument fails here with NullPointerException instead of later in build.
      this.navigationDrawerFragmentModule = Preconditions.checkNotNull(navigationDrawerFragmentModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {  
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

/*
 * Builds the settings fragment's dependency graph. The Builder requires a SettingsFragmentModule
 * and a UseCaseComponent. initialize wraps three use cases taken from the UseCaseComponent in
 * factories, then feeds them and the module into one cached presenter provider. inject hands that
 * presenter to a SettingsFragment through its members injector. The private constructor runs
 * initialize, so every provider exists before inject can be called.
 */
package com.landeto.bkie.view.settings;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetCommunicationsUseCase;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.LogoutUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerSettingsFragmentComponent implements SettingsFragmentComponent {
  private MembersInjector<SettingsFragment> settingsFragmentMembersInjector;

  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  private Provider<LogoutUseCase> provideLogoutUseCaseProvider;

  private Provider<GetCommunicationsUseCase> provideGetCommunicationsUseCaseProvider;

  private Provider<SettingsFragmentContract.UserActionListener>
      provideSettingsActivityPresenterProvider;

  private DaggerSettingsFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    this.provideGetLocalUserUseCaseProvider =
        new Factory<GetLocalUserUseCase>() {
          // Each factory captures the builder's UseCaseComponent when it is created. Every get
          // call asks that component again and throws if it returns null.
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public GetLocalUserUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideGetLocalUserUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideLogoutUseCaseProvider =
        new Factory<LogoutUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public LogoutUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideLogoutUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideGetCommunicationsUseCaseProvider =
        new Factory<GetCommunicationsUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public GetCommunicationsUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideGetCommunicationsUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck memoizes this provider, so every fragment injected by one component instance
    // receives the same presenter object.
    this.provideSettingsActivityPresenterProvider =
        DoubleCheck.provider(
            SettingsFragmentModule_ProvideSettingsActivityPresenterFactory.create(
                builder.settingsFragmentModule,
                provideGetLocalUserUseCaseProvider,
                provideLogoutUseCaseProvider,
                provideGetCommunicationsUseCaseProvider));

    // The members injector only holds the presenter provider, so it has to be created after that
    // provider is assigned above.
    this.settingsFragmentMembersInjector =
        SettingsFragment_MembersInjector.create(provideSettingsActivityPresenterProvider);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    // Sets the fragment's @Inject presenter field from the cached provider.
    settingsFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private SettingsFragmentModule settingsFragmentModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    public SettingsFragmentComponent build() {
      // build checks both dependencies first. A missing one fails here with the type's name in the
      // message, instead of as a null inside a factory later.
      if (settingsFragmentModule == null) {
        throw new IllegalStateException(
            SettingsFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerSettingsFragmentComponent(this);
    }

    public Builder settingsFragmentModule(SettingsFragmentModule settingsFragmentModule) {
      // The setters reject null at once. Calling one twice keeps the last value.
      this.settingsFragmentModule = Preconditions.checkNotNull(settingsFragmentModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

/*
 * Assembles the notification settings screen's graph. Builder gathers
 * ManageNotificationsActivityModule and UseCaseComponent. initialize links a save-communications
 * use case provider to the presenter provider, and then to the activity's members injector. inject
 * runs that injector. Because of DoubleCheck, all inject calls on one component share a single
 * presenter.
 */
package com.landeto.bkie.view.settings.notifications;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.SaveCommunicationsUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerManageNotificationsActivityComponent implements ManageNotificationsActivityComponent {
  private MembersInjector<ManageNotificationsActivity> manageNotificationsActivityMembersInjector;

  private Provider<SaveCommunicationsUseCase> provideSaveCommunicationsUseCaseProvider;

  private Provider<ManageNotificationsActivityContract.UserActionListener> provideManageNotificationsPresenterProvider;

  /**
   * Only Builder.build calls this, once both required inputs are known to be set.
   */
  private DaggerManageNotificationsActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Asks UseCaseComponent on every get and throws if it returns null; this provider caches
    // nothing itself.
    this.provideSaveCommunicationsUseCaseProvider = new Factory<SaveCommunicationsUseCase>() {
      // Fixed when initialize runs, so setting a different component on the builder later has no
      // effect here.
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public SaveCommunicationsUseCase get() {
        return Preconditions.checkNotNull(
            useCaseComponent.provideSaveCommunicationsUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    // DoubleCheck builds the presenter on first use and hands back that same instance afterwards.
    this.provideManageNotificationsPresenterProvider =
        DoubleCheck.provider(
            ManageNotificationsActivityModule_ProvideManageNotificationsPresenterFactory.create(
                builder.manageNotificationsActivityModule, provideSaveCommunicationsUseCaseProvider));

    // Set last because it depends on the presenter provider created above.
    this.manageNotificationsActivityMembersInjector =
        ManageNotificationsActivity_MembersInjector.create(provideManageNotificationsPresenterProvider);
  }

  @Override
  public void inject(ManageNotificationsActivity manageNotificationsActivity) {
    manageNotificationsActivityMembersInjector.injectMembers(manageNotificationsActivity);
  }

  public static final class Builder {
    private ManageNotificationsActivityModule manageNotificationsActivityModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    /**
     * Checks the module first, then UseCaseComponent; with both missing, only the module is
     * reported.
     */
    public ManageNotificationsActivityComponent build() {
      if (manageNotificationsActivityModule == null) {
        throw new IllegalStateException(
            ManageNotificationsActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(
            UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerManageNotificationsActivityComponent(this);
    }

    /**
     * A null argument is rejected here at once, not deferred until build.
     */
    public Builder manageNotificationsActivityModule(
        ManageNotificationsActivityModule manageNotificationsActivityModule) {
      this.manageNotificationsActivityModule = Preconditions.checkNotNull(manageNotificationsActivityModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

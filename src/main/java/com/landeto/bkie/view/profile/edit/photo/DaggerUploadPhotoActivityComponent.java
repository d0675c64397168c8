/*
 * Wires a presenter into UploadPhotoActivity through Dagger. The Builder gathers an
 * UploadPhotoActivityModule and a UseCaseComponent, build() checks both, and the private
 * constructor runs initialize once to chain the providers. Two use-case providers read from the
 * UseCaseComponent feed a cached presenter provider, which backs the members injector that inject
 * uses. Because of DoubleCheck, every inject on one component instance hands out the same
 * presenter, while each new component builds its own.
 */
package com.landeto.bkie.view.profile.edit.photo;

import com.landeto.bkie.activities.UploadPhotoActivity;
import com.landeto.bkie.activities.UploadPhotoActivity_MembersInjector;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.SaveUserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUploadPhotoActivityComponent implements UploadPhotoActivityComponent {
  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  private Provider<SaveUserUseCase> provideSaveUserUseCaseProvider;

  private Provider<UploadPhotoActivityContract.UserActionListener>
      provideUploadPhotoActivityPresenterProvider;

  private MembersInjector<UploadPhotoActivity> uploadPhotoActivityMembersInjector;

  private DaggerUploadPhotoActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Not cached: every get() calls provideGetLocalUserUseCase again, and a null result raises
    // NullPointerException with the message below.
    this.provideGetLocalUserUseCaseProvider =
        new Factory<GetLocalUserUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public GetLocalUserUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideGetLocalUserUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    this.provideSaveUserUseCaseProvider =
        new Factory<SaveUserUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public SaveUserUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.provideSaveUserUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // Must come after the two use-case assignments, since create captures those fields as they
    // stand at this point; DoubleCheck then keeps the first presenter built and returns it on
    // every later get().
    this.provideUploadPhotoActivityPresenterProvider =
        DoubleCheck.provider(
            UploadPhotoActivityModule_ProvideUploadPhotoActivityPresenterFactory.create(
                builder.uploadPhotoActivityModule,
                provideGetLocalUserUseCaseProvider,
                provideSaveUserUseCaseProvider));

    // Assigned last because it captures the presenter provider field set just above.
    this.uploadPhotoActivityMembersInjector =
        UploadPhotoActivity_MembersInjector.create(provideUploadPhotoActivityPresenterProvider);
  }

  @Override
  public void inject(UploadPhotoActivity uploadPhotoActivity) {
    uploadPhotoActivityMembersInjector.injectMembers(uploadPhotoActivity);
  }

  public static final class Builder {
    private UploadPhotoActivityModule uploadPhotoActivityModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    public UploadPhotoActivityComponent build() {
      // Checked before construction so initialize never reads a missing dependency; either gap
      // fails with IllegalStateException naming the class.
      if (uploadPhotoActivityModule == null) {
        throw new IllegalStateException(
            UploadPhotoActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(
            UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUploadPhotoActivityComponent(this);
    }

    public Builder uploadPhotoActivityModule(UploadPhotoActivityModule uploadPhotoActivityModule) {
      // Null is rejected here with NullPointerException, so build() only catches a setter that was
      // never called.
      this.uploadPhotoActivityModule = Preconditions.checkNotNull(uploadPhotoActivityModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

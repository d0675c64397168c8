/*
 * Builds the object graph that gives UploadProductFragment its presenter. The Builder collects an
 * UploadProductFragmentModule and a UseCaseComponent, and build checks that both are set.
 * initialize then chains three pieces: a provider that asks the UseCaseComponent for a
 * GetLocalUserUseCase, a cached presenter provider that feeds that use case to the module, and a
 * members injector that inject uses to set the fragment's fields.
 */
package com.landeto.bkie.view.product.upload;

import com.landeto.bkie.fragments.UploadProductFragment;
import com.landeto.bkie.fragments.UploadProductFragment_MembersInjector;
import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetLocalUserUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerUploadProductFragmentComponent implements UploadProductFragmentComponent {
  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  private Provider<UploadProductFragmentContract.UserActionListener> provideUploadProductFragmentPresenterProvider;

  private MembersInjector<UploadProductFragment> uploadProductFragmentMembersInjector;

  private DaggerUploadProductFragmentComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  private void initialize(final Builder builder) {

    // Not cached: each get asks the UseCaseComponent again, and a null answer fails with the given
    // message instead of reaching the module.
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

    // DoubleCheck keeps the first presenter made, so every inject on this component instance
    // receives the same presenter, matching the @Activity scope.
    this.provideUploadProductFragmentPresenterProvider =
        DoubleCheck.provider(
            UploadProductFragmentModule_ProvideUploadProductFragmentPresenterFactory.create(
                builder.uploadProductFragmentModule, provideGetLocalUserUseCaseProvider));

    this.uploadProductFragmentMembersInjector =
        UploadProductFragment_MembersInjector.create(
            provideUploadProductFragmentPresenterProvider);
  }

  @Override
  public void inject(UploadProductFragment fragment) {
    uploadProductFragmentMembersInjector.injectMembers(fragment);
  }

  public static final class Builder {
    private UploadProductFragmentModule uploadProductFragmentModule;

    private UseCaseComponent useCaseComponent;

    private Builder() {}

    /**
     * Both dependencies are required, and a missing one throws IllegalStateException naming its
     * class, so initialize never reads a null field.
     */
    public UploadProductFragmentComponent build() {
      if (uploadProductFragmentModule == null) {
        throw new IllegalStateException(
            UploadProductFragmentModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUploadProductFragmentComponent(this);
    }

    /**
     * Passing null here fails at once, at the setter, rather than later at build time.
     */
    public Builder uploadProductFragmentModule(UploadProductFragmentModule uploadProductFragmentModule) {
      this.uploadProductFragmentModule = Preconditions.checkNotNull(uploadProductFragmentModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

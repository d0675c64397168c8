/*
 * Builds the object graph for the product comments screen. The builder collects a UseCaseComponent
 * and a ProductCommentsActivityModule, initialize wires providers from them, and inject gives the
 * activity its presenter. The two use-case providers ask the UseCaseComponent again on each get.
 * The presenter provider is wrapped in DoubleCheck, so one component instance yields a single
 * presenter. Callers must call both setters before build, and may call inject only on the built
 * component.
 */
package com.landeto.bkie.view.product.comments;

import com.landeto.bkie.injector.components.UseCaseComponent;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.PostProductCommentUseCase;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerProductCommentsActivityComponent implements ProductCommentsActivityComponent {
  private Provider<ProductCommentsActivityContract.UserActionListener>
      provideProductCommentsActivityPresenterProvider;

  private Provider<GetLocalUserUseCase> provideGetLocalUserUseCaseProvider;

  private Provider<PostProductCommentUseCase> providePostProductCommentUseCaseProvider;

  private MembersInjector<ProductCommentsActivity> productCommentsActivityMembersInjector;

  private DaggerProductCommentsActivityComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters here. The presenter factory takes the two use-case providers as arguments, so
   * they must be assigned first. The members injector in turn needs the presenter provider.
   */
  private void initialize(final Builder builder) {

    // Captures the dependency component at wiring time. Each get delegates to it and rejects a
    // null result with a NullPointerException carrying the message below.
    this.provideGetLocalUserUseCaseProvider = new Factory<GetLocalUserUseCase>() {
      private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

      @Override
      public GetLocalUserUseCase get() {
        return Preconditions.checkNotNull(
            useCaseComponent.provideGetLocalUserUseCase(),
            "Cannot return null from a non-@Nullable component method");
      }
    };

    this.providePostProductCommentUseCaseProvider =
        new Factory<PostProductCommentUseCase>() {
          private final UseCaseComponent useCaseComponent = builder.useCaseComponent;

          @Override
          public PostProductCommentUseCase get() {
            return Preconditions.checkNotNull(
                useCaseComponent.providePostProductCommentUseCase(),
                "Cannot return null from a non-@Nullable component method");
          }
        };

    // DoubleCheck keeps the first result, so repeated injections through this component share one
    // presenter instead of building a new one on each get.
    this.provideProductCommentsActivityPresenterProvider =
        DoubleCheck.provider(
            ProductCommentsActivityModule_ProvideProductCommentsActivityPresenterFactory.create(
                builder.productCommentsActivityModule,
                provideGetLocalUserUseCaseProvider,
                providePostProductCommentUseCaseProvider));

    this.productCommentsActivityMembersInjector =
        ProductCommentsActivity_MembersInjector.create(
            provideProductCommentsActivityPresenterProvider);
  }

  @Override
  public void inject(ProductCommentsActivity productCommentsActivity) {
    // Sets the activity's presenter field from the memoised provider; a null activity is rejected
    // inside the members injector.
    productCommentsActivityMembersInjector.injectMembers(productCommentsActivity);
  }

  public static final class Builder {
    private UseCaseComponent useCaseComponent;

    private ProductCommentsActivityModule productCommentsActivityModule;

    private Builder() {}

    /**
     * Both inputs are required. The module is checked first, so when neither is set the message
     * names the module.
     */
    public ProductCommentsActivityComponent build() {
      if (productCommentsActivityModule == null) {
        throw new IllegalStateException(
            ProductCommentsActivityModule.class.getCanonicalName() + " must be set");
      }
      if (useCaseComponent == null) {
        throw new IllegalStateException(
            UseCaseComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerProductCommentsActivityComponent(this);
    }

    public Builder productCommentsActivityModule(
        ProductCommentsActivityModule productCommentsActivityModule) {
      // Null is refused when the setter is called, so the null check in build only catches a
      // setter that was never called.
      this.productCommentsActivityModule = Preconditions.checkNotNull(productCommentsActivityModule);
      return this;
    }

    public Builder useCaseComponent(UseCaseComponent useCaseComponent) {
      this.useCaseComponent = Preconditions.checkNotNull(useCaseComponent);
      return this;
    }
  }
}

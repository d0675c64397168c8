/*
 * Builds the presenter for the component by taking one instance from each use-case provider and
 * handing both to the module's provide method. The component calls create and wraps the returned
 * factory in DoubleCheck, so this get runs once per component. A null return from the module
 * becomes a NullPointerException with the given message.
 */
package com.landeto.bkie.view.product.comments;

import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.PostProductCommentUseCase;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProductCommentsActivityModule_ProvideProductCommentsActivityPresenterFactory
    implements Factory<ProductCommentsActivityContract.UserActionListener> {
  private final ProductCommentsActivityModule module;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  private final Provider<PostProductCommentUseCase> postProductCommentUseCaseProvider;

  public ProductCommentsActivityModule_ProvideProductCommentsActivityPresenterFactory(
      ProductCommentsActivityModule module,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<PostProductCommentUseCase> postProductCommentUseCaseProvider) {
    this.module = module;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    this.postProductCommentUseCaseProvider = postProductCommentUseCaseProvider;
  }

  @Override
  public ProductCommentsActivityContract.UserActionListener get() {
    // Both providers are called on every get, so each call fetches use cases from the component
    // again before the module builds a presenter.
    return Preconditions.checkNotNull(
        module.provideProductCommentsActivityPresenter(
            getLocalUserUseCaseProvider.get(), postProductCommentUseCaseProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ProductCommentsActivityContract.UserActionListener>
      create(
          ProductCommentsActivityModule module,
          Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
          Provider<PostProductCommentUseCase> postProductCommentUseCaseProvider) {
    return new ProductCommentsActivityModule_ProvideProductCommentsActivityPresenterFactory(
        module, getLocalUserUseCaseProvider, postProductCommentUseCaseProvider);
  }
}

/*
 * Creates a ProductCommentsActivityPresenter through its @Inject constructor, taking the view and
 * both use cases from providers. It then runs a members injector over the new object before
 * returning it. Each get builds a new presenter, since nothing here caches it, and create only
 * wraps the four arguments in a new factory.
 */
package com.landeto.bkie.view.product.comments;

import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.PostProductCommentUseCase;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class ProductCommentsActivityPresenter_Factory
    implements Factory<ProductCommentsActivityPresenter> {
  /**
   * Applied to each presenter after construction, so field injection happens only on a fully built
   * object.
   */
  private final MembersInjector<ProductCommentsActivityPresenter>
      productCommentsActivityPresenterMembersInjector;

  private final Provider<ProductCommentsActivityContract.View> viewProvider;

  private final Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider;

  private final Provider<PostProductCommentUseCase> postProductCommentUseCaseProvider;

  public ProductCommentsActivityPresenter_Factory(
      MembersInjector<ProductCommentsActivityPresenter>
          productCommentsActivityPresenterMembersInjector,
      Provider<ProductCommentsActivityContract.View> viewProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<PostProductCommentUseCase> postProductCommentUseCaseProvider) {
    this.productCommentsActivityPresenterMembersInjector =
        productCommentsActivityPresenterMembersInjector;
    this.viewProvider = viewProvider;
    this.getLocalUserUseCaseProvider = getLocalUserUseCaseProvider;
    this.postProductCommentUseCaseProvider = postProductCommentUseCaseProvider;
  }

  @Override
  public ProductCommentsActivityPresenter get() {
    // The providers are read in the order view, local-user use case, post-comment use case,
    // matching the constructor's parameter order. injectMembers then works on the new instance and
    // returns it.
    return MembersInjectors.injectMembers(
        productCommentsActivityPresenterMembersInjector,
        new ProductCommentsActivityPresenter(
            viewProvider.get(), getLocalUserUseCaseProvider.get(), postProductCommentUseCaseProvider.get()));
  }

  public static Factory<ProductCommentsActivityPresenter> create(
      MembersInjector<ProductCommentsActivityPresenter>
          productCommentsActivityPresenterMembersInjector,
      Provider<ProductCommentsActivityContract.View> viewProvider,
      Provider<GetLocalUserUseCase> getLocalUserUseCaseProvider,
      Provider<PostProductCommentUseCase> postProductCommentUseCaseProvider) {
    return new ProductCommentsActivityPresenter_Factory(
        productCommentsActivityPresenterMembersInjector,
        viewProvider,
        getLocalUserUseCaseProvider,
        postProductCommentUseCaseProvider);
  }
}

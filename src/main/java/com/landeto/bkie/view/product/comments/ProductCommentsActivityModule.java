/*
 * Supplies the presenter for the comments screen. It passes the view given to the constructor,
 * along with the two use cases taken from the component's dependency, and the @Activity scope lets
 * the component keep one presenter.
 */
package com.landeto.bkie.view.product.comments;

import com.landeto.bkie.injector.scopes.Activity;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.PostProductCommentUseCase;

import dagger.Module;
import dagger.Provides;

@Module
public class ProductCommentsActivityModule {

  ProductCommentsActivityContract.View productCommentsView;

  public ProductCommentsActivityModule(ProductCommentsActivityContract.View productCommentsView) {
    this.productCommentsView = productCommentsView;
  }

  @Activity
  @Provides
  ProductCommentsActivityContract.UserActionListener provideProductCommentsActivityPresenter(
      GetLocalUserUseCase getLocalUserUseCase, PostProductCommentUseCase postProductCommentUseCase) {
    return new ProductCommentsActivityPresenter(
        productCommentsView, getLocalUserUseCase, postProductCommentUseCase);
  }
}

/*
 * Carries out the comment screen's two actions for the activity. Each method runs a use case and
 * pushes the result to the view held by the base presenter. getLocalUser passes the user to
 * setProductCommentsView. postComment shows a loader and posts; on success it hides the loader and
 * hands back the new comment list, and on failure it reports the error through onError.
 */
package com.landeto.bkie.view.product.comments;

import com.landeto.bkie.view.base.activity.BaseActivityPresenter;
import com.zalneto.domain.usecase.GetLocalUserUseCase;
import com.zalneto.domain.usecase.PostProductCommentUseCase;

import javax.inject.Inject;

public class ProductCommentsActivityPresenter extends BaseActivityPresenter
    implements ProductCommentsActivityContract.UserActionListener {

  GetLocalUserUseCase getLocalUserUseCase;
  PostProductCommentUseCase postProductCommentUseCase;

  @Inject
  public ProductCommentsActivityPresenter(
      ProductCommentsActivityContract.View view,
      GetLocalUserUseCase getLocalUserUseCase,
      PostProductCommentUseCase postProductCommentUseCase) {
    super(view);
    this.getLocalUserUseCase = getLocalUserUseCase;
    this.postProductCommentUseCase = postProductCommentUseCase;
  }

  // ==========================================================================
  // User Actions (interface)
  // ==========================================================================

  private ProductCommentsActivityContract.View getView() {
    // Casts the base class's view field to this screen's contract; the field holds the view passed
    // to the constructor.
    return (ProductCommentsActivityContract.View) this.view;
  }

  @Override
  public void getLocalUser() {
    this.getLocalUserUseCase
        .execute()
        .subscribe(user -> getView().setProductCommentsView(user));
  }

  @Override
  public void postComment(String productId, String comments) {
    getView().showLoader();

    // The product id and text are set on the use-case instance just before execute.
    this.postProductCommentUseCase.setPostProductCommentUseCase(productId, comments);
    this.postProductCommentUseCase
        .execute()
        .subscribe(
            commentsDone -> {
              getView().hideLoader();
              getView().postCommentSuccessfully(commentsDone);
            },
            error -> getView().onError(error));
  }
}

/*
 * Pairs the screen's view callbacks with the presenter's actions. The activity calls
 * UserActionListener, and the presenter answers through View with the local user or the updated
 * comment list.
 */
package com.landeto.bkie.view.product.comments;

import com.landeto.bkie.view.base.activity.BaseActivityContract;
import com.zalneto.domain.models.ProductComment;
import com.zalneto.domain.models.User;

import java.util.ArrayList;

public interface ProductCommentsActivityContract {

  interface View extends BaseActivityContract {

    void showLoader();

    void hideLoader();

    void setProductCommentsView(User owner);

    void postCommentSuccessfully(ArrayList<ProductComment> comments);
  }

  interface UserActionListener {

    void getLocalUser();

    void postComment(String id, String s);
  }
}

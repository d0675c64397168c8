/*
 * Shows one product's comments and lets the user post a new one. start packs the product and its
 * comment list into an Intent. onCreate reads them back, fills the header views, injects the
 * presenter and asks it for the local user, whose photo comes back through setProductCommentsView.
 * A click on the post button sends the product id and trimmed text to the presenter, and
 * postCommentSuccessfully rebuilds the list from the comments it returns. The post button is shown
 * only while the input field holds text.
 */
package com.landeto.bkie.view.product.comments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.landeto.bkie.R;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.bumptech.glide.Glide;
import com.zalneto.domain.models.ProductComment;
import com.zalneto.domain.models.ProductDetail;
import com.zalneto.domain.models.User;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;

import javax.inject.Inject;

public class ProductCommentsActivity extends BaseActivity
    implements ProductCommentsActivityContract.View {

  /**
   * Extra key for the comment list. The product travels under a literal key written at both the
   * put and get sites, so those two strings must be kept in step.
   */
  private static final String ARG_PRODUCT_COMMENTS_LIST = "arg_product_comment_list";

  @BindView(R.id.activity_product_comments_product_owner_name)
  TextView productOwnerNameTextView;

  @BindView(R.id.activity_product_comments_product_title)
  TextView productTitleTextView;

  @BindView(R.id.activity_product_comments_product_price)
  TextView productPriceTextView;

  @BindView(R.id.activity_product_comments_list)
  RecyclerView recyclerView;

  @BindView(R.id.row_product_post_comment_user_image)
  CircleImageView postCommentUserImage;

  @BindView(R.id.row_product_post_comment_edit_text)
  EditText postCommentExitText;

  @BindView(R.id.row_product_post_comment_button)
  TextView postCommentButton;

  // Presenter & Injections
  @Inject ProductCommentsActivityContract.UserActionListener presenter;

  // Variables
  private ProductDetail productDetail;
  /**
   * Starts as an empty list, is replaced by whatever the intent carries, and is reset to empty
   * again if that is null.
   */
  private ArrayList<ProductComment> productCommentArrayList = new ArrayList<>();
  /**
   * Replaced by a fresh adapter on every setCommentsView call rather than updated in place.
   */
  private ProductCommentsAdapter commentsAdapter;

  /**
   * Both extras are read back with getSerializableExtra and cast, so the product and the comment
   * list must be Serializable values.
   */
  public static void start(
      Activity activity, ProductDetail product, ArrayList<ProductComment> commentsList) {
    Intent starter = new Intent(activity, ProductCommentsActivity.class);
    starter.putExtra("com.landeto.bkie.EXTRAS_PRODUCT", product);
    starter.putExtra(ARG_PRODUCT_COMMENTS_LIST, commentsList);
    activity.startActivity(starter);
  }

  // ==========================================================================
  // Activity life cycle
  // ==========================================================================

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.activity_product_comments);
    initView();

    // Initialize needed stuff
    initializeInjection();
    setToolbarBackButton();

    // Track name screen
    TrackManager.screen(R.string.tracking_screen_product_comments, this, null);
    // Runs while the field is still empty, so the post button starts hidden.
    setInputVisibility();

    // Read the product and its comments from the intent
    if (getIntent() != null) {
      // The product extra is required, since it is dereferenced straight after this read. A
      // missing comment list is tolerated further down.
      this.productDetail =
          (ProductDetail) getIntent().getSerializableExtra("com.landeto.bkie.EXTRAS_PRODUCT");
      this.productCommentArrayList =
          (ArrayList<ProductComment>) getIntent().getSerializableExtra(ARG_PRODUCT_COMMENTS_LIST);
      setToolbarTitle(this.productDetail.getTitle());
      productOwnerNameTextView.setText(this.productDetail.getOwner().getFirstName());
      productTitleTextView.setText(
          this.productDetail.getCategoryTitle() + " - " + this.productDetail.getTitle());
      productPriceTextView.setText(
          Utils.getFormatPrice(getContext(), this.productDetail.getPrice(), 2));
      // The hint depends on whether the viewer owns the product: the owner gets the seller wording
      // and everyone else gets the buyer wording.
      if (this.productDetail.isMine()) {
        postCommentExitText.setHint(getString(R.string.product_comment_seller_hint));
      } else {
        postCommentExitText.setHint(getString(R.string.product_comment_buyer_hint));
      }
    }

    LinearLayoutManager llm = new LinearLayoutManager(getActivity());
    recyclerView.setLayoutManager(llm);
    // Covers an intent without the list extra, so the adapter built next receives a non-null list.
    if (productCommentArrayList == null) {
      productCommentArrayList = new ArrayList<>();
    }
    setCommentsView(productCommentArrayList);

    // Called last, after injection and after the header is filled; the user comes back through
    // setProductCommentsView.
    presenter.getLocalUser();
  }

  // ==========================================================================
  // Injector
  // ==========================================================================

  @Override
  public void initializeInjection() {
    // Must run before the presenter is used at the end of onCreate. The module hands this activity
    // to the presenter as its view, and the use cases come from the component returned by
    // getUseCaseComponent.
    DaggerProductCommentsActivityComponent.builder()
        .useCaseComponent(getUseCaseComponent())
        .productCommentsActivityModule(new ProductCommentsActivityModule(this))
        .build()
        .inject(this);
  }

  // ==========================================================================
  // Contract -> View (interface)
  // ==========================================================================

  @Override
  public void setProductCommentsView(User owner) {
    // Skips loading when there is no user or no photo URL, leaving the image view as laid out.
    if (owner != null && owner.getPhoto_url() != null) {
      Glide.with(getContext())
          .load(owner.getPhoto_url())
          .centerCrop()
          .placeholder(Utils.placeHolderColor())
          .into(postCommentUserImage);
    }
  }

  @Override
  public void postCommentSuccessfully(ArrayList<ProductComment> comments) {
    TrackManager.event(R.string.event_comment_successfully_added, this);
    // The list returned by the post replaces the one shown, and setCommentsView also clears the
    // input field.
    setCommentsView(comments);
  }

  // ==========================================================================
  // UI
  // ==========================================================================

  @OnClick(R.id.row_product_post_comment_button)
  public void onProductPostCommentClick() {
    // The text is trimmed of leading and trailing whitespace before it reaches the presenter.
    // productDetail must already have been read in onCreate.
    presenter.postComment(productDetail.getId(), postCommentExitText.getText().toString().trim());
  }

  @OnTextChanged(
    callback = OnTextChanged.Callback.AFTER_TEXT_CHANGED,
    value = R.id.row_product_post_comment_edit_text
  )
  public void onPostCommentExitTextTextChanged() {

    setInputVisibility();
  }

  private void setInputVisibility() {
    // Compares against the empty string, so any character makes the button visible. For example, a
    // field holding a single space is not equal to "" and shows the button.
    if (postCommentExitText.getText().toString().equalsIgnoreCase("")) {
      postCommentButton.setVisibility(View.GONE);
    } else {
      postCommentButton.setVisibility(View.VISIBLE);
    }
  }

  /**
   * Clearing the field first fires the text watcher, which hides the post button again. A new
   * adapter is then built with the product owner, so productDetail must already be set.
   */
  public void setCommentsView(ArrayList<ProductComment> comments) {

    postCommentExitText.setText("");
    commentsAdapter = new ProductCommentsAdapter(this, productDetail.getOwner(), comments);
    recyclerView.setAdapter(commentsAdapter);
  }
}

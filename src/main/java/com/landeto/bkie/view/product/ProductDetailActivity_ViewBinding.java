/*
 * Binds the views of a product detail layout to fields of a ProductDetailActivity and sends clicks
 * on sixteen of those views to handler methods on that activity. The constructor resolves each
 * view id through the Finder against source, assigns the result to the matching target field, and
 * keeps every view that gets a click listener in its own private field. unbind undoes this: it
 * nulls the target's view fields, detaches and forgets each stored listener view, then drops the
 * target. unbind is meant to run once after construction, since a second call finds no target and
 * throws IllegalStateException.
 */
package com.landeto.bkie.view.product;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * The type parameter lets a subclass of ProductDetailActivity be bound with its own static type
 * while only fields and methods declared for ProductDetailActivity are touched.
 */
public class ProductDetailActivity_ViewBinding<T extends ProductDetailActivity> implements Unbinder {
  /**
   * Non-null from construction until unbind finishes; unbind tests this field to tell a live
   * binding from a cleared one.
   */
  protected T target;

  /**
   * Each of the sixteen View fields below holds exactly one view that was given a click listener,
   * so unbind can remove that listener later. Views that are only assigned to target fields, with
   * no click handler, are not kept here.
   */
  private View view2131296905;

  private View view2131296934;

  private View view2131296940;

  private View view2131296938;

  private View view2131296939;

  private View view2131296898;

  private View view2131297138;

  private View view2131297258;

  private View view2131297262;

  private View view2131297261;

  private View view2131297259;

  private View view2131297260;

  private View view2131297257;

  private View view2131296936;

  private View view2131296909;

  private View view2131296907;

  /**
   * Every lookup uses the required variants of Finder, so a missing view or a view of the wrong
   * class stops construction instead of leaving a null or mistyped field. The quoted description
   * string names the field or method that needed the view and ends up in that failure's message.
   */
  public ProductDetailActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    // Scratch variable reused for each view that needs both a field and a listener; its value is
    // copied into the matching private field before it is overwritten.
    View view;
    target.collapsingToolbarLayout = finder.findRequiredViewAsType(source, R.id.collapsing_toolbar_layout, "field 'collapsingToolbarLayout'", CollapsingToolbarLayout.class);
    target.ownerImageView = finder.findRequiredViewAsType(source, R.id.product_detail_owner_image, "field 'ownerImageView'", CircleImageView.class);
    target.ownerVerifiedImageView = finder.findRequiredViewAsType(source, R.id.product_detail_owner_image_tag, "field 'ownerVerifiedImageView'", ImageView.class);
    target.ownerName = finder.findRequiredViewAsType(source, R.id.product_detail_owner_name, "field 'ownerName'", TextView.class);
    target.likesTextView = finder.findRequiredViewAsType(source, R.id.product_detail_num_likes, "field 'likesTextView'", TextView.class);
    target.viewsTextView = finder.findRequiredViewAsType(source, R.id.product_detail_num_views, "field 'viewsTextView'", TextView.class);
    target.titleTextView = finder.findRequiredViewAsType(source, R.id.product_detail_title, "field 'titleTextView'", TextView.class);
    target.priceTextView = finder.findRequiredViewAsType(source, R.id.product_detail_price, "field 'priceTextView'", TextView.class);
    target.categoryTextView = finder.findRequiredViewAsType(source, R.id.product_detail_category, "field 'categoryTextView'", TextView.class);
    // The target field is typed as a plain View here, so the found view is assigned directly
    // without castView.
    view = finder.findRequiredView(source, R.id.product_detail_aplazame_info_container, "field 'aplazameInfoView' and method 'onAplazameInfoContainerClick'");
    target.aplazameInfoView = view;
    view2131296905 = view;
    // DebouncingOnClickListener shares one enabled flag across all its instances, so after any
    // bound view is clicked, further clicks on this or any other bound view are dropped until the
    // main thread re-enables it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAplazameInfoContainerClick();
      }
    });
    target.productFeaturesView = finder.findRequiredView(source, R.id.product_detail_features_container, "field 'productFeaturesView'");
    target.translateTitleTextView = finder.findRequiredViewAsType(source, R.id.product_detail_translation_title, "field 'translateTitleTextView'", TextView.class);
    // The uncast view is stored for the listener, while castView checks that the same view is a
    // Button before it reaches the target field; a layout element of another class fails here with
    // the field description.
    view = finder.findRequiredView(source, R.id.product_detail_translation_button, "field 'translateButton' and method 'onTranslateButtonClick'");
    target.translateButton = finder.castView(view, R.id.product_detail_translation_button, "field 'translateButton'", Button.class);
    view2131296934 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTranslateButtonClick();
      }
    });
    target.descriptionTextView = finder.findRequiredViewAsType(source, R.id.product_detail_description, "field 'descriptionTextView'", TextView.class);
    target.moreInfoContainer = finder.findRequiredViewAsType(source, R.id.product_detail_more_info_container, "field 'moreInfoContainer'", LinearLayout.class);
    target.moreProductsContainer = finder.findRequiredView(source, R.id.more_products_container, "field 'moreProductsContainer'");
    target.adContainer = finder.findRequiredView(source, R.id.product_detail_ad_container, "field 'adContainer'");
    target.moreProductsTitleTextView = finder.findRequiredViewAsType(source, R.id.more_products_title, "field 'moreProductsTitleTextView'", TextView.class);
    target.moreProductsRecyclerView = finder.findRequiredViewAsType(source, R.id.more_products, "field 'moreProductsRecyclerView'", RecyclerView.class);
    view = finder.findRequiredView(source, R.id.product_stroke_void_button, "field 'markAsSoldButton' and method 'onMarkAsSoldButtonClick'");
    target.markAsSoldButton = finder.castView(view, R.id.product_stroke_void_button, "field 'markAsSoldButton'", Button.class);
    view2131296940 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMarkAsSoldButtonClick();
      }
    });
    // This view is cast only to TextView, so the layout may use any TextView subclass, and its
    // click goes to onReportButtonClick rather than to a method named after the field.
    view = finder.findRequiredView(source, R.id.product_no_stroke_void_button, "field 'noStrokeVoidButton' and method 'onReportButtonClick'");
    target.noStrokeVoidButton = finder.castView(view, R.id.product_no_stroke_void_button, "field 'noStrokeVoidButton'", TextView.class);
    view2131296938 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReportButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.product_secondary_bottom_solid_button, "field 'secondaryButton' and method 'onSecondaryButtonClick'");
    target.secondaryButton = finder.castView(view, R.id.product_secondary_bottom_solid_button, "field 'secondaryButton'", Button.class);
    view2131296939 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSecondaryButtonClick();
      }
    });
    // Same lookup, cast and listener pattern as the two buttons above; the handler is
    // onMainButtonClick and the stored view goes into its own private field.
    view = finder.findRequiredView(source, R.id.product_bottom_solid_button, "field 'mainButton' and method 'onMainButtonClick'");
    target.mainButton = finder.castView(view, R.id.product_bottom_solid_button, "field 'mainButton'", Button.class);
    view2131296898 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMainButtonClick();
      }
    });
    target.commentsPlaceholderTextView = finder.findRequiredViewAsType(source, R.id.product_detail_comments_placeholder, "field 'commentsPlaceholderTextView'", TextView.class);
    target.commentsContainer = finder.findRequiredViewAsType(source, R.id.product_detail_comments_container, "field 'commentsContainer'", LinearLayout.class);
    target.commentsProgressBar = finder.findRequiredViewAsType(source, R.id.product_detail_comments_progress_bar, "field 'commentsProgressBar'", ProgressBar.class);
    target.postCommentUserImage = finder.findRequiredViewAsType(source, R.id.row_product_post_comment_user_image, "field 'postCommentUserImage'", CircleImageView.class);
    // The listener fires on a click of the edit text, not on focus or text changes, and calls
    // onProductCommentPostEditTextClick.
    view = finder.findRequiredView(source, R.id.row_product_post_comment_edit_text, "field 'postCommentExitText' and method 'onProductCommentPostEditTextClick'");
    target.postCommentExitText = finder.castView(view, R.id.row_product_post_comment_edit_text, "field 'postCommentExitText'", EditText.class);
    view2131297138 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductCommentPostEditTextClick();
      }
    });
    // The share bar views from here on have no target field, only a handler method, so the private
    // view field is the only reference this class keeps to them.
    view = finder.findRequiredView(source, R.id.share_bar_facebook, "method 'onFacebookButtonClick'");
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.share_bar_whatsapp, "method 'onWhatsappButtonClick'");
    view2131297262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhatsappButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.share_bar_twitter, "method 'onTwitterButtonClick'");
    view2131297261 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTwitterButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.share_bar_mail, "method 'onEmailButtonClick'");
    view2131297259 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmailButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.share_bar_messenger, "method 'onFacebookMessengerButtonClick'");
    view2131297260 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFacebookMessengerButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.share_bar_app, "method 'onSelfAppButtonClick'");
    view2131297257 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSelfAppButtonClick();
      }
    });
    // The user info view and the two comment containers below follow the same method-only pattern:
    // each is found, stored for unbind, and forwards its click to the named target method.
    view = finder.findRequiredView(source, R.id.product_detail_user_info, "method 'onProfileButtonClick'");
    view2131296936 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProfileButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_comments_main_container, "method 'onProductCommentsContainerClick'");
    view2131296909 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductCommentsContainerClick();
      }
    });
    view = finder.findRequiredView(source, R.id.product_detail_comment_post_container, "method 'onProductCommentPostContainerClick'");
    view2131296907 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onProductCommentPostContainerClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // Guards against a second unbind, because the fields would already be null and the
    // setOnClickListener calls below would throw NullPointerException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling each field that the constructor assigned drops the activity's references into the
    // view hierarchy; the share bar, profile and comment container views were never assigned to
    // target fields and are not listed.
    target.collapsingToolbarLayout = null;
    target.ownerImageView = null;
    target.ownerVerifiedImageView = null;
    target.ownerName = null;
    target.likesTextView = null;
    target.viewsTextView = null;
    target.titleTextView = null;
    target.priceTextView = null;
    target.categoryTextView = null;
    target.aplazameInfoView = null;
    target.productFeaturesView = null;
    target.translateTitleTextView = null;
    target.translateButton = null;
    target.descriptionTextView = null;
    target.moreInfoContainer = null;
    target.moreProductsContainer = null;
    target.adContainer = null;
    target.moreProductsTitleTextView = null;
    target.moreProductsRecyclerView = null;
    target.markAsSoldButton = null;
    target.noStrokeVoidButton = null;
    target.secondaryButton = null;
    target.mainButton = null;
    target.commentsPlaceholderTextView = null;
    target.commentsContainer = null;
    target.commentsProgressBar = null;
    target.postCommentUserImage = null;
    target.postCommentExitText = null;

    // Each listener is an anonymous class that captures target, so replacing it with null breaks
    // the reference from the view back to the activity; the stored view is then forgotten so this
    // binding holds no view either.
    view2131296905.setOnClickListener(null);
    view2131296905 = null;
    view2131296934.setOnClickListener(null);
    view2131296934 = null;
    view2131296940.setOnClickListener(null);
    view2131296940 = null;
    view2131296938.setOnClickListener(null);
    view2131296938 = null;
    view2131296939.setOnClickListener(null);
    view2131296939 = null;
    view2131296898.setOnClickListener(null);
    view2131296898 = null;
    // The edit text listener is cleared like the buttons; after this, clicking it no longer calls
    // onProductCommentPostEditTextClick.
    view2131297138.setOnClickListener(null);
    view2131297138 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297262.setOnClickListener(null);
    view2131297262 = null;
    view2131297261.setOnClickListener(null);
    view2131297261 = null;
    view2131297259.setOnClickListener(null);
    view2131297259 = null;
    view2131297260.setOnClickListener(null);
    view2131297260 = null;
    // Share bar views are cleared the same way even though the target never held them, since their
    // listeners still reference the target.
    view2131297257.setOnClickListener(null);
    view2131297257 = null;
    view2131296936.setOnClickListener(null);
    view2131296936 = null;
    view2131296909.setOnClickListener(null);
    view2131296909 = null;
    // The last of the sixteen stored views; each field set in the constructor has a matching clear
    // here, so a newly added listener view needs a line in both places.
    view2131296907.setOnClickListener(null);
    view2131296907 = null;

    // Cleared last so that a repeated unbind is rejected by the guard above rather than failing
    // partway through.
    this.target = null;
  }
}

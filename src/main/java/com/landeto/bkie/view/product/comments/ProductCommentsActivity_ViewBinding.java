/*
 * Connects the activity's fields and handlers to its layout. The constructor looks up each view by
 * id, stores it in the matching field, attaches a text watcher to the input field and a click
 * listener to the post button, and keeps those two views so unbind can detach the listeners.
 * unbind clears every field and listener, and can succeed only once per binding.
 */
package com.landeto.bkie.view.product.comments;

import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class ProductCommentsActivity_ViewBinding<T extends ProductCommentsActivity>
    implements Unbinder {
  protected T target;

  /**
   * The input field and its watcher are kept together because removeTextChangedListener needs the
   * same watcher instance that was added.
   */
  private View view2131297138;

  private TextWatcher view2131297138TextWatcher;

  private View view2131297137;

  public ProductCommentsActivity_ViewBinding(
      final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Each lookup is required: a missing id or a view of another type makes the lookup fail
    // instead of leaving the field null.
    target.productOwnerNameTextView = finder.findRequiredViewAsType(source, R.id.activity_product_comments_product_owner_name, "field 'productOwnerNameTextView'", TextView.class);
    target.productTitleTextView = finder.findRequiredViewAsType(source, R.id.activity_product_comments_product_title, "field 'productTitleTextView'", TextView.class);
    target.productPriceTextView = finder.findRequiredViewAsType(source, R.id.activity_product_comments_product_price, "field 'productPriceTextView'", TextView.class);
    target.recyclerView = finder.findRequiredViewAsType(source, R.id.activity_product_comments_list, "field 'recyclerView'", RecyclerView.class);
    target.postCommentUserImage = finder.findRequiredViewAsType(source, R.id.row_product_post_comment_user_image, "field 'postCommentUserImage'", CircleImageView.class);
    // The input field is looked up once and then used both for the field and as the watcher's
    // host, since it carries a method binding too.
    view = finder.findRequiredView(source, R.id.row_product_post_comment_edit_text,
        "field 'postCommentExitText' and method 'onPostCommentExitTextTextChanged'");
    target.postCommentExitText = finder.castView(view, R.id.row_product_post_comment_edit_text, "field 'postCommentExitText'", EditText.class);
    view2131297138 = view;
    view2131297138TextWatcher = new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
      }

      // Only the after-text hook forwards to the activity, which matches the AFTER_TEXT_CHANGED
      // callback it declared; the other two hooks do nothing.
      @Override
      public void afterTextChanged(Editable s) {
        target.onPostCommentExitTextTextChanged();
      }
    };
    ((TextView) view).addTextChangedListener(view2131297138TextWatcher);
    view = finder.findRequiredView(source, R.id.row_product_post_comment_button,
        "field 'postCommentButton' and method 'onProductPostCommentClick'");
    target.postCommentButton = finder.castView(view, R.id.row_product_post_comment_button, "field 'postCommentButton'", TextView.class);
    view2131297137 = view;
    // The debouncing listener filters rapid repeat taps before they reach
    // onProductPostCommentClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onProductPostCommentClick();
      }
    });
  }

  @Override public void unbind() {
    T target = this.target;
    // A second unbind finds target null and throws, so each binding can be unbound only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.productOwnerNameTextView = null;
    target.productTitleTextView = null;
    target.productPriceTextView = null;
    target.recyclerView = null;
    target.postCommentUserImage = null;
    target.postCommentExitText = null;
    target.postCommentButton = null;

    ((TextView) view2131297138).removeTextChangedListener(view2131297138TextWatcher);
    view2131297138TextWatcher = null;
    view2131297138 = null;
    // Detaching the listeners stops the views from holding the anonymous listeners and, through
    // them, the activity.
    view2131297137.setOnClickListener(null);
    view2131297137 = null;

    this.target = null;
  }
}

/*
 * Connects a RegistrationActivity to its layout. The constructor assigns the two tick images and
 * the terms text view, then attaches debounced click listeners to the two agreement containers
 * that call the matching toggle methods. The container views are kept in fields only so unbind can
 * detach those listeners. unbind nulls every assigned reference and may run only once.
 */
package com.landeto.bkie.activities;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class RegistrationActivity_ViewBinding<T extends RegistrationActivity> implements Unbinder {
  protected T target;

  /**
   * Terms container view, held until unbind removes its click listener.
   */
  private View view2131296268;

  /**
   * Communications container view, held for the same reason.
   */
  private View view2131296265;

  public RegistrationActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // Required lookups, so a missing or wrongly typed view fails at bind time, with the quoted
    // name in the message, instead of later as a null field.
    target.termsImageView = finder.findRequiredViewAsType(source, R.id.access_accept_terms_image_view, "field 'termsImageView'", ImageView.class);
    target.communicationsImageView = finder.findRequiredViewAsType(source, R.id.access_accept_communications_image_view, "field 'communicationsImageView'", ImageView.class);
    target.acceptTermsTextView = finder.findRequiredViewAsType(source, R.id.access_accept_terms_text_view, "field 'acceptTermsTextView'", TextView.class);
    view = finder.findRequiredView(source, R.id.access_accept_terms_container, "method 'onTermsContainerViewClick'");
    view2131296268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTermsContainerViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.access_accept_communications_container, "method 'onCommunicationsContainerViewClick'");
    view2131296265 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommunicationsContainerViewClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.termsImageView = null;
    target.communicationsImageView = null;
    target.acceptTermsTextView = null;

    view2131296268.setOnClickListener(null);
    view2131296268 = null;
    view2131296265.setOnClickListener(null);
    view2131296265 = null;

    this.target = null;
  }
}

/*
 * Connects GDPRActivity to its layout. The constructor finds three views into the activity's
 * fields and attaches click listeners that call the matching activity methods, keeping each
 * clicked view in a field. unbind reverses this by clearing the fields and listeners, and it may
 * run only once. Every lookup is required, so a missing id fails in the constructor.
 */
package com.landeto.bkie.view.gdpr;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class GDPRActivity_ViewBinding<T extends GDPRActivity> implements Unbinder {
  /**
   * This is null after unbind, which is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these five fields keeps one clicked view so that unbind can remove its listener.
   */
  private View view2131296331;

  private View view2131296328;

  private View view2131296325;

  private View view2131296324;

  private View view2131296333;

  public GDPRActivity_ViewBinding(final T target, Finder finder, Object source) {
    this.target = target;

    View view;
    // findRequiredViewAsType checks both that the view is present and that it has the right type.
    // The quoted text names the field in its error message.
    target.termsImageView = finder.findRequiredViewAsType(source,
        R.id.activity_gdpr_accept_terms_image_view, "field 'termsImageView'", ImageView.class);
    target.communicationsImageView = finder.findRequiredViewAsType(source,
        R.id.activity_gdpr_accept_communications_image_view, "field 'communicationsImageView'", ImageView.class);
    target.acceptTermsTextView = finder.findRequiredViewAsType(source,
        R.id.activity_gdpr_accept_terms_text_view, "field 'acceptTermsTextView'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_gdpr_cancel_button, "method 'onCancelButtonClick'");
    view2131296331 = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been dispatched,
    // so a fast double tap on a row counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCancelButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_gdpr_accept_terms_container, "method 'onTermsContainerViewClick'");
    view2131296328 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onTermsContainerViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_gdpr_accept_communications_container, "method 'onCommunicationsContainerViewClick'");
    view2131296325 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onCommunicationsContainerViewClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_gdpr_accept_button, "method 'onAcceptButtonClick'");
    view2131296324 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onAcceptButtonClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_gdpr_skip_button, "method 'onSkipButtonClick'");
    view2131296333 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onSkipButtonClick();
      }
    });
  }

  @Override
  public void unbind() {
    T target = this.target;
    // A second call throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.termsImageView = null;
    target.communicationsImageView = null;
    target.acceptTermsTextView = null;

    // Listeners are removed before the view references are dropped, so the views stop pointing
    // back to the activity through the anonymous listeners.
    view2131296331.setOnClickListener(null);
    view2131296331 = null;
    view2131296328.setOnClickListener(null);
    view2131296328 = null;
    view2131296325.setOnClickListener(null);
    view2131296325 = null;
    view2131296324.setOnClickListener(null);
    view2131296324 = null;
    view2131296333.setOnClickListener(null);
    view2131296333 = null;

    // This is cleared last, marking the bindings as released for the check above.
    this.target = null;
  }
}

/*
 * Fills a PromoViewHolder's nine view fields from the promo card layout and sets them back to null
 * on unbind. No click handlers are wired here; the holder sets its own card listener.
 */
package com.landeto.bkie.view.home.all.holder;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

public class PromoViewHolder_ViewBinding<T extends PromoViewHolder> implements Unbinder {
  protected T target;

  public PromoViewHolder_ViewBinding(T target, Finder finder, Object source) {
    this.target = target;

    // Each required lookup throws when its id is absent or has another view type, and the message
    // names the field.
    target.promoImageView = finder.findRequiredViewAsType(source, R.id.card_promo_image, "field 'promoImageView'", ImageView.class);
    target.promoTitleTextView = finder.findRequiredViewAsType(source, R.id.card_promo_title, "field 'promoTitleTextView'", TextView.class);
    target.codeTitleTextView = finder.findRequiredViewAsType(source, R.id.card_promo_code_title, "field 'codeTitleTextView'", TextView.class);
    target.codeTextView = finder.findRequiredViewAsType(source, R.id.card_promo_code, "field 'codeTextView'", TextView.class);
    // The time container is fetched as a plain View, so no type check applies to it, but a missing
    // id still throws.
    target.promoTimeView = finder.findRequiredView(source, R.id.card_promo_time_container, "field 'promoTimeView'");
    target.daysTimeTextView = finder.findRequiredViewAsType(source, R.id.card_promo_days_time, "field 'daysTimeTextView'", TextView.class);
    target.hoursTimeTextView = finder.findRequiredViewAsType(source, R.id.card_promo_hours_time, "field 'hoursTimeTextView'", TextView.class);
    target.minutesTimeTextView = finder.findRequiredViewAsType(source, R.id.card_promo_minutes_time, "field 'minutesTimeTextView'", TextView.class);
    target.secondsTimeTextView = finder.findRequiredViewAsType(source, R.id.card_promo_seconds_time, "field 'secondsTimeTextView'", TextView.class);
  }

  @Override public void unbind() {
    T target = this.target;
    // unbind works only once; a second call finds a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.promoImageView = null;
    target.promoTitleTextView = null;
    target.codeTitleTextView = null;
    target.codeTextView = null;
    target.promoTimeView = null;
    target.daysTimeTextView = null;
    target.hoursTimeTextView = null;
    target.minutesTimeTextView = null;
    target.secondsTimeTextView = null;

    this.target = null;
  }
}

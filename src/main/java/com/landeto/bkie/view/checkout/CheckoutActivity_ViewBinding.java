/*
 * Looks up every view the checkout screen needs from a source through a Finder, stores them in
 * fields of the given CheckoutActivity, and wires click and item-selection events to that
 * activity's handler methods. The constructor does all the binding in a single pass, and unbind
 * undoes it. The private View fields are the state the two share: they keep each view that
 * received a listener, so unbind can detach those listeners later. Calls must come in order: the
 * constructor once, then unbind at most once, because a second unbind throws
 * IllegalStateException.
 */
package com.landeto.bkie.view.checkout;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.landeto.bkie.R;

/**
 * The type parameter lets a subclass of CheckoutActivity be bound through the same class, since
 * every field and handler is reached through target typed as T.
 */
public class CheckoutActivity_ViewBinding<T extends CheckoutActivity> implements Unbinder {
  /**
   * Set in the constructor and cleared at the end of unbind; a null value is what marks the
   * bindings as already cleared.
   */
  protected T target;

  /**
   * Each of these fields holds a view that got a listener, kept here only so unbind can remove
   * that listener again.
   */
  private View cardRadioButtonView;

  private View aplazameContainerView;

  private View aplazameRadioButtonView;

  private View cetelemContainerView;

  private View cetelemRadioButtonView;

  private View userBirthdateView;

  private View userNationalitySpinnerView;

  private View userAddressCountrySpinnerView;

  private View promoCodeView;

  private View deletePromoCodeView;

  private View payButtonView;

  /**
   * This view and aplazameSimulatorButtonView have no matching field on target, so these
   * references are the only way unbind can reach them.
   */
  private View paymentMethodCardContainerView;

  private View aplazameSimulatorButtonView;

  /**
   * Every lookup is required, so a missing id or a view of the wrong class throws at the first
   * failure and the rest of the constructor does not run. Fields on target that were assigned
   * before that failure stay set.
   */
  public CheckoutActivity_ViewBinding(final T target, final Finder finder, Object source) {
    this.target = target;

    // Temporary reused for each view that needs both a field and a listener, so the untyped view
    // can be saved for unbind after the typed cast is stored.
    View view;
    // The quoted description is not used to find the view; it only names the field in the
    // exception message when the lookup or cast fails.
    target.scrollView = finder.findRequiredViewAsType(source, R.id.activity_checkout_scroll_view, "field 'scrollView'", ScrollView.class);
    target.bankAccountContainer = finder.findRequiredView(source, R.id.activity_checkout_bank_account_container, "field 'bankAccountContainer'");
    target.bankAccountEditText = finder.findRequiredViewAsType(source, R.id.bank_account_field, "field 'bankAccountEditText'", EditText.class);
    target.summaryIcon = finder.findRequiredViewAsType(source, R.id.deal_purchase_summary_icon, "field 'summaryIcon'", ImageView.class);
    target.summaryContainer = finder.findRequiredView(source, R.id.activity_checkout_summary, "field 'summaryContainer'");
    target.productsContainer = finder.findRequiredViewAsType(source, R.id.deal_purchase_summary_products_container, "field 'productsContainer'", LinearLayout.class);
    target.servicesContainer = finder.findRequiredViewAsType(source, R.id.deal_purchase_summary_services_container, "field 'servicesContainer'", LinearLayout.class);
    target.summaryTotalTextView = finder.findRequiredViewAsType(source, R.id.deal_purchase_summary_total_payment, "field 'summaryTotalTextView'", TextView.class);
    target.paymentMethodContainer = finder.findRequiredView(source, R.id.activity_checkout_payment_method_container, "field 'paymentMethodContainer'");
    target.cardInfoContainer = finder.findRequiredView(source, R.id.payment_method_container_card_info, "field 'cardInfoContainer'");
    target.cardIcon = finder.findRequiredViewAsType(source, R.id.payment_method_container_card_icon, "field 'cardIcon'", ImageView.class);
    // For views that also get a listener, the description names both the field and the handler, so
    // a failure explains why the view was needed. The raw View is kept for the listener and
    // castView gives the typed reference for target.
    view = finder.findRequiredView(source, R.id.payment_method_container_card_radio_button, "field 'cardRadioButton' and method 'onCreditCardRadioButtonClick'");
    target.cardRadioButton = finder.castView(view, R.id.payment_method_container_card_radio_button, "field 'cardRadioButton'", RadioButton.class);
    cardRadioButtonView = view;
    // The anonymous listener captures the final target parameter; while it stays attached to the
    // view, the view keeps the activity reachable, which is why unbind detaches it. Debouncing
    // drops repeated clicks that arrive before the first one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditCardRadioButtonClick();
      }
    });
    target.cardNumberTextView = finder.findRequiredViewAsType(source, R.id.payment_method_container_card_number, "field 'cardNumberTextView'", TextView.class);
    // Stored on target as a plain View with no cast, so any view class at this id is accepted.
    view = finder.findRequiredView(source, R.id.payment_method_aplazame_container, "field 'aplazameContainer' and method 'onAplazameContainerClick'");
    target.aplazameContainer = view;
    aplazameContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAplazameContainerClick();
      }
    });
    // Bound as a field only; no listener is set, so clicks here reach no handler.
    target.aplazemeInfoContainer = finder.findRequiredView(source, R.id.payment_method_container_aplazame_info, "field 'aplazemeInfoContainer'");
    view = finder.findRequiredView(source, R.id.payment_method_container_aplazame_radio_button, "field 'aplazameRadioButton' and method 'onAplazameRadioButtonClick'");
    target.aplazameRadioButton = finder.castView(view, R.id.payment_method_container_aplazame_radio_button, "field 'aplazameRadioButton'", RadioButton.class);
    aplazameRadioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAplazameRadioButtonClick();
      }
    });
    target.aplazameDescriptionTextView = finder.findRequiredViewAsType(source, R.id.payment_method_container_aplazame_description, "field 'aplazameDescriptionTextView'", TextView.class);
    // The handler name onCetelemeContainerClick must match the target's method exactly, because
    // the call below is made directly.
    view = finder.findRequiredView(source, R.id.payment_method_cetelem_container, "field 'cetelemContainer' and method 'onCetelemeContainerClick'");
    target.cetelemContainer = view;
    cetelemContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCetelemeContainerClick();
      }
    });
    target.cetelemInfoContainer = finder.findRequiredView(source, R.id.payment_method_container_cetelem_info, "field 'cetelemInfoContainer'");
    view = finder.findRequiredView(source, R.id.payment_method_container_cetelem_radio_button, "field 'cetelemRadioButton' and method 'onCetelemRadioButtonClick'");
    target.cetelemRadioButton = finder.castView(view, R.id.payment_method_container_cetelem_radio_button, "field 'cetelemRadioButton'", RadioButton.class);
    cetelemRadioButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCetelemRadioButtonClick();
      }
    });
    target.cetelemDescriptionTextView = finder.findRequiredViewAsType(source, R.id.payment_method_container_cetelem_description, "field 'cetelemDescriptionTextView'", TextView.class);
    target.userFullNameEditText = finder.findRequiredViewAsType(source, R.id.shop_buyer_full_name, "field 'userFullNameEditText'", EditText.class);
    target.userEmailEditText = finder.findRequiredViewAsType(source, R.id.shop_buyer_email, "field 'userEmailEditText'", EditText.class);
    target.userContactNumberEditText = finder.findRequiredViewAsType(source, R.id.shop_buyer_contact_number, "field 'userContactNumberEditText'", EditText.class);
    view = finder.findRequiredView(source, R.id.shop_buyer_birth_date, "field 'userBirthdateTextView' and method 'onBirthDateClick'");
    target.userBirthdateTextView = finder.castView(view, R.id.shop_buyer_birth_date, "field 'userBirthdateTextView'", TextView.class);
    userBirthdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBirthDateClick();
      }
    });
    // This listener and the one on the country spinner both call onSpinnerItemSelected, so the
    // target must tell the two apart by the Spinner argument it receives.
    view = finder.findRequiredView(source, R.id.shop_buyer_nationality, "field 'userNationalitySpinner' and method 'onSpinnerItemSelected'");
    target.userNationalitySpinner = finder.castView(view, R.id.shop_buyer_nationality, "field 'userNationalitySpinner'", Spinner.class);
    userNationalitySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        // castParam turns the AdapterView into a Spinner and names both methods and the argument
        // positions in its error if the cast fails. Only p0 and the position p2 are passed on; the
        // row view p1 and the id p3 are dropped.
        target.onSpinnerItemSelected(finder.<Spinner>castParam(p0, "onItemSelected", 0, "onSpinnerItemSelected", 0), p2);
      }

      // Left empty, so clearing the selection does not notify the target.
      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    target.userAddressStreetEditText = finder.findRequiredViewAsType(source, R.id.shop_buyer_street, "field 'userAddressStreetEditText'", EditText.class);
    target.userAddressNumberEditText = finder.findRequiredViewAsType(source, R.id.shop_buyer_number, "field 'userAddressNumberEditText'", EditText.class);
    target.userAddressFloorEditText = finder.findRequiredViewAsType(source, R.id.shop_buyer_floor, "field 'userAddressFloorEditText'", EditText.class);
    target.userAddressDoorEditText = finder.findRequiredViewAsType(source, R.id.shop_buyer_door, "field 'userAddressDoorEditText'", EditText.class);
    target.userAddressPostalCodeEditText = finder.findRequiredViewAsType(source, R.id.shop_buyer_postal_code, "field 'userAddressPostalCodeEditText'", EditText.class);
    target.userAddressCityEditText = finder.findRequiredViewAsType(source, R.id.shop_buyer_city, "field 'userAddressCityEditText'", EditText.class);
    target.userAddressCountyEditText = finder.findRequiredViewAsType(source, R.id.shop_buyer_county, "field 'userAddressCountyEditText'", EditText.class);
    target.userAddressCountyContainer = finder.findRequiredView(source, R.id.shop_buyer_county_container, "field 'userAddressCountyContainer'");
    // Same handler as the nationality spinner. With a selection at position 3, for example, the
    // target gets this Spinner and the value 3.
    view = finder.findRequiredView(source, R.id.shop_buyer_country, "field 'userAddressCountrySpinner' and method 'onSpinnerItemSelected'");
    target.userAddressCountrySpinner = finder.castView(view, R.id.shop_buyer_country, "field 'userAddressCountrySpinner'", Spinner.class);
    userAddressCountrySpinnerView = view;
    ((AdapterView<?>) view).setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
      @Override
      public void onItemSelected(AdapterView<?> p0, View p1, int p2, long p3) {
        target.onSpinnerItemSelected(finder.<Spinner>castParam(p0, "onItemSelected", 0, "onSpinnerItemSelected", 0), p2);
      }

      @Override
      public void onNothingSelected(AdapterView<?> p0) {
      }
    });
    // Container without a listener; only the promo code text and its delete icon react to clicks.
    target.promoCodeContainer = finder.findRequiredView(source, R.id.activity_checkout_promo_code_container, "field 'promoCodeContainer'");
    view = finder.findRequiredView(source, R.id.activity_checkout_promo_code, "field 'promoCodeTextView' and method 'onPromoCodeClick'");
    target.promoCodeTextView = finder.castView(view, R.id.activity_checkout_promo_code, "field 'promoCodeTextView'", TextView.class);
    promoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPromoCodeClick();
      }
    });
    view = finder.findRequiredView(source, R.id.activity_checkout_delete_promo_code, "field 'deletePromoCodeImageView' and method 'onDeletePromoCodeClick'");
    target.deletePromoCodeImageView = finder.castView(view, R.id.activity_checkout_delete_promo_code, "field 'deletePromoCodeImageView'", ImageView.class);
    deletePromoCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeletePromoCodeClick();
      }
    });
    target.totalCheckoutTextView = finder.findRequiredViewAsType(source, R.id.activity_checkout_total, "field 'totalCheckoutTextView'", TextView.class);
    view = finder.findRequiredView(source, R.id.activity_checkout_pay_button, "field 'payButton' and method 'onPayButtonClick'");
    target.payButton = finder.castView(view, R.id.activity_checkout_pay_button, "field 'payButton'", Button.class);
    payButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayButtonClick();
      }
    });
    // A listener-only binding: the description names just the method, and target gets no field,
    // only the handler call.
    view = finder.findRequiredView(source, R.id.payment_method_card_container, "method 'onCreditCardContainerClick'");
    paymentMethodCardContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCreditCardContainerClick();
      }
    });
    // Also listener-only; the view is stored solely so unbind can clear its click listener.
    view = finder.findRequiredView(source, R.id.payment_method_container_aplazame_simulator_button, "method 'onSimulatorButtonClick'");
    aplazameSimulatorButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSimulatorButtonClick();
      }
    });
  }

  /**
   * Clears, in this order, the target's view fields, the listeners with their saved views, and
   * finally the target reference itself.
   */
  @Override
  public void unbind() {
    T target = this.target;
    // Reading the field into a local first and checking it makes a repeated unbind fail right away
    // instead of throwing NullPointerException partway through.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    // Nulling these fields drops the activity's references to the bound views, so the view tree is
    // no longer reachable from the activity after unbinding.
    target.scrollView = null;
    target.bankAccountContainer = null;
    target.bankAccountEditText = null;
    target.summaryIcon = null;
    target.summaryContainer = null;
    target.productsContainer = null;
    target.servicesContainer = null;
    target.summaryTotalTextView = null;
    target.paymentMethodContainer = null;
    target.cardInfoContainer = null;
    target.cardIcon = null;
    target.cardRadioButton = null;
    target.cardNumberTextView = null;
    target.aplazameContainer = null;
    target.aplazemeInfoContainer = null;
    target.aplazameRadioButton = null;
    target.aplazameDescriptionTextView = null;
    target.cetelemContainer = null;
    target.cetelemInfoContainer = null;
    target.cetelemRadioButton = null;
    target.cetelemDescriptionTextView = null;
    target.userFullNameEditText = null;
    target.userEmailEditText = null;
    target.userContactNumberEditText = null;
    target.userBirthdateTextView = null;
    target.userNationalitySpinner = null;
    target.userAddressStreetEditText = null;
    target.userAddressNumberEditText = null;
    target.userAddressFloorEditText = null;
    target.userAddressDoorEditText = null;
    target.userAddressPostalCodeEditText = null;
    target.userAddressCityEditText = null;
    target.userAddressCountyEditText = null;
    target.userAddressCountyContainer = null;
    target.userAddressCountrySpinner = null;
    target.promoCodeContainer = null;
    target.promoCodeTextView = null;
    target.deletePromoCodeImageView = null;
    target.totalCheckoutTextView = null;
    target.payButton = null;

    // Each listener captures target, so detaching it breaks the link from view to listener to
    // activity. Nulling the saved view then drops this object's own reference to it.
    cardRadioButtonView.setOnClickListener(null);
    cardRadioButtonView = null;
    aplazameContainerView.setOnClickListener(null);
    aplazameContainerView = null;
    aplazameRadioButtonView.setOnClickListener(null);
    aplazameRadioButtonView = null;
    cetelemContainerView.setOnClickListener(null);
    cetelemContainerView = null;
    cetelemRadioButtonView.setOnClickListener(null);
    cetelemRadioButtonView = null;
    userBirthdateView.setOnClickListener(null);
    userBirthdateView = null;
    ((AdapterView<?>) userNationalitySpinnerView).setOnItemSelectedListener(null);
    userNationalitySpinnerView = null;
    ((AdapterView<?>) userAddressCountrySpinnerView).setOnItemSelectedListener(null);
    userAddressCountrySpinnerView = null;
    promoCodeView.setOnClickListener(null);
    promoCodeView = null;
    deletePromoCodeView.setOnClickListener(null);
    deletePromoCodeView = null;
    payButtonView.setOnClickListener(null);
    payButtonView = null;
    paymentMethodCardContainerView.setOnClickListener(null);
    paymentMethodCardContainerView = null;
    aplazameSimulatorButtonView.setOnClickListener(null);
    aplazameSimulatorButtonView = null;

    // Cleared last, after all work that uses target, so the guard at the top stops any later call.
    this.target = null;
  }
}

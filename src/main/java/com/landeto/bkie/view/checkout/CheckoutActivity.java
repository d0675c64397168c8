/*
 * Collects buyer details and a payment choice for a purchase, or edits the user's profile when the
 * passed Checkout has proceed-to-checkout turned off. onCreate reads the Checkout extra, builds
 * the form in setupView and asks the presenter for the user; setUserData then fills the fields.
 * The pay button or the save menu copies and validates the form into the shared User, hands it to
 * the presenter, and saveUserSuccessfuly either finishes with RESULT_OK or starts the flow for the
 * selected payment method. Card entry, bank authentication, webview payments, the promo code
 * dialog and the success dialog all report back through onActivityResult, keyed by the request
 * codes. The checkout and user fields are the state that almost every handler reads or changes.
 */
package com.landeto.bkie.view.checkout;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnItemSelected;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.CustomDialogActivity;
import com.landeto.bkie.activities.NavigationDrawerActivity;
import com.landeto.bkie.activities.PaymentMethodActivity;
import com.landeto.bkie.activities.WebviewActivity;
import com.landeto.bkie.fragments.CustomDialogDatePickerFragment;
import com.landeto.bkie.models.CampaignReceived;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.IBANValidator;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.zalneto.data.net.exceptions.ErrorHandler;
import com.zalneto.domain.models.AplazameInstalment;
import com.zalneto.domain.models.CetelemData;
import com.zalneto.domain.models.Checkout;
import com.zalneto.domain.models.CreditCard;
import com.zalneto.domain.models.IdValue;
import com.zalneto.domain.models.PaymentMethodFee;
import com.zalneto.domain.models.PromoCode;
import com.zalneto.domain.models.User;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as the presenter's view, receives birth dates from the date picker fragment through
 * onDateSet, and is registered as a text watcher on the bank account field in setUpIBANValidator.
 */
public class CheckoutActivity extends BaseActivity implements CheckoutActivityContract.View, CustomDialogDatePickerFragment.CustomDialogDatePickerListener, TextWatcher {

  /**
   * Request codes for startActivityForResult; onActivityResult tells the returning screen apart by
   * these values alone, so each one must stay distinct (250 to 255).
   */
  public static final int CETELEM_REQUEST_CODE = 250;
  public static final int SUCCESSFUL_PURCHASE_MSG_REQUEST_CODE = 251;
  public static final int BANK_AUTHENTICATION_REQUEST_CODE = 252;
  public static final int DIALOG_RESULT_PROMO_CODE_INPUT = 253;
  public static final int APLAZAME_REQUEST_CODE = 254;
  public static final int INTPUT_CREDIT_CARD_REQUEST_CODE = 255;
  /**
   * Intent extra key under which every start overload stores the Checkout that onCreate reads back
   * with getSerializableExtra.
   */
  public static final String ARG_CHECKOUT = "checkout";

  /**
   * Filled by initializeInjection; any presenter call made before injection would hit a null
   * field.
   */
  @Inject
  CheckoutActivityContract.UserActionListener presenter;

  @BindView(R.id.activity_checkout_bank_account_container)
  View bankAccountContainer;
  @BindView(R.id.bank_account_field)
  EditText bankAccountEditText;
  @BindView(R.id.payment_method_container_card_number)
  TextView cardNumberTextView;
  @BindView(R.id.activity_checkout_pay_button)
  Button payButton;
  @BindView(R.id.shop_buyer_full_name)
  EditText userFullNameEditText;
  @BindView(R.id.shop_buyer_email)
  EditText userEmailEditText;
  @BindView(R.id.shop_buyer_contact_number)
  EditText userContactNumberEditText;
  @BindView(R.id.shop_buyer_street)
  EditText userAddressStreetEditText;
  @BindView(R.id.shop_buyer_number)
  EditText userAddressNumberEditText;
  @BindView(R.id.shop_buyer_floor)
  EditText userAddressFloorEditText;
  @BindView(R.id.shop_buyer_door)
  EditText userAddressDoorEditText;
  @BindView(R.id.shop_buyer_postal_code)
  EditText userAddressPostalCodeEditText;
  @BindView(R.id.shop_buyer_city)
  EditText userAddressCityEditText;
  @BindView(R.id.shop_buyer_county)
  EditText userAddressCountyEditText;
  @BindView(R.id.shop_buyer_county_container)
  View userAddressCountyContainer;
  @BindView(R.id.shop_buyer_country)
  Spinner userAddressCountrySpinner;
  @BindView(R.id.shop_buyer_nationality)
  Spinner userNationalitySpinner;
  @BindView(R.id.shop_buyer_birth_date)
  TextView userBirthdateTextView;
  @BindView(R.id.activity_checkout_summary)
  View summaryContainer;
  @BindView(R.id.payment_method_container_card_icon)
  ImageView cardIcon;
  @BindView(R.id.payment_method_container_card_radio_button)
  RadioButton cardRadioButton;
  @BindView(R.id.payment_method_container_card_info)
  View cardInfoContainer;
  @BindView(R.id.payment_method_aplazame_container)
  View aplazameContainer;
  @BindView(R.id.payment_method_container_aplazame_radio_button)
  RadioButton aplazameRadioButton;
  @BindView(R.id.payment_method_container_aplazame_info)
  View aplazemeInfoContainer;
  @BindView(R.id.payment_method_container_aplazame_description)
  TextView aplazameDescriptionTextView;
  @BindView(R.id.payment_method_cetelem_container)
  View cetelemContainer;
  @BindView(R.id.payment_method_container_cetelem_radio_button)
  RadioButton cetelemRadioButton;
  @BindView(R.id.payment_method_container_cetelem_info)
  View cetelemInfoContainer;
  @BindView(R.id.payment_method_container_cetelem_description)
  TextView cetelemDescriptionTextView;
  @BindView(R.id.deal_purchase_summary_icon)
  ImageView summaryIcon;
  @BindView(R.id.deal_purchase_summary_products_container)
  LinearLayout productsContainer;
  @BindView(R.id.deal_purchase_summary_services_container)
  LinearLayout servicesContainer;
  @BindView(R.id.deal_purchase_summary_total_payment)
  TextView summaryTotalTextView;
  @BindView(R.id.activity_checkout_promo_code_container)
  View promoCodeContainer;
  @BindView(R.id.activity_checkout_promo_code)
  TextView promoCodeTextView;
  @BindView(R.id.activity_checkout_delete_promo_code)
  ImageView deletePromoCodeImageView;
  @BindView(R.id.activity_checkout_payment_method_container)
  View paymentMethodContainer;
  @BindView(R.id.activity_checkout_scroll_view)
  ScrollView scrollView;
  @BindView(R.id.activity_checkout_total)
  TextView totalCheckoutTextView;

  /**
   * Assigned only in setUserData from the presenter's answer; isUserInfoValid writes the form
   * values back into this same object before it is saved.
   */
  private User user;
  /**
   * Built in setUpIBANValidator and attached to the bank account field both as a text watcher and
   * as its only input filter; its value is copied into the user on every validation.
   */
  private IBANValidator ibanValidator;
  /**
   * Country names from Utils, loaded in setupView; the nationality spinner position is used as an
   * index into this list, so it must share its order with R.array.countries.
   */
  List<String> countriesList;
  /**
   * Read from the intent in onCreate and then changed in place by promo code results and payment
   * method selection.
   */
  private Checkout checkout;

  /**
   * Opens the screen for an already built Checkout.
   */
  public static void start(Activity activity, Checkout checkout) {
    Intent _intent = new Intent(activity, CheckoutActivity.class);
    _intent.putExtra(ARG_CHECKOUT, checkout);
    activity.startActivity(_intent);
  }


  /**
   * Builds the Checkout from its parts before opening the screen; proceedToCheckout decides
   * between purchase mode and profile-editing mode in setupView.
   */
  public static void start(Activity activity, @NonNull String purchaseAmount,
                           @NonNull String buyerTotalDiscount,
                           @NonNull String[] productTitles, @NonNull String[] productPrices,
                           @NonNull String[] productIds,@NonNull String[] productPaths,
                           List<IdValue> services, String promoCode, boolean proceedToCheckout,
                           List<PaymentMethodFee> feeList) {
    Intent _intent = new Intent(activity, CheckoutActivity.class);
    Checkout checkout = new Checkout(purchaseAmount, proceedToCheckout, buyerTotalDiscount,
        productTitles, productPrices, productIds, productPaths, services, promoCode, feeList);
    _intent.putExtra(ARG_CHECKOUT, checkout);
    activity.startActivity(_intent);
  }

  /**
   * Profile-editing entry: proceedToCheckout is false, so setupView hides payment controls, the
   * save menu stays visible and a successful save finishes with RESULT_OK.
   */
  public static void start(Activity activity) {
    Intent _intent = new Intent(activity, CheckoutActivity.class);
    Checkout checkout = new Checkout();
    checkout.setProceedToCheckout(false);
    _intent.putExtra(ARG_CHECKOUT, checkout);
    activity.startActivity(_intent);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_checkout);
    initView();
    // Injection has to happen before the presenter call two lines below, or presenter is still
    // null.
    initializeInjection();
    setToolbarBackButton();
    // populateView, reached from setUserData, reads countriesList and, through
    // setPaymentMethodSelected, checkout; both are assigned in the lines below this call.
    presenter.getUserData();

    // Every start overload stores a Checkout under ARG_CHECKOUT, so the cast receives what the
    // caller serialized.
    checkout = (Checkout) getIntent().getSerializableExtra(ARG_CHECKOUT);
    setupView(checkout);
  }

  @Override
  public boolean onCreateOptionsMenu(Menu pMenu) {
    //Called when the AppBar is create
    this.getMenuInflater().inflate(R.menu.save_menu, pMenu);
    // In purchase mode the pay button is the save path, so the save menu item is hidden; in
    // profile mode the menu item is the only way to save.
    if (checkout != null && checkout.isProceedToCheckout()) {
      pMenu.findItem(R.id.save_menu_button).setVisible(false);
    }
    return super.onCreateOptionsMenu(pMenu);
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem pItem) {
    switch (pItem.getItemId()) {

      // The toolbar back arrow cancels without saving, the same as the system back button.
      case android.R.id.home:
        setResult(RESULT_CANCELED);
        finish();
        return true;

      // Runs the same validation and save as the pay button.
      case R.id.save_menu_button:
        saveUser();
        return true;

      default:
        return super.onOptionsItemSelected(pItem);
    }
  }

  @Override
  public void onBackPressed() {
    // Back always reports RESULT_CANCELED, including when it is reached from the failed-purchase
    // dialog.
    setResult(RESULT_CANCELED);
    finish();
  }

  @Override
  protected void onActivityResult(int pRequestCode, int pResultCode, Intent pData) {
    super.onActivityResult(pRequestCode, pResultCode, pData);

    switch (pRequestCode) {
      // Only RESULT_OK from the financing webview asks the presenter to check the purchase
      // outcome; a cancel is ignored and the user stays on the form.
      case CETELEM_REQUEST_CODE :
          if (Activity.RESULT_OK == pResultCode) {
            presenter.checkPurchaseResult();
          }
        break;
      // The success dialog is started for a result only so that closing it, with any result code,
      // leads to the profile screen showing the invoice.
      case SUCCESSFUL_PURCHASE_MSG_REQUEST_CODE:
        launchProfileWithPurchaseInvoice();
        break;
      case BANK_AUTHENTICATION_REQUEST_CODE:
        if (Activity.RESULT_OK == pResultCode) {
          // The webview hands back a callback string under this extra, and the presenter uses it
          // to confirm the bank authentication step.
          String bankAuthenticationCallback = pData.getStringExtra("com.landeto.bkie.EXTRAS_BANK_AUTHENTICATION_CALLBACK");
          presenter.confirmBankAuthentication(bankAuthenticationCallback);
        }
        break;
      case DIALOG_RESULT_PROMO_CODE_INPUT:
        if (pResultCode == Activity.RESULT_OK) {
          // The dialog returns the typed code under input_result; it is tracked, then submitted
          // for this checkout id, and the answer arrives in promoCodeSubmitedSuccessfuly or
          // onError.
          String promoCode = pData.getStringExtra("input_result");
          TrackManager.event(R.string.event_intention_apply_promo_code, this, "promo_code", promoCode);
          presenter.submitPromoCode(checkout.getCheckoutId(), promoCode);
        }
        break;
      case APLAZAME_REQUEST_CODE:
        if (Activity.RESULT_OK == pResultCode) {
          // The webview payment reports its outcome as a string: success shows the thanks dialog,
          // pending shows the pending message, ko shows its own failure text, and any other value
          // falls back to the general error message.
          String aplazamePaymentResult = pData.getStringExtra("com.landeto.bkie.EXTRAS_APLAZAME_PAYMENT_RESULT");
          switch (aplazamePaymentResult) {
            case "success":
              showSuccessPurchaseMessage();
              break;
            case "pending":
              showAplazamePendingPurchaseMessage();
              break;
            case "ko":
              showFailPurchaseMessage(getString(R.string.aplazame_ko_result));
              break;
            default:
              showFailPurchaseMessage(getString(R.string.error_general_message));
              break;
          }
        } else if (Activity.RESULT_CANCELED == pResultCode) {
          if ("verticalMooms".equals("verticalMooms")) {
            // A cancelled webview payment is reported to the presenter with the checkout id.
            presenter.cancelAplazamePurchase(checkout.getCheckoutId());
          }
        }
        break;
      case INTPUT_CREDIT_CARD_REQUEST_CODE :
        if (pResultCode == Activity.RESULT_OK) {
          // A confirmed card is tokenized by the presenter, which then calls setRegisteredCard
          // with the stored card.
          CreditCard creditCard = (CreditCard) pData.getSerializableExtra("credit_card");
          presenter.tokenizeCard(creditCard);
        } else {
          // When card entry is cancelled the previous selection is rebuilt: CARD only if the
          // stored card has non-empty registration data, otherwise NONE. For example a card object
          // with an empty registration string gives NONE and a disabled pay button.
          if (user != null && user.getCredit_card() != null && user.getCredit_card().getRegistrationData() != null && !user.getCredit_card().getRegistrationData().isEmpty()) {
            setPaymentMethodSelected(Checkout.PaymentMethod.CARD);
          } else {
            setPaymentMethodSelected(Checkout.PaymentMethod.NONE);
          }
        }
        break;
    }
  }

  @Override
  public void onError(Throwable pError) {
    // The loader is hidden before any early return so it never stays on screen after a failure.
    hideLoader();

    if (pError == null) {
      return;
    }

    pError.printStackTrace();
    // No dialog is shown once the activity is finishing or has no context.
    if (this == null || isFinishing() || getContext() == null) {
      return;
    }

    // ErrorHandler turns the throwable into the text of the message dialog.
    Utils.promtMessage(this, ErrorHandler.onError(pError, getContext()),
        (dialog, view, which) -> {
          if (which == 0) {
            dialog.dismiss();
            // For payment errors, confirming the dialog reopens card entry so another card can be
            // given.
            if (ErrorHandler.isPaymentError(pError)) {
              onCreditCardContainerClick();
            }
          }
        });
  }


  @Override
  public void initializeInjection() {

    // Dagger builds the component from the shared use-case component and a module holding this
    // view, then fills the injected presenter field.
    DaggerCheckoutActivityComponent.builder()
        .useCaseComponent(getUseCaseComponent())
        .checkoutActivityModule(new CheckoutActivityModule(this))
        .build()
        .inject(this);
  }

  @Override
  public void showSuccessPurchaseMessage() {
    // Campaign attribution saved earlier is attached to the purchase event; when nothing is
    // stored, the three campaign values are sent as null.
    CampaignReceived campaignReceived = CampaignReceived.getFromStorage(this);

    String campaignId = null;
    String campaignSource = null;
    String campaignDate = null;

    if (campaignReceived != null) {
      campaignId = campaignReceived.getCampaignId();
      campaignSource = campaignReceived.getSource();
      // new Date takes milliseconds, so the stored time is formatted to a year-month-day string.
      campaignDate = new SimpleDateFormat("yyyy-MM-dd").format(new Date(campaignReceived.getTime()));
    }

    // Each tracked value has a fallback when checkout data is missing: empty strings, "0" for the
    // discount and "1" for the item count.
    String purchaseAmount = (checkout != null && checkout.getTotalDiscountPurchase() != null) ? checkout.getTotalDiscountPurchase() : "";
    String purchaseId = (checkout != null && checkout.getCheckoutId() != null) ? checkout.getCheckoutId() : "";
    String[] productIds = new String[0];
    // The item count is the number of product titles, so a checkout with three titles reports "3".
    String numItems = (checkout != null && checkout.getProductTitles() != null) ? String.valueOf(checkout.getProductTitles().length) : "1";
    productIds = (checkout != null && checkout.getProductIds() != null) ? checkout.getProductIds() : productIds;
    String promoCode = (checkout != null && checkout.getPromoCode() != null) ? checkout.getPromoCode() : "";
    String promoValue = (checkout != null && checkout.getDiscount() != null) ? checkout.getDiscount() : "0";
    String itemType = "verticalMooms".equals("verticalBkie") ? "product" : "cart";
    TrackManager.event(R.string.event_successful_payment,
      this,
      "item_id", purchaseId,
      "price", purchaseAmount,
      "currency", getString(R.string.currency),
      "store", "marketplace",
      "product_ids", productIds,
      "type", itemType,
      "promo_code", promoCode,
      "discount", promoValue,
      "num_items", numItems,
      "name", "Marketplace order",
      "payment_method", checkout.getPaymentMethodSelected().toString(),
      "campaign_id", campaignId,
      "campaign_source", campaignSource,
      "campaign_time", campaignDate);

    String userEmail = (user != null && user.getEmail() != null) ? user.getEmail() : "";
    ArrayList<Object> extras = new ArrayList<>();
    // The thanks text is filled with the user's email, or an empty string when none is known.
    extras.add(getString(R.string.thanks_for_your_purchase_msg1, userEmail));

    Intent dialogIntent = new Intent(this, CustomDialogActivity.class);
    dialogIntent.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_PRO_PRODUCT_PURCHASED");
    dialogIntent.putExtra("extras_text_values", extras);
    // Started for a result so that onActivityResult can move on to the profile screen when this
    // dialog closes.
    startActivityForResult(dialogIntent, SUCCESSFUL_PURCHASE_MSG_REQUEST_CODE);
  }

  @Override
  public void setUserData(User pUser) {
    // The user is kept before populating so later validation writes into this same object.
    this.user = pUser;
    populateView(pUser);
  }

  @Override
  public void setRegisteredCard(CreditCard pCreditCard) {
    // Called after the presenter has tokenized a new card; the event is tracked before the card is
    // stored on the user.
    TrackManager.event(R.string.event_card_input_details_save_clicked, this);
    if ("verticalMooms".equals("verticalBkie")) {
      presenter.trackBkieCardAddedEvent(checkout.getCheckoutId());
    } else {
      presenter.trackMoomsCardAddedEvent(checkout.getCheckoutId());
    }
    // The card is stored on the user before setupCreditCardView runs, because that method reads
    // alias and type through user.getCredit_card rather than its argument.
    user.setCredit_card(pCreditCard);
    setupCreditCardView(pCreditCard);
  }

  @Override
  public void saveUserSuccessfuly() {
    // Purchase mode goes on to payment for the selected method; profile mode simply returns
    // RESULT_OK to the caller.
    if (checkout != null && checkout.isProceedToCheckout()) {
      TrackManager.event(R.string.event_save_buyer_info, this);
      // NONE has no case because saveUser does not send the user while NONE is selected in
      // purchase mode.
      switch (checkout.getPaymentMethodSelected()) {
        case CARD:
          if ("verticalMooms".equals("verticalBkie")) {
            presenter.proceedProductToCheckout(checkout);
          } else {
            presenter.proceedCartToCheckout(checkout);
          }

          break;
        case APLAZAME:
          presenter.checkAplazameAvailability(checkout, "verticalMooms".equals("verticalMooms"));
          break;
        case CETELEM:
          // The presenter prepares the financing data and answers through makePaymentWithCetelem
          // or one of the pending or failure message methods.
          presenter.proceedCetelemCheckout(checkout);
          break;

      }
    } else {
      // Profile-editing mode: the save is tracked and the screen closes with RESULT_OK.
      TrackManager.event(R.string.event_save_settings_user_info, this);

      setResult(RESULT_OK);
      finish();
    }
  }

  @Override
  public void showWebViewWithRedirect(String pUrl, String pParams) {
    // The bank page opens in a webview whose result comes back under
    // BANK_AUTHENTICATION_REQUEST_CODE.
    WebviewActivity.start(this, pUrl, pParams, getString(R.string.secure_payment), BANK_AUTHENTICATION_REQUEST_CODE);
  }

  @Override
  public void makePaymentWithAplazame() {
    // The payment webview reports success, pending or ko under APLAZAME_REQUEST_CODE.
    WebviewActivity.startAplazamePayment(this, APLAZAME_REQUEST_CODE);
  }

  @Override
  public void makePaymentWithCetelem(CetelemData data) {
    WebviewActivity.startCetelemPayment(this, data, CETELEM_REQUEST_CODE);
  }

  @Override
  public void showAplazameInstalments(ArrayList<AplazameInstalment> instalments) {
    // Shown with plain startActivity, so this screen gets no result back from the instalment
    // dialog.
    Intent dialogIntent = new Intent(this, CustomDialogActivity.class);
    dialogIntent.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_APLAZAME_SIMULATOR");
    dialogIntent.putExtra("arg_instalments", instalments);
    startActivity(dialogIntent);
  }

  @Override
  public void promoCodeSubmitedSuccessfuly(PromoCode promoCode) {
    // The server's answer replaces code, discount line, discounted total and fee list, in that
    // order; the fees have to be set before the total is recomputed for the selected method, since
    // the recomputation uses them.
    checkout.setPromoCode(promoCode.getPromoCode());
    checkout.setDiscount(getString(R.string.discount), promoCode.getDiscountPrice());
    checkout.setTotalDiscountPurchase(promoCode.getBuyerTotalDiscount());
    checkout.setPaymentsFee(promoCode.getPayments());
    checkout.updateTotalByPaymentMethodSelected();
    updateSummaryPurchase(checkout);
  }

  @Override
  public void promoCodeDeletedSuccessfuly(PromoCode promoCode) {
    // Takes the same fields from the server's answer after removal, so the summary and total go
    // back to the values the server returns.
    checkout.setPromoCode(promoCode.getPromoCode());
    checkout.setDiscount(getString(R.string.discount), promoCode.getDiscountPrice());
    checkout.setTotalDiscountPurchase(promoCode.getBuyerTotalDiscount());
    checkout.setPaymentsFee(promoCode.getPayments());
    checkout.updateTotalByPaymentMethodSelected();
    updateSummaryPurchase(checkout);
  }

  @Override
  public void onDateSet(int year, int month, int day) {
    // The picker's numbers are passed on as given, turned into strings for padding and formatting.
    setBirthDate("" + year, "" + month, "" + day);
  }

  @OnClick(R.id.payment_method_container_card)
  public void onCreditCardContainerClick() {
    // Nothing happens without a user and a card object; with them, the card input screen opens
    // with the name and current card, and its result is handled under
    // INTPUT_CREDIT_CARD_REQUEST_CODE.
    if (user != null && user.getCredit_card() != null) {
      PaymentMethodActivity.start(this, user.getFullname(), user.getCredit_card(), INTPUT_CREDIT_CARD_REQUEST_CODE);

      TrackManager.event(R.string.event_purchase_summary_card_clicked, this);

      // CARD is selected right away only for a card that already has registration data; a
      // cancelled card input re-derives the selection in onActivityResult.
      if (user.getCredit_card().getRegistrationData() != null && !user.getCredit_card().getRegistrationData().isEmpty()) {
        setPaymentMethodSelected(Checkout.PaymentMethod.CARD);
      }
    }
  }

  @OnClick(R.id.payment_method_container_card_radio_button)
  public void onCreditCardRadioButtonClick() {
    // The radio button acts exactly like tapping its container.
    onCreditCardContainerClick();
  }

  @OnClick(R.id.payment_method_aplazame_container)
  public void onAplazameContainerClick() {
    aplazamePaymentSelected();
  }

  @OnClick(R.id.payment_method_container_aplazame_radio_button)
  public void onAplazameRadioButtonClick() {
    aplazamePaymentSelected();
  }

  @OnClick(R.id.payment_method_cetelem_container)
  public void onCetelemeContainerClick() {
    cetelemPaymentSelected();
  }

  @OnClick(R.id.payment_method_container_cetelem_radio_button)
  public void onCetelemRadioButtonClick() {
    cetelemPaymentSelected();
  }

  @OnClick(R.id.shop_buyer_birth_date)
  public void onBirthDateClick() {
    // The chosen date comes back through onDateSet because this activity implements the picker's
    // listener.
    CustomDialogDatePickerFragment dateFragment = new CustomDialogDatePickerFragment();
    dateFragment.show(getSupportFragmentManager(), "CustomDialogDatePickerFragment");
  }

  @OnClick(R.id.activity_checkout_promo_code)
  public void onPromoCodeClick() {
    // A finishing activity starts no dialog.
    if (!isFinishing()) {
      // Returns unless the label still shows the have_code placeholder; once a code is applied the
      // label shows that code and removal goes through the delete icon.
      if (!promoCodeTextView.getText().equals(getString(R.string.have_code))) {
        return;
      }
      Intent dialogIntent = new Intent();
      // The dialog is reached by an implicit action string, and its typed code comes back under
      // DIALOG_RESULT_PROMO_CODE_INPUT.
      dialogIntent.setAction("com.landeto.mooms.main.CustomDialogAction");
      dialogIntent.putExtra("com.landeto.bkie.DIALOG", "com.landeto.bkie.DIALOG_PROMO_CODE");
      getActivity().startActivityForResult(dialogIntent, DIALOG_RESULT_PROMO_CODE_INPUT);
    }
  }

  @OnClick(R.id.activity_checkout_delete_promo_code)
  public void onDeletePromoCodeClick() {
    if (isFinishing()) {
      return;
    }

    if (checkout != null) {
      // The removal result arrives in promoCodeDeletedSuccessfuly, which refreshes totals and the
      // summary.
      presenter.deletePromoCode(checkout.getCheckoutId());
    }
  }

  @OnClick(R.id.payment_method_container_aplazame_info_button)
  public void onSimulatorButtonClick() {
    // The presenter fetches instalments for the current discounted total and shows them in the
    // instalment dialog.
    presenter.getAplazameInstalments(checkout.getTotalDiscountPurchase());

    String title = (checkout != null) ? checkout.getProductTitle() : "";
    int numItems;
    // The item count falls back to 1 when there are no product titles.
    numItems = (checkout != null && checkout.getProductTitles() != null) ? checkout.getProductTitles().length : 1;
    TrackManager.event(R.string.event_aplazame_simulator_click, this,
      "price", (checkout != null) ? checkout.getTotalDiscountPurchase() : "",
      "title", title,
      "item_id", (checkout != null) ? checkout.getCheckoutId() : "",
      "num_items", String.valueOf(numItems),
      "currency", getString(R.string.currency),
      "store", "marketplace",
      "from", "checkout");
  }

  @OnItemSelected({R.id.shop_buyer_country, R.id.shop_buyer_nationality})
  public void onSpinnerItemSelected(Spinner spinner, int position) {
  }

  /**
   * Sets the screen up for one of two modes, hides or shows payment controls, marks required hints
   * and fills both country spinners from R.array.countries.
   */
  public void setupView(Checkout checkout) {
    countriesList = Utils.getCountriesList(getContext());
    // This span colours only the first character of each hint, from index 0 to 1, so every hint it
    // touches must be at least one character long.
    ForegroundColorSpan color = new ForegroundColorSpan(Color.rgb(255, 45, 45));

    if (checkout.isProceedToCheckout()) {
      // The checkout screen and summary event are tracked only in purchase mode.
      trackScreen(checkout);
      setToolbarTitle(getString(R.string.buyer_info));
      bankAccountContainer.setVisibility(View.GONE);

      SpannableStringBuilder ssBuilderCard = new SpannableStringBuilder(cardNumberTextView.getHint());
      ssBuilderCard.setSpan(color, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      cardNumberTextView.setHint(ssBuilderCard);

      // The pay button starts disabled and only setPaymentMethodSelected enables it once a method
      // other than NONE is chosen.
      setPayButtonState(false);
      inflateSummaryPurchaseView(checkout);
      // The second financing method's container always starts hidden in this setup.
      cetelemContainer.setVisibility(View.GONE);
      if ("verticalMooms".equals("verticalBkie")) {
        promoCodeContainer.setVisibility(View.VISIBLE);
      }

      // Whether the first financing method is offered comes from the checkout data, which also
      // supplies its description text.
      if (checkout.isAplazameAvailable()) {
        aplazameDescriptionTextView.setText(checkout.geAplazameDescription());
        aplazameContainer.setVisibility(View.VISIBLE);
      } else {
        aplazameContainer.setVisibility(View.GONE);
      }
      // Starting from NONE clears any radio state; a stored card with an alias later moves the
      // selection to CARD in setupCreditCardView.
      setPaymentMethodSelected(Checkout.PaymentMethod.NONE);
    } else {
      // Profile-editing mode drops the payment section and pay button, leaving only the form and
      // the save menu.
      setToolbarTitle(getString(R.string.seller_buyer_info));
      paymentMethodContainer.setVisibility(View.GONE);
      payButton.setVisibility(View.GONE);
      scrollView.setPadding(0, 0, 0, 0);
    }

    summaryIcon.setImageResource(R.drawable.datos_compra);
    cardIcon.setImageResource(R.drawable.credit_card);

    // Required fields get the coloured first hint character; floor and door are not in this list
    // and are not checked in isUserInfoValid either.
    EditText[] allEditTexts = new EditText[] {
        userFullNameEditText,
        userEmailEditText,
        userContactNumberEditText,
        userAddressStreetEditText,
        userAddressNumberEditText,
        userAddressPostalCodeEditText,
        userAddressCityEditText
    };

    if ("verticalMooms".equals("verticalBabu")) {
      allEditTexts = new EditText[] {
          userFullNameEditText,
          userEmailEditText,
          userContactNumberEditText,
          userAddressStreetEditText,
          userAddressNumberEditText,
          userAddressPostalCodeEditText,
          userAddressCityEditText,
          userAddressCountyEditText
      };
    }

    for (EditText editText : allEditTexts) {
      SpannableStringBuilder ssBuilder = new SpannableStringBuilder(editText.getHint());
      ssBuilder.setSpan(color, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
      editText.setHint(ssBuilder);
    }

    userBirthdateTextView.setVisibility(View.VISIBLE);
    SpannableStringBuilder ssBuilder = new SpannableStringBuilder(userBirthdateTextView.getHint());
    ssBuilder.setSpan(color, 0, 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
    userBirthdateTextView.setHint(ssBuilder);

    userNationalitySpinner.setVisibility(View.VISIBLE);
    ArrayAdapter nationalityAdapter = ArrayAdapter.createFromResource(getActivity(), R.array.countries, android.R.layout.simple_dropdown_item_1line);
    userNationalitySpinner.setAdapter(nationalityAdapter);
    // indexOf gives -1 when the default country is missing; the check is greater than zero, so
    // index 0 is never set explicitly but is already the spinner's initial position.
    int defaultNationalityPosition = countriesList.indexOf(getString(R.string.default_country));
    if (defaultNationalityPosition > 0) {
      userNationalitySpinner.setSelection(defaultNationalityPosition);
    }

    userAddressCountyContainer.setVisibility(View.GONE);
    if ("verticalMooms".equals("verticalBabu")) {
      userAddressCountyContainer.setVisibility(View.VISIBLE);
    }

    userAddressCountrySpinner.setVisibility(View.VISIBLE);
    // A second adapter over the same array is used for the address country; populateView replaces
    // it when the user carries a validator country list.
    ArrayAdapter countryAddressadapter = ArrayAdapter.createFromResource(getActivity(), R.array.countries, android.R.layout.simple_dropdown_item_1line);
    userAddressCountrySpinner.setAdapter(countryAddressadapter);
    if (defaultNationalityPosition > 0) {
      userAddressCountrySpinner.setSelection(defaultNationalityPosition);
    }
  }

  private void trackScreen(Checkout checkout) {
    // The first product title is used as the event title, or an empty string when there are none.
    String title = (checkout != null && checkout.getProductTitles() != null &&
        checkout.getProductTitles().length > 0) ? checkout.getProductTitles()[0] : "";
    String purchaseAmount = (checkout != null && checkout.getTotalDiscountPurchase() != null) ? checkout.getTotalDiscountPurchase() : "";
    String purchaseId = (checkout != null && checkout.getCheckoutId() != null) ? checkout.getCheckoutId() : "";
    String numItems = (checkout != null && checkout.getProductTitles() != null) ? String.valueOf(checkout.getProductTitles().length) : "1";
    // The screen view is tracked before the summary event.
    TrackManager.screen(R.string.tracking_screen_checkout, this);
    TrackManager.event(R.string.event_marketplace_summary, this,
        "price", purchaseAmount,
        "title", title,
        "item_id", purchaseId,
        "payment_info_available", String.valueOf(false),
        "num_items", numItems,
        "currency", getString(R.string.currency),
        "store", "marketplace");
  }

  /**
   * Colour and enabled state change together; nothing changes once the activity is finishing.
   */
  public void setPayButtonState(boolean isActive) {
    if (isFinishing()) {
      return;
    }

    if (isActive) {
      payButton.setBackgroundColor(getResources().getColor(R.color.accent_color));
      payButton.setEnabled(true);
    } else {
      payButton.setBackgroundColor(getResources().getColor(R.color.gray30));
      payButton.setEnabled(false);
    }
  }

  private void inflateSummaryPurchaseView(Checkout checkout) {
    // Draws nothing when total, titles, prices or services are missing; profile mode reaches here
    // through setPaymentMethodSelected and may stop at this check.
    if (checkout == null ||checkout.getTotalDiscountPurchase() == null || checkout.getProductTitles() == null ||
        checkout.getProductPrices() == null || checkout.getServices() == null) {
      return;
    }

    summaryContainer.setVisibility(View.VISIBLE);

    summaryTotalTextView.setText(Utils.getFormatPrice(getContext(), checkout.getTotalDiscountPurchase(), 2));

    // Rows are cleared before redrawing, since this runs again after every promo code and payment
    // method change and would otherwise add duplicate rows.
    productsContainer.removeAllViews();
    // Titles and prices are parallel arrays, so the price array must be at least as long as the
    // title array.
    for (int i=0; i < checkout.getProductTitles().length; i++) {
      View productSummaryDetail = getActivity().getLayoutInflater().inflate(R.layout.row_purchase_summary, null, false);
      ((TextView) productSummaryDetail.findViewById(R.id.deal_purchase_summary_product_title)).setText(checkout.getProductTitles()[i]);
      ((TextView) productSummaryDetail.findViewById(R.id.deal_purchase_summary_item_amount)).setText(checkout.getProductPrices()[i]);
      productsContainer.addView(productSummaryDetail);
    }

    servicesContainer.removeAllViews();
    // Each service row shows the id of its IdValue as the label and the value as the amount.
    for (int j=0; j < checkout.getServices().size(); j++) {
      View serviceSummaryDetail = getActivity().getLayoutInflater().inflate(R.layout.row_purchase_summary, null, false);
      ((TextView) serviceSummaryDetail.findViewById(R.id.deal_purchase_summary_product_title)).setText(checkout.getServices().get(j).getId());
      ((TextView) serviceSummaryDetail.findViewById(R.id.deal_purchase_summary_item_amount)).setText(checkout.getServices().get(j).getValue());
      servicesContainer.addView(serviceSummaryDetail);
    }
    // Also updates the bottom total line from the checkout just drawn.
    setPromoCodeView(checkout.getPromoCode());
  }

  public void updateSummaryPurchase(Checkout checkout) {
    inflateSummaryPurchaseView(checkout);
  }

  /**
   * A null or empty code shows the have_code placeholder and hides the delete icon; otherwise the
   * code is shown upper-cased, so "spring10" appears as "SPRING10", and the delete icon becomes
   * visible.
   */
  private void setPromoCodeView(String promoCode) {
    if (promoCode == null || promoCode.isEmpty()) {
      promoCodeTextView.setText(getString(R.string.have_code));
      deletePromoCodeImageView.setVisibility(View.GONE);
    } else {
      promoCodeTextView.setText(promoCode.toUpperCase());
      deletePromoCodeImageView.setVisibility(View.VISIBLE);
    }

    // The total is read from the checkout field rather than from a parameter, so it always
    // reflects the activity's current checkout.
    totalCheckoutTextView.setText(getString(R.string.total_with_price,
        Utils.getFormatPrice(getContext(), checkout.getTotalDiscountPurchase(), 2)));
  }

  private void populateView(User user) {

    // The IBAN validator is built before the fields are filled, with the user's stored IBAN as its
    // starting value.
    setUpIBANValidator(user);

    // May switch the selection to CARD when the stored card has an alias.
    setupCreditCardView(user.getCredit_card());

    // Each field is written only when the stored value is non-empty, so missing server data leaves
    // the field as it is.
    if (user.getFullname() != null && !user.getFullname().isEmpty()) {
      userFullNameEditText.setText(user.getFullname());
    }

    if (user.getEmail() != null && !user.getEmail().isEmpty()) {
      userEmailEditText.setText(user.getEmail());
    }

    if (user.getPhone_number() != null && !user.getPhone_number().isEmpty()) {
      userContactNumberEditText.setText(user.getPhone_number());
    }


    if (user.getStreet() != null && !user.getStreet().isEmpty()) {
      userAddressStreetEditText.setText(user.getStreet());
    }

    if (user.getBuilding_number() != null && !user.getBuilding_number().isEmpty()) {
      userAddressNumberEditText.setText(user.getBuilding_number());
    }

    if (user.getFlat() != null && !user.getFlat().isEmpty()) {
      userAddressFloorEditText.setText(user.getFlat());
    }

    if (user.getDoor() != null && !user.getDoor().isEmpty()) {
      userAddressDoorEditText.setText(user.getDoor());
    }

    if (user.getPostal_code() != null && !user.getPostal_code().isEmpty()) {
      userAddressPostalCodeEditText.setText(user.getPostal_code());
    }

    if (user.getCity_name() != null && !user.getCity_name().isEmpty()) {
      userAddressCityEditText.setText(user.getCity_name());
    }

    if ("verticalMooms".equals("verticalBabu")) {
      if (user.getPlace_name() != null && !user.getPlace_name().isEmpty()) {
        userAddressCountyEditText.setText(user.getPlace_name());
      }
    }

    // The stored nationality is first looked up as given, then converted by Utils into a country
    // name; a non-empty name replaces the first lookup. If neither is found the index is -1 and
    // the spinner keeps its default.
    if (user.getNationality() != null && !user.getNationality().isEmpty() && getActivity() != null && !getActivity().isFinishing()) {
      int nationalityPosition = countriesList.indexOf(user.getNationality());
      String nationality = Utils.getCountryNameByCountryCode(getContext(), user.getNationality());

      if (nationality != null && !nationality.equalsIgnoreCase("")) {
        nationalityPosition = countriesList.indexOf(nationality);
      }


      if (nationalityPosition >= 0) {
        userNationalitySpinner.setSelection(nationalityPosition);
      }
    }

    if (user.getBirthday() != null && !user.getBirthday().isEmpty()) {
      userBirthdateTextView.setText(user.getBirthday());
    }

    // A country list from the user's validators replaces the resource-based adapter of the address
    // spinner.
    if (user != null && user.getValidators() != null &&
        user.getValidators().getCountries() != null && getActivity() != null) {
      List<String> countries = user.getValidators().getCountryNameList();
      userAddressCountrySpinner.setVisibility(View.VISIBLE);
      ArrayAdapter nationalityAddressAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_dropdown_item_1line, countries);
      userAddressCountrySpinner.setAdapter(nationalityAddressAdapter);

      // The default country is preselected first, then overridden by the user's stored country
      // name when it is in the list.
      int defaultNationalityPosition = countries.indexOf(getString(R.string.default_country));
      if (defaultNationalityPosition > 0) {
        userAddressCountrySpinner.setSelection(defaultNationalityPosition);
      }

      if (user != null && user.getCountry_name() != null && getActivity() != null && !getActivity().isFinishing()) {
        int countryPosition = countries.indexOf(user.getCountry_name());
        if (countryPosition >= 0) {
          userAddressCountrySpinner.setSelection(countryPosition);
        }
      }
    }
  }

  /**
   * isUserInfoValid is run only for its side effect of copying the form into user; its result is
   * discarded here.
   */
  public User getUser_2() {
    if (user == null) {
      return null;
    } else {
      isUserInfoValid();
      return user;
    }
  }

  /**
   * With an alias the number shows masked, for example alias 1234 becomes "**** **** **** 1234",
   * and CARD is selected; a null card sets NONE.
   */
  public void setupCreditCardView(CreditCard creditCard) {
    if (creditCard != null) {
      if (creditCard.getAlias() != null && !creditCard.getAlias().isEmpty()) {
        cardNumberTextView.setText("**** **** **** " + user.getCredit_card().getAlias());

        setPaymentMethodSelected(Checkout.PaymentMethod.CARD);
      }
      if (creditCard.getCard_type() != null) {
        // Two known card type strings, compared ignoring case, get their own icon; any other type
        // gets the generic card icon.
        if (user.getCredit_card().getCard_type().equalsIgnoreCase("Visa")) {
          cardIcon.setImageResource(R.drawable.visa);
        } else if (user.getCredit_card().getCard_type().equalsIgnoreCase("MasterCard")) {
          cardIcon.setImageResource(R.drawable.mastercard);
        } else {
          cardIcon.setImageResource(R.drawable.credit_card);
        }
      }
    } else {
      setPaymentMethodSelected(Checkout.PaymentMethod.NONE);
    }
  }

  /**
   * Day and month are zero-padded to two digits, so day 7 becomes 07, and the text is built as
   * day-month-year.
   */
  public void setBirthDate(String year, String month, String day) {

    if (day.length() == 1) {
      day = "0" + day;
    }

    if (month.length() == 1) {
      month = "0" + month;
    }

    userBirthdateTextView.setText(day + "-" + month + "-" + year);
    // Copies the new text into the user and clears the field's error.
    isBirthDateValid(user);
  }

  /**
   * Returns false without a user. Otherwise it copies every field into the user while checking,
   * keeps going after a failure so every invalid field shows its error at once, and returns the
   * combined result.
   */
  public boolean isUserInfoValid() {
    if (user == null) {
      return false;
    }

    boolean isFormValid = true;

    // This list only serves to clear old errors before checking; unlike the hint list in setupView
    // it also includes floor and door.
    EditText[] allEditTexts = new EditText[] {
        userFullNameEditText,
        userEmailEditText,
        userContactNumberEditText,
        userAddressStreetEditText,
        userAddressNumberEditText,
        userAddressFloorEditText,
        userAddressDoorEditText,
        userAddressPostalCodeEditText,
        userAddressCityEditText
    };

    if ("verticalMooms".equals("verticalBabu")) {
      allEditTexts = new EditText[] {
          userFullNameEditText,
          userEmailEditText,
          userContactNumberEditText,
          userAddressStreetEditText,
          userAddressNumberEditText,
          userAddressPostalCodeEditText,
          userAddressCityEditText,
          userAddressCountyEditText
      };
    }

    for (EditText editText : allEditTexts) {
      editText.setError(null);
    }
    // The IBAN is copied in both modes, but its validity is only checked in profile mode.
    user.setBank_acc_iban(ibanValidator.getValue());

    // Profile mode needs a valid IBAN and shows an error on the bank field; purchase mode needs a
    // selected payment method and fails with no field error when it is NONE.
    if (checkout == null || !checkout.isProceedToCheckout()) {
      if (ibanValidator != null && !ibanValidator.isValid()) {
        isFormValid = false;
        bankAccountEditText.setError(getString(R.string.invalid_bank_account));
      }
    } else {
      Checkout.PaymentMethod method = checkout.getPaymentMethodSelected();

      if (method == Checkout.PaymentMethod.NONE) {
        isFormValid = false;
      }
    }

    String userName = userFullNameEditText.getText().toString();
    // The whole name is stored first and replaced by the split parts below when it contains a
    // space.
    user.setFirst_name(userName);
    if (userName.isEmpty()) {
      isFormValid = false;
      userFullNameEditText.setError(getString(R.string.required_field));
    } else {
      // The name is split at the first space only. For example, "Ana Maria Lopez" gives first name
      // "Ana" and last name "Maria Lopez". A name with no space is rejected.
      if (userName.contains(" ")) {
        user.setFirst_name(userName.substring(0, userName.indexOf(" ")));
        user.setLast_name(userName.substring(userName.indexOf(" ") + 1));
      } else {
        isFormValid = false;
        userFullNameEditText.setError(getString(R.string.invalid_fullname));
      }
    }

    // Email, phone, street, number, postal code and city are required: each is stored even when
    // empty, and an empty value sets a required-field error.
    user.setEmail(userEmailEditText.getText().toString());
    if (user.getEmail().isEmpty()) {
      isFormValid = false;
      userEmailEditText.setError(getString(R.string.required_field));
    }

    user.setPhone_number(userContactNumberEditText.getText().toString());
    if (user.getPhone_number().isEmpty()) {
      isFormValid = false;
      userContactNumberEditText.setError(getString(R.string.required_field));
    }

    user.setStreet(userAddressStreetEditText.getText().toString());
    if (user.getStreet().isEmpty()) {
      isFormValid = false;
      userAddressStreetEditText.setError(getString(R.string.required_field));
    }

    user.setBuilding_number(userAddressNumberEditText.getText().toString());
    if (user.getBuilding_number().isEmpty()) {
      isFormValid = false;
      userAddressNumberEditText.setError(getString(R.string.required_field));
    }

    // Floor and door are optional and copied without any check.
    user.setFlat(userAddressFloorEditText.getText().toString());
    user.setDoor(userAddressDoorEditText.getText().toString());

    user.setPostal_code(userAddressPostalCodeEditText.getText().toString());
    if (user.getPostal_code().isEmpty()) {
      isFormValid = false;
      userAddressPostalCodeEditText.setError(getString(R.string.required_field));
    }

    user.setCity_name(userAddressCityEditText.getText().toString());
    if (user.getCity_name().isEmpty()) {
      isFormValid = false;
      userAddressCityEditText.setError(getString(R.string.required_field));
    }

    if ("verticalMooms".equals("verticalBabu")) {
      user.setPlace_name(userAddressCountyEditText.getText().toString());
      if (user.getPlace_name().isEmpty()) {
        isFormValid = false;
        userAddressCountyEditText.setError(getString(R.string.required_field));
      }
    }

    // The nationality spinner position indexes countriesList, and the name found is converted to a
    // country code for the user.
    int i = userNationalitySpinner.getSelectedItemPosition();

    String nationality = "";
    if (countriesList != null && countriesList.size() > 0 &&
        i < countriesList.size()) {
      nationality = countriesList.get(i);
    }

    nationality = Utils.getCountryCodeByCountryName(getContext(), nationality);

    user.setNationality(nationality);
    // An empty nationality makes the form invalid without setting any field error.
    if (user.getNationality().isEmpty()) {
      isFormValid = false;
    }

    // The address country comes from the validator list when it exists and the position is in
    // range, otherwise from countriesList.
    i = userAddressCountrySpinner.getSelectedItemPosition();
    String countryName = "";
    if (user.getValidators() != null && user.getValidators().getCountries() != null &&
        i>=0 && user.getValidators().getCountries().size() > 0 &&
        i<user.getValidators().getCountries().size()) {
      countryName = (String) user.getValidators().getCountryNameList().get(i);
    } else {
      if (countriesList != null && countriesList.size() > 0 &&
          i < countriesList.size() && i>=0) {
        countryName = countriesList.get(i);
      }
    }

    user.setCountry_name(countryName);

    // The country code is set only when the validators have countries and give a code for the
    // name; otherwise the user keeps the previous code.
    if (user.getValidators() != null && user.getValidators().getCountries() != null) {
      String countryCode = user.getValidators().getCountryCodeByCountryName(countryName);

      if (countryCode != null) {
        user.setCountry_code(countryCode);
      }
    }

    // The birth date check sits left of &&, so it always runs and shows its error even when other
    // fields already failed.
    return isBirthDateValid(user) && isFormValid;
  }

  /**
   * Clears the old error and copies the shown text into the user; an empty text sets the
   * required-field error and returns false, and a null user always returns true.
   */
  public boolean isBirthDateValid(User user) {
    userBirthdateTextView.setError(null);
    if (user != null) {
      user.setBirthday(userBirthdateTextView.getText().toString());
    }

    if (user != null && user.getBirthday().isEmpty()) {
      userBirthdateTextView.setError(getString(R.string.required_field));
      return false;
    } else {
      return true;
    }
  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {
  }

  @Override
  public void afterTextChanged(Editable s) {
  }

  private void setUpIBANValidator(User user) {
    String iban = "";
    // With a stored IBAN, the previous validator's watcher and all filters are removed before
    // setText, so the stored value is written without being passed through them.
    if (user.getBank_acc_iban() != null && !user.getBank_acc_iban().isEmpty()) {
      iban = user.getBank_acc_iban();
      bankAccountEditText.removeTextChangedListener(ibanValidator);
      bankAccountEditText.setFilters(new InputFilter[0]); // remove the filters
      bankAccountEditText.setText(iban);
      bankAccountEditText.setSelection(bankAccountEditText.getText().length()); //move the cursor to the final position
    }

    // A pattern from the user's validators is given to the new validator when present; otherwise
    // the validator is built from the value alone.
    if (user != null && user.getValidators() != null && user.getValidators().getIban() != null) {
      ibanValidator = new IBANValidator(iban, user.getValidators().getIban());
    } else {
      ibanValidator = new IBANValidator(iban);
    }
    bankAccountEditText.addTextChangedListener(ibanValidator);
    bankAccountEditText.addTextChangedListener(this);
    // Replaces all filters with the new validator, so no other input filter stays on the bank
    // field.
    bankAccountEditText.setFilters(new InputFilter[] { ibanValidator });
  }

  @OnClick(R.id.activity_checkout_pay_button)
  public void onPayButtonClick() {
    // The pay button and the save menu share the same save path.
    saveUser();
  }

  public void saveUser() {
    // Only a valid form is sent; the presenter answers with saveUserSuccessfuly or onError, and an
    // invalid form only shows a toast next to the field errors.
    if (isUserInfoValid()) {
      User user = getUser_2();
      presenter.saveUser(user);
    } else {
      Toast.makeText(CheckoutActivity.this, R.string.incomplete_info, Toast.LENGTH_LONG).show();
    }
  }

  public void aplazamePaymentSelected() {
    // Selects the method first so the summary and pay button update, then tracks the choice with
    // checkout fallbacks.
    setPaymentMethodSelected(Checkout.PaymentMethod.APLAZAME);

    String title = (checkout != null) ? checkout.getProductTitle() : "";
    int numItems = (checkout != null && checkout.getProductTitles() != null) ? checkout.getProductTitles().length : 1;
    TrackManager.event(R.string.event_aplazame_payment_selected, this,
      "price", (checkout != null) ? checkout.getTotalDiscountPurchase() : "",
      "title", title,
      "item_id", (checkout != null) ? checkout.getCheckoutId() : "",
      "num_items", String.valueOf(numItems),
      "currency", getString(R.string.currency),
      "store", "marketplace");
  }

  public void cetelemPaymentSelected() {
    // Same steps as the other financing choice, with its own tracking event.
    setPaymentMethodSelected(Checkout.PaymentMethod.CETELEM);

    String title = (checkout != null) ? checkout.getProductTitle() : "";
    int numItems = (checkout != null && checkout.getProductTitles() != null) ? checkout.getProductTitles().length : 1;
    TrackManager.event(R.string.event_cetelem_payment_selected, this,
        "price", (checkout != null) ? checkout.getTotalDiscountPurchase() : "",
        "title", title,
        "item_id", (checkout != null) ? checkout.getCheckoutId() : "",
        "num_items", String.valueOf(numItems),
        "currency", getString(R.string.currency),
        "store", "marketplace");
  }

  public void setPaymentMethodSelected(Checkout.PaymentMethod paymentMethod) {
    // The checkout records the method and recomputes its total for it before the summary is
    // redrawn, so the shown total always matches the selected method's fees.
    checkout.setPaymentMethodSelected(paymentMethod);
    checkout.updateTotalByPaymentMethodSelected();
    updateSummaryPurchase(checkout);

    // Each case leaves at most one info container visible and one radio checked; card sets the pay
    // label, both financing methods set the finance-now label.
    switch(paymentMethod) {
      case CARD:
        cardInfoContainer.setVisibility(View.VISIBLE);
        cardRadioButton.setChecked(true);
        aplazemeInfoContainer.setVisibility(View.GONE);
        aplazameRadioButton.setChecked(false);
        cetelemInfoContainer.setVisibility(View.GONE);
        cetelemRadioButton.setChecked(false);
        setPayButtonState(true);
        payButton.setText(getString(R.string.pay));
        break;
      case APLAZAME:
        cardInfoContainer.setVisibility(View.GONE);
        cardRadioButton.setChecked(false);
        aplazemeInfoContainer.setVisibility(View.VISIBLE);
        aplazameRadioButton.setChecked(true);
        cetelemInfoContainer.setVisibility(View.GONE);
        cetelemRadioButton.setChecked(false);
        setPayButtonState(true);
        payButton.setText(getString(R.string.finance_now));
        break;
      case CETELEM:
        cardInfoContainer.setVisibility(View.GONE);
        cardRadioButton.setChecked(false);
        aplazemeInfoContainer.setVisibility(View.GONE);
        aplazameRadioButton.setChecked(false);
        cetelemInfoContainer.setVisibility(View.VISIBLE);
        cetelemRadioButton.setChecked(true);
        setPayButtonState(true);
        payButton.setText(getString(R.string.finance_now));
        break;
      // NONE disables the pay button and leaves its text as it was.
      case NONE:
        cardInfoContainer.setVisibility(View.GONE);
        cardRadioButton.setChecked(false);
        aplazemeInfoContainer.setVisibility(View.GONE);
        aplazameRadioButton.setChecked(false);
        cetelemInfoContainer.setVisibility(View.GONE);
        cetelemRadioButton.setChecked(false);
        setPayButtonState(false);
    }
  }

  public void showAplazamePendingPurchaseMessage() {

    // Confirming the pending message goes straight to the profile screen with the invoice.
    Utils.promtMessage(this, getString(R.string.aplazame_pending_result),
        (dialog, view, which) -> {
          if (which == 0) {
            launchProfileWithPurchaseInvoice();
          }
        });
  }

  @Override
  public void showCetelemPendingPurchaseMessage() {
    // Same flow as the other pending message, with the financing method's own text.
    Utils.promtMessage(this, getString(R.string.cetelem_pending_result),
        (dialog, view, which) -> {
          if (which == 0) {
            launchProfileWithPurchaseInvoice();
          }
        });
  }

  @Override
  public void showCetelemFailPurchaseMessage() {
    showFailPurchaseMessage(getString(R.string.cetelem_ko_result));
  }

  @Override
  public void showDefaultFailPurchaseMessage() {
    showFailPurchaseMessage(getString(R.string.error_general_message));
  }

  /**
   * Confirming a failure dismisses the dialog and leaves through onBackPressed, which reports
   * RESULT_CANCELED.
   */
  public void showFailPurchaseMessage(String message) {
    Utils.promtMessage(this, message,
        (dialog, view, which) -> {
          if (which == 0) {
            dialog.dismiss();
            onBackPressed();
          }
        });
  }

  private void launchProfileWithPurchaseInvoice() {
    Intent intent = new Intent(this, NavigationDrawerActivity.class);
    // The purchase id and referrer extras go to the main screen so it can open the invoice for
    // this checkout.
    intent.putExtra("com.landeto.bkie.EXTRAS_PURCHASE_ID", checkout.getCheckoutId());
    intent.putExtra("com.landeto.bkie.MENU_REFERRER", "com.landeto.bkie.MENU_REFERRER_PRODUCT_PURCHASE");
    // NEW_TASK with CLEAR_TASK drops the whole back stack, so back from the profile screen cannot
    // return to this checkout.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    startActivity(intent);
    finish();
  }
}

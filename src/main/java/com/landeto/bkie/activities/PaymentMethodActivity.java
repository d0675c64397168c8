/*
 * Lets the user review a stored credit card or enter a new one, and hands the data to a
 * PaymentMethodPresenter held in a static field. onCreate builds that presenter from the intent's
 * full name and card extras. The nested fragments are static classes, and they reach the presenter
 * through that same field to flip to the entry form or start a card scan. The entry fragment
 * validates the number, expiry and CVV as they are typed, colors invalid input and moves focus to
 * the next empty field. A scan result arrives in onActivityResult, is formatted and is sent to the
 * presenter to fill the form; the save menu item asks the presenter to save.
 */
package com.landeto.bkie.activities;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.DateKeyListener;
import android.text.method.DigitsKeyListener;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.landeto.bkie.R;
import com.landeto.bkie.presenter.PaymentMethodPresenter;
import com.landeto.bkie.tracking.TrackManager;
import com.landeto.bkie.utils.CardNumberValidator;
import com.landeto.bkie.utils.ExpiracyValidator;
import com.landeto.bkie.utils.FixedLengthValidator;
import com.landeto.bkie.utils.Utils;
import com.landeto.bkie.view.base.activity.BaseActivity;
import com.zalneto.domain.models.CreditCard;

import io.card.payment.CardType;
import io.card.payment.ui.Appearance;

public class PaymentMethodActivity extends BaseActivity {

    /**
     * Static so the nested static fragments can call it without an activity reference; each
     * onCreate replaces it, so it points to the presenter of the most recently created activity.
     */
    public static PaymentMethodPresenter presenter;

    /**
     * The only request code onActivityResult treats as a card scan; results with any other code
     * are ignored.
     */
    public static final int EXTRA_SCAN_CREDIT_CARD_RESULT = 152;

    /**
     * The request code comes from the caller and is returned with the result; the card and full
     * name travel as extras that onCreate reads back.
     */
    public static void start(Activity activity, String userFullname, CreditCard creditCard, int result) {
        Intent intent = new Intent(activity, PaymentMethodActivity.class);
        intent.putExtra("credit_card", creditCard);
        intent.putExtra("user_fullname", userFullname);
        activity.startActivityForResult(intent, result);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment_method);
        // Runs after setContentView, so the inflated layout already exists.
        initView();
        setToolbarBackButton();
        setToolbarTitle(getString(R.string.title_activity_shop_payment_method));
        // Sets the fullscreen flag in both the flag value and the mask, so the window hides the
        // status bar.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        Utils.setUpStatusBarWithStyle(this, R.style.Verticals_Colors_statusBar);

        // The card extra is read as Serializable to match how start stores it; when it is missing
        // the cast gives null.
        presenter = new PaymentMethodPresenter(this, getIntent().getStringExtra("user_fullname"), (CreditCard) getIntent().getSerializableExtra("credit_card"));

        TrackManager.screen(R.string.tracking_screen_payment_method, this);
    }


    /**
     * Fragment for the non-editable card information
     * Information displayed: Type and last 4 digits.
     * Has an action button to start editing card info.
     */
    public static class CardFragment extends Fragment implements View.OnClickListener {
        /**
         * Argument key under which newInstance stores the card and onCreate reads it back.
         */
        private static final String ARG_CARD = "credit_card";

        private CreditCard mCard;

        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param creditCard : Param for initial card info.
         * @return A new instance of fragment.
         */
        public static CardFragment newInstance(CreditCard creditCard) {
            // The card travels through the arguments Bundle rather than a field.
            CardFragment fragment = new CardFragment();
            Bundle args = new Bundle();
            args.putSerializable(ARG_CARD, creditCard); // Currently its the only param
            fragment.setArguments(args);
            return fragment;
        }

        public CardFragment() {
            // Required empty public constructor
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Arguments exist only when the fragment was built through newInstance; otherwise
            // mCard stays null.
            if (getArguments() != null) {
                mCard = (CreditCard) getArguments().getSerializable(ARG_CARD);
            }
        }


        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            View view = inflater.inflate(R.layout.fragment_payment_card, container, false);

            ImageView cardIcon = (ImageView) view.findViewById(R.id.shop_payment_card_type_image);

            // Needs a non-null mCard and card type. The type is matched ignoring case, and
            // anything other than Visa or MasterCard, such as "Amex", gets the default icon.
            if (mCard.getCard_type().equalsIgnoreCase("Visa")) {
                cardIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.visa));
            } else if (mCard.getCard_type().equalsIgnoreCase("MasterCard")) {
                cardIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mastercard));
            } else {
                cardIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.default_card));
            }

            TextView cardNumber = (TextView) view.findViewById(R.id.shop_payment_card_number);
            // Only the alias is shown after three masked groups; alias "4242" displays as "****
            // **** **** 4242".
            cardNumber.setText("**** **** **** " + mCard.getAlias());

            TextView popUpButton = (TextView) view.findViewById(R.id.shop_payment_other_card);
            String popUpButtonString = popUpButton.getText().toString();
            SpannableString spannableString = new SpannableString(popUpButtonString);
            // The underline spans the whole label, from index 0 to its length.
            spannableString.setSpan(new UnderlineSpan(), 0, popUpButtonString.length(), 0);
            popUpButton.setText(spannableString);
            popUpButton.setOnClickListener(this);

            return view;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shop_payment_other_card:
                    // Goes through the activity's static presenter to switch to the editable form.
                    presenter.flipCard();
                    break;

                default:
                    break;
            }
        }
    }

    /**
     * This fragment will be used as the editable form for each credit card info.
     * It will display information about the card and validate it.
     */
    public static class NewCardFragment extends Fragment implements TextWatcher, View.OnClickListener {
        /**
         * First view id handed out by setUpValidators; advanceToNextEmptyField also starts its
         * scan here, so both must use the same base.
         */
        private static final int editTextIdBase = 100;

        /**
         * View for display the icon from card type.
         */
        public ImageView cardTypeIcon;

        /**
         * EditTexts for the card number, expiration date, CVV and full name.
         */
        public EditText cardNumber, cardExpiracy, cardCvv, fullname;

        private FixedLengthValidator cvvValidator;
        private ExpiracyValidator expiracyValidator;
        private CardNumberValidator numberValidator;

        /**
         * Next id to assign; the four fields end up with ids 100, 101, 102 and 103 in setup order.
         */
        private int editTextIdCounter = editTextIdBase;
        String userFullname;

        View view;

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            if (getArguments() != null) {
                // Falls back to an empty string when the arguments lack the key.
                userFullname = getArguments().getString("user_fullname", "");
            }
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            // Inflate the layout for this fragment
            view = inflater.inflate(R.layout.fragment_payment_new_card, container, false);

            cardTypeIcon = (ImageView) view.findViewById(R.id.shop_payment_new_card_type_icon);
            cardNumber = (EditText) view.findViewById(R.id.shop_payment_new_card_number);
            cardExpiracy = (EditText) view.findViewById(R.id.shop_payment_new_card_expiry);
            cardCvv = (EditText) view.findViewById(R.id.shop_payment_new_card_cvv);
            fullname = (EditText) view.findViewById(R.id.shop_payment_new_full_name);
            fullname.setText(userFullname);

            LinearLayout scanContainer = (LinearLayout) view.findViewById(R.id.shop_payment_scan_card_container);
            scanContainer.setOnClickListener(this);

            // Must run after the EditTexts are looked up, since it replaces their ids and attaches
            // listeners to them.
            setUpValidators();
            return view;
        }


        /**
         * Method to set up validators for the input fields.
         */
        private void setUpValidators() {
            numberValidator = new CardNumberValidator();
            // The order of these setId calls decides the focus order: number, then expiry, CVV and
            // full name.
            cardNumber.setId(editTextIdCounter++);
            cardNumber.addTextChangedListener(numberValidator);
            cardNumber.addTextChangedListener(this);
            // The digits filter runs first and the validator second, so the validator only sees
            // text the digits filter has let through.
            InputFilter[] cardNumberFilters = new InputFilter[2];
            cardNumberFilters[0] = new DigitsKeyListener();
            cardNumberFilters[1] = numberValidator;
            cardNumber.setFilters(cardNumberFilters);

            expiracyValidator = new ExpiracyValidator();
            cardExpiracy.setId(editTextIdCounter++);
            cardExpiracy.addTextChangedListener(expiracyValidator);
            cardExpiracy.addTextChangedListener(this);
            InputFilter[] dayFilters = new InputFilter[2];
            dayFilters[0] = new DateKeyListener();
            dayFilters[1] = expiracyValidator;
            cardExpiracy.setFilters(dayFilters);

            // The CVV is treated as exactly 3 digits.
            cvvValidator = new FixedLengthValidator(3);
            cardCvv.setId(editTextIdCounter++);
            InputFilter[] cvvFilters = new InputFilter[2];
            cvvFilters[0] = new DigitsKeyListener();
            cvvFilters[1] = cvvValidator;
            cardCvv.setFilters(cvvFilters);
            cardCvv.addTextChangedListener(cvvValidator);
            cardCvv.addTextChangedListener(this);
            // The full name gets an id so focus can reach it, but it has no validator or watcher;
            // it is only checked in validateNewCardInfo.
            fullname.setId(editTextIdCounter++);
        }


        public void setUpCardInfo(String number, String expirationDate, String cvv) {
            // setText fires the text watchers, so filled-in values are validated, colored and may
            // move focus just like typed ones.
            cardNumber.setText(number);
            cardExpiracy.setText(expirationDate);
            cardCvv.setText(cvv);
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public void afterTextChanged(Editable s) {
            // Finds the changed field by comparing the Editable instance with each field's text;
            // the full name is not watched here, so it never matches.
            if (cardNumber != null
                    && s == cardNumber.getText()) { // Change color if the text changed is on the card number.
                // The validator was added as a watcher before this fragment, so it is notified
                // first when the number changes.
                CardType cardType = CardType.fromCardNumber(numberValidator.getValue());

                if (cardType.name.equalsIgnoreCase("Visa")) {
                    cardTypeIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.visa));
                } else if (cardType.name.equalsIgnoreCase("MasterCard")) {
                    cardTypeIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.mastercard));
                } else {
                    cardTypeIcon.setImageDrawable(getActivity().getResources().getDrawable(R.drawable.default_card));
                }

                // Each branch follows the same rule: below full length the text uses the default
                // color; at full length, invalid input turns the error color, while valid input
                // resets the color and moves focus on.
                if (numberValidator.hasFullLength()) {
                    if (!numberValidator.isValid())
                        cardNumber.setTextColor(Appearance.TEXT_COLOR_ERROR);
                    else {
                        // Correct input so change default color
                        setDefaultColor(cardNumber);
                        advanceToNextEmptyField();
                    }
                } else {
                    // Not full length so change to default color
                    setDefaultColor(cardNumber);
                }
            } else if (cardExpiracy != null
                    && s == cardExpiracy.getText()) {
                if (expiracyValidator.hasFullLength()) {
                    if (!expiracyValidator.isValid())
                        cardExpiracy.setTextColor(Appearance.TEXT_COLOR_ERROR);
                    else {
                        setDefaultColor(cardExpiracy);
                        advanceToNextEmptyField();
                    }
                } else {
                    setDefaultColor(cardExpiracy);
                }
            } else if (cardCvv != null
                    && s == cardCvv.getText()) {
                if (cvvValidator.hasFullLength()) {
                    if (!cvvValidator.isValid())
                        cardCvv.setTextColor(Appearance.TEXT_COLOR_ERROR);
                    else {
                        setDefaultColor(cardCvv);
                        advanceToNextEmptyField();
                    }
                } else {
                    setDefaultColor(cardCvv);
                }
            }
        }

        /**
         * Looks up ids 100, 101 and onward until no view has the id, and focuses the first empty
         * field that accepts focus. With the number and expiry filled and the CVV empty, it stops
         * at 102. It returns null when every field is filled; callers here ignore the result.
         */
        private EditText advanceToNextEmptyField() {
            int idCounter = editTextIdBase;
            EditText editText = null;
            while (true) {
                editText = (EditText) view.findViewById(idCounter++);

                if (editText == null)
                    break;
                if (editText.getText().length() == 0) {
                    // If the field refuses focus, the scan goes on to the next id.
                    if (editText.requestFocus())
                        return editText;
                }
            }

            return null;
        }

        private void setDefaultColor(EditText editText) {
            // The default text color used whenever a field is not shown as an error.
            editText.setTextColor(getResources().getColor(R.color.gray20));
        }

        /**
         * Checks the number, expiry, CVV and full name in that order and stops at the first
         * failure, so at most one toast is shown per call.
         */
        public boolean validateNewCardInfo() {
            if (!numberValidator.isValid()) {
                Utils.showToast(getActivity().getApplicationContext(), getActivity().getString(R.string.missing_card_number_error));
                return false;
            }
            if (!expiracyValidator.isValid()) {
                Utils.showToast(getActivity().getApplicationContext(), getActivity().getString(R.string.missing_card_expiry_error));
                return false;
            }
            if (!cvvValidator.isValid()) {
                Utils.showToast(getActivity().getApplicationContext(), getActivity().getString(R.string.missing_card_cvv_error));
                return false;
            }
            // The full name only has to be non-empty; its content is not otherwise checked.
            if (TextUtils.isEmpty(fullname.getText())) {
                Utils.showToast(getActivity().getApplicationContext(), getActivity().getString(R.string.missing_card_fullname_error));
                return false;
            } else {
                return true;
            }
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.shop_payment_scan_card_container:
                    onScanPress(v);
                    break;
            }
        }

        /**
         * Delegates to the activity's static presenter; the pressed view is not used.
         */
        public void onScanPress(View pressed) {
            presenter.onScanPress();
        }

        public String getCardNumber() {
            return cardNumber.getText().toString();
        }

        public String getCardExpiry() {
            return cardExpiracy.getText().toString();
        }

        /**
         * Reads the month the validator stored, not a fresh parse of the field text.
         */
        public String getCardExpiracyMonth() {
            return String.valueOf(expiracyValidator.month);
        }

        public String getCardExpiracyYear() {
            return String.valueOf(expiracyValidator.year);
        }

        public EditText getFullname() {
            return fullname;
        }

        public String getCardCvv() {
            return cardCvv.getText().toString();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Save appears only when the presenter reports a new card; if that flag changes later, the
        // menu changes only when it is rebuilt.
        if (presenter.hasNewCard)
            getMenuInflater().inflate(R.menu.save_menu, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.save_menu_button:
                TrackManager.event(R.string.event_intention_save_card, PaymentMethodActivity.this);
                // Validation and saving are left to the presenter.
                presenter.saveCard();
                return true;
            case android.R.id.home:
                // The Up button reports a cancel to the caller.
                setResult(Activity.RESULT_CANCELED);
                finish();
                return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Requires the scan request code, non-null data and the scan result extra; anything else
        // is ignored.
        if (requestCode == EXTRA_SCAN_CREDIT_CARD_RESULT && data != null && data.hasExtra("io.card.payment.scanResult")) {
            io.card.payment.CreditCard scanResult = (io.card.payment.CreditCard) data.getParcelableExtra("io.card.payment.scanResult");
            String resultStr = "Card Number: " + scanResult.getRedactedCardNumber() + "\n";

            if (scanResult.isExpiryValid()) {
                resultStr += "Expiration Date: " + scanResult.expiryMonth + "/" + scanResult.expiryYear + "\n";
            }

            if (scanResult.cvv != null) {
                // Never log or display a CVV
                resultStr += "CVV has " + scanResult.cvv.length() + " digits.\n";
            }

            if (scanResult.postalCode != null) {
                resultStr += "Postal Code: " + scanResult.postalCode + "\n";
            }

            // Unlike the redacted form above, this keeps the full number, formatted.
            String cardNumber = scanResult.getFormattedCardNumber();
            // The month is zero-padded and the year keeps the characters after its first two. For
            // example, month 7 and year 2025 give "07/25". A year with fewer than three digits
            // leaves the expiry empty.
            String cardExpiracy = String.valueOf(scanResult.expiryYear).length() > 2
                    ? (scanResult.expiryMonth < 10 ? "0" + scanResult.expiryMonth : String.valueOf(scanResult.expiryMonth)) + "/" + String.valueOf(scanResult.expiryYear).substring(2)
                    : "";
            // May be null when the scan did not capture a CVV.
            String cardCvv = scanResult.cvv;
            // Hands the values to the presenter to fill the new-card form, where setting the text
            // triggers the same validation as typing.
            presenter.setUpCardInfo(cardNumber, cardExpiracy, cardCvv);
        }
    }
}

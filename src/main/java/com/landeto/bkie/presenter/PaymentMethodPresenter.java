/*
 * Drives a payment-card screen. On construction it places, in the activity's card container,
 * either a fragment showing an existing card or a form fragment for a new card. The form fragment
 * is created lazily once and shared by flipCard, setUpCardInfo and saveCard, and hasNewCard
 * records that the form is in use. saveCard builds a CreditCard from the form and returns it as
 * the activity result. onScanPress launches the card.io scanner, and its result goes back to the
 * activity.
 */
package com.landeto.bkie.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.landeto.bkie.R;
import com.landeto.bkie.activities.PaymentMethodActivity;
import com.landeto.bkie.activities.PaymentMethodActivity.NewCardFragment;
import com.zalneto.domain.models.CreditCard;

import io.card.payment.CardIOActivity;
import io.card.payment.CardType;

public class PaymentMethodPresenter
{
    public static final String RESULT_ACTION_OBJECT_KEY = "credit_card";
    PaymentMethodActivity activity;
    NewCardFragment newCardFragment;
    /**
     * Set whenever the form is placed or flipped in. saveCard does nothing while it is false.
     */
    public boolean hasNewCard = false;

    public PaymentMethodPresenter(PaymentMethodActivity view, String userFullname, CreditCard creditCard)
    {
        activity = view;
        loadView(userFullname, creditCard);
    }

    private void loadView(String userFullname, CreditCard creditCard)
    {
        // A card counts as existing only when it is non-null and has a non-empty alias. Otherwise
        // the form is shown and gets the user's full name as the "user_fullname" argument.
        if(validCardInfo(creditCard))
        {

            activity.getFragmentManager()
                    .beginTransaction()
                    .add(R.id.shop_payment_card_container, PaymentMethodActivity.CardFragment.newInstance(creditCard))
                    .commit();
        }
        else
        {
            hasNewCard = true;
            // This local shadows the field, but getNewCardFragment has already stored the same
            // instance in the field, so later calls reuse it.
            NewCardFragment newCardFragment = getNewCardFragment();

            Bundle args = new Bundle();
            args.putString("user_fullname", userFullname);
            newCardFragment.setArguments(args);

            activity.getFragmentManager()
                    .beginTransaction()
                    .add(R.id.shop_payment_card_container, newCardFragment)
                    .commit();
        }
    }

    private boolean validCardInfo(CreditCard creditCard)
    {
        return ((creditCard != null) && (creditCard.getAlias() != null) && !creditCard.getAlias().isEmpty());
    }

    public NewCardFragment getNewCardFragment()
    {
        if(newCardFragment == null)
        {
            newCardFragment = new NewCardFragment();
        }

        return newCardFragment;
    }

    /**
     * Replaces the shown card with the form using flip animations. The change is added to the back
     * stack so Back returns to the previous card, and invalidateOptionsMenu makes the menu be
     * prepared again.
     */
    public void flipCard()
    {
        hasNewCard = true;
        activity.invalidateOptionsMenu();
        activity.getFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.card_flip_right_in, R.anim.card_flip_right_out, R.anim.card_flip_left_in, R.anim.card_flip_left_out)
                .replace(R.id.shop_payment_card_container, getNewCardFragment())
                .addToBackStack(null)
                .commit();
    }

    public void setUpCardInfo(String numero, String mes, String anio)
    {
        getNewCardFragment().setUpCardInfo(numero, mes, anio);
    }

    /**
     * Needs the form to exist and hasNewCard to be set. It does nothing when validateNewCardInfo
     * fails. The card type string comes from card.io's CardType detection on the card number.
     */
    public void saveCard()
    {
        if(newCardFragment != null && hasNewCard)
        {
            if(newCardFragment.validateNewCardInfo())
            {
                // Create new CreditCard object
                CreditCard creditCard = new CreditCard(newCardFragment.getCardNumber(),
                        newCardFragment.getCardExpiracyMonth(),
                        newCardFragment.getCardExpiracyYear(),
                        newCardFragment.getCardCvv(),
                        CardType.fromCardNumber(newCardFragment.getCardNumber()).toString());

                // The card goes back under RESULT_ACTION_OBJECT_KEY with RESULT_OK, and then the
                // activity closes.
                Intent shopIntent = new Intent("com.landeto.bkie.shoppaymentmethod.RESULT_ACTION");
                shopIntent.putExtra(RESULT_ACTION_OBJECT_KEY, creditCard);
                activity.setResult(Activity.RESULT_OK, shopIntent);

                activity.finish();
            }
        }
    }

    /**
     * Asks card.io to require the expiry date and CVV but not a postal code. 152 is the request
     * code the activity's result handler receives.
     */
    public void onScanPress()
    {
        Intent scanIntent = new Intent(activity, CardIOActivity.class);

        // Customize their info
        scanIntent.putExtra("io.card.payment.requireExpiry", true);
        scanIntent.putExtra("io.card.payment.requireCVV", true);
        scanIntent.putExtra("io.card.payment.requirePostalCode", false);

        activity.startActivityForResult(scanIntent, 152);
    }
}

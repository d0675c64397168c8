/*
 * Registers a credit card with the MangoPay SDK and exposes the result as an Observable that emits
 * the card registration id. Nothing runs until subscription, and each subscription builds and
 * starts a new registration from the tokenization keys and card data.
 */
package com.zalneto.data.payment;

import android.content.Context;

import com.zalneto.domain.entities.CreditCardEntity;
import com.zalneto.domain.entities.TokenizationCardKeysEntity;
import com.mangopay.android.sdk.Callback;
import com.mangopay.android.sdk.MangoPayBuilder;
import com.mangopay.android.sdk.model.exception.MangoException;

import rx.Observable;

public class MangoPayKit {

    /**
     * The keys and card entities are read inside the subscribe lambda, so the values they hold at
     * subscription time are the ones sent.
     */
    public static Observable<String> cardRegistration(Context context, TokenizationCardKeysEntity tokenizationCardKeysEntity, CreditCardEntity creditCardEntity) {
        return Observable.create(subscriber -> {
            new MangoPayBuilder(context)
                    .baseURL("dummy field")
                    .clientId("dummy field")
                    .accessKey(tokenizationCardKeysEntity.getDealAccessKey())
                    .cardRegistrationURL(tokenizationCardKeysEntity.getDealRegistrationUrl())
                    .preregistrationData(tokenizationCardKeysEntity.getDealPreregData())
                    .cardPreregistrationId(tokenizationCardKeysEntity.getDealPreregId())
                    .cardNumber(creditCardEntity.getCardNumber())
                    .cardExpirationMonth(Integer.parseInt(creditCardEntity.getExpiryMonth()))
                    .cardExpirationYear(Integer.parseInt(creditCardEntity.getExpiryYear()))
                    .cardCvx(creditCardEntity.getCardCvv())
                    .callback(new Callback() {
                        @Override
                        public void success(String cardRegistrationId) {
                            // The SDK's id is emitted once, then the stream completes.
                            subscriber.onNext(cardRegistrationId);
                            subscriber.onCompleted();
                        }

                        @Override
                        public void failure(MangoException e) {
                            subscriber.onError(e);
                            subscriber.onCompleted();
                        }
                    }).start();
        });
    }
}

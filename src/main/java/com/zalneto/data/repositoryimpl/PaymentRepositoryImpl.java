/*
 * Gives the domain layer card tokenization and Aplazame checks. tokenizeCard hands the stored
 * Context, the tokenization keys and the card to the static MangoPayKit.cardRegistration.
 * Availability and header lookups go to the injected AplazameKit.
 */
package com.zalneto.data.repositoryimpl;

import android.content.Context;

import com.zalneto.data.payment.AplazameKit;
import com.zalneto.data.payment.MangoPayKit;
import com.zalneto.data.repository.PaymentRepository;
import com.zalneto.domain.entities.CreditCardEntity;
import com.zalneto.domain.entities.TokenizationCardKeysEntity;

import java.util.Map;

import rx.Observable;

public class PaymentRepositoryImpl implements PaymentRepository {

    Context context;
    AplazameKit aplazameKit;

    public PaymentRepositoryImpl(Context context, AplazameKit aplazameKit) {
        this.context = context;
        this.aplazameKit = aplazameKit;
    }

    @Override
    public Observable<String> tokenizeCard(TokenizationCardKeysEntity keys, CreditCardEntity creditCard){
        // This is a static call, so unlike AplazameKit this path cannot be swapped out through the
        // constructor.
        return MangoPayKit.cardRegistration(context, keys, creditCard);
    }

    @Override
    public Observable<Boolean> checkAplazameVailability(String amount, String currency) {
        return this.aplazameKit.checkAvailability(amount, currency);
    }

    @Override
    public Observable<Map<String, String>> getAplazameHeaders() {
        return this.aplazameKit.getAplazameHeaders();
    }
}

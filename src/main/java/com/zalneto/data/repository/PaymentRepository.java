/*
 * Declares payment operations, each delivered as an rx Observable: card tokenization, an Aplazame
 * availability check that takes the price as a string, and Aplazame request headers.
 */
package com.zalneto.data.repository;

import com.zalneto.domain.entities.CreditCardEntity;
import com.zalneto.domain.entities.TokenizationCardKeysEntity;

import java.util.Map;

import rx.Observable;

public interface PaymentRepository {

    Observable<String> tokenizeCard(final TokenizationCardKeysEntity tokenizationCardKeysEntity, final CreditCardEntity creditCardEntity);

    Observable<Boolean> checkAplazameVailability(final String orderId, final String totalPrice);

    Observable<Map<String, String>> getAplazameHeaders();
}

/*
 * Wraps the Aplazame SDK. The constructor configures the SDK with the token and test flag.
 * checkAvailability turns the SDK callback into an Observable that emits one Boolean and
 * completes. getAplazameHeaders builds a bearer Authorization header from the stored token.
 */
package com.zalneto.data.payment;

import com.aplazame.sdk.AplazameSDK;
import com.aplazame.sdk.network.response.AvailabilityCallback;

import java.util.HashMap;
import java.util.Map;

import rx.Observable;

public class AplazameKit {

    String host;
    String token;

    public AplazameKit(boolean test, String host, String token) {
        this.host = host;
        this.token = token;

        AplazameSDK.setConfiguration(token, test);
    }

    public String getToken() {
        return (token != null) ? token : "";
    }

    public Observable<Boolean> checkAvailability(final String orderId, String totalPrice) {
        // totalPrice must parse as a double, e.g. "19.99", and the currency is fixed to EUR.
        return Observable.create(subscriber -> AplazameSDK.checkAvailability(Double.valueOf(totalPrice), "EUR", new AvailabilityCallback() {
            @Override
            public void onAvailable() {
                // The checkout is set for orderId only when the amount is available.
                AplazameSDK.setCheckout(orderId);
                subscriber.onNext(true);
                subscriber.onCompleted();
            }

            @Override
            public void onNotAvailable() {
                //product is not available for sale
                subscriber.onNext(false);
                subscriber.onCompleted();
            }

            @Override
            public void onFailure() {
                //an error has occurred
                subscriber.onNext(false);
                subscriber.onCompleted();
            }
        }));
    }

    public Observable<Map<String, String>> getAplazameHeaders() {
        Map<String, String> headers = new HashMap<>();
        // Goes through getToken, so a null token never puts the text "null" into the header.
        headers.put("Authorization", "Bearer " + getToken());
        return Observable.just(headers);
    }
}

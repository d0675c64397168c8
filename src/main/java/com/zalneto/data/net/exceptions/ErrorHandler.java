/*
 * Turns failed network calls into text and flags that callers can show or branch on. parseError
 * decodes a Retrofit error body into a BaseResponse, onNextErrorMessage reads the message out of
 * such a response, and onError maps a thrown Throwable to a string. isLogoutError and
 * isPaymentError test the GenericError type. Every member is static and they share no state.
 */
package com.zalneto.data.net.exceptions;

import android.content.Context;

import com.zalneto.data.R;
import com.zalneto.data.net.RestClient;
import com.zalneto.domain.entities.response.base.BaseResponse;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.net.UnknownHostException;

import okhttp3.ResponseBody;
import retrofit2.Converter;
import retrofit2.Response;
import retrofit2.adapter.rxjava.HttpException;

public class ErrorHandler {

    public static BaseResponse parseError(Response<?> response) {

        // Asks the shared Retrofit instance for its converter, so the error body is decoded with
        // the same JSON setup as successful bodies.
        Converter<ResponseBody, BaseResponse> converter = RestClient.getRetrofit().responseBodyConverter(BaseResponse.class, new Annotation[0]);

        BaseResponse error;
        try {
            error = converter.convert(response.errorBody());
        } catch (IOException e) {
            // An unreadable body still yields an empty BaseResponse rather than null.
            error = new BaseResponse();
        }
        return error;
    }

    public static String onNextErrorMessage(BaseResponse response) {
        // Any missing link in the chain (response, inner response or message) gives the fixed
        // fallback text.
        if (response == null || response.getResponse() == null || response.getResponse().getMessage() == null) {
            return "Error de conexión";
        }
        return response.getResponse().getMessage();
    }

    public static String onError(Throwable e, Context context) {
        // Checks run in order. An HTTP status of 404 gives "Error: 404", then GenericError text,
        // then the network string for an unknown host, then the exception's own message, then the
        // general string. Without a context, each resource case returns an empty string.
        return (e instanceof HttpException) ? "Error: " + ((HttpException) e).code() :
                (e instanceof GenericError) ? ((GenericError) e).getError() :
                        (e instanceof UnknownHostException) ? (context != null ? context.getString(R.string.error_network_unreachable) : "") :
                                (e != null && e.getMessage() != null) ? e.getMessage() :
                                        (context != null) ? context.getString(R.string.error_general_message) : "";
    }

    public static boolean isLogoutError(Throwable e) {
        if (e instanceof GenericError) {
            return ((GenericError) e).getType() == GenericError.ErrorType.LOGOUT;
        }
        return false;
    }

    public static boolean isPaymentError(Throwable e) {
        if (e instanceof GenericError) {
            return ((GenericError) e).getType() == GenericError.ErrorType.PAYMENT_ERROR;
        }
        return false;
    }
}

package com.zalneto.data.net.exceptions;

/**
 * Unchecked, so it can be thrown from the lambdas of the repository streams. The text is read
 * through getError; the type tells ErrorHandler whether it means a logout or a payment error.
 */
public class GenericError extends RuntimeException {

    public enum ErrorType { LOGOUT, PAYMENT_ERROR }

    private String error;
    private ErrorType type;

    public GenericError(String error) {
        super(error);
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public ErrorType getType() {
        return type;
    }

    public void setType(ErrorType type) {
        this.type = type;
    }
}

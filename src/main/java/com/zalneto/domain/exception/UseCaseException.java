/*
 * Unchecked exception that keeps its error text in its own field rather than in the superclass
 * message, so callers read it with getError.
 */
package com.zalneto.domain.exception;

public class UseCaseException extends RuntimeException {

    private String error;

    public UseCaseException(String error) {
        this.error = error;
    }

    public String getError() {
        return error;
    }
}

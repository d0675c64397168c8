package com.zalneto.domain.entities.response.base;

/**
 * The "response" block of every answer: HTTP-like status number, app error code and message.
 */
public class HttpStatus {
    private int status;
    private String code;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

package com.landeto.bkie.models;

/**
 * The "response" block of every server answer: status is the body status ("200", "201", "401",
 * "426"...), code a numeric error code (77 means the session is no longer valid) and message the
 * text to show.
 */
public class Response {

    private String status;
    private int code;
    private String message;

    public String getStatus() {
        return status;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}

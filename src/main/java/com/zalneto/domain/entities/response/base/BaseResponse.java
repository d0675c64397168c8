/*
 * Holds a single HttpStatus value, set and read through a plain getter and setter.
 */
package com.zalneto.domain.entities.response.base;

public class BaseResponse {

    HttpStatus response;

    public HttpStatus getResponse() {
        return response;
    }

    public void setResponse(HttpStatus response) {
        this.response = response;
    }
}

/*
 * Wraps a Gson JsonArray of instalment choices, kept unparsed behind a getter and setter.
 */
package com.zalneto.domain.entities;

import com.google.gson.JsonArray;

public class AplazameInstalmentsEntity {
    JsonArray choices;

    public JsonArray getChoices() {
        return choices;
    }

    public void setChoices(JsonArray choices) {
        this.choices = choices;
    }
}

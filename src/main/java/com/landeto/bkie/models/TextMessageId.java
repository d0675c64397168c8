/*
 * Holds one id under the field name $oid, returned and set unchanged.
 */
package com.landeto.bkie.models;

public class TextMessageId {
    private String $oid;

    public String get$oid() {
        return $oid;
    }

    public void set$oid(String $oid) {
        this.$oid = $oid;
    }
}

/*
 * Three-string row (title, value_title, value) that can cross Android component boundaries as a
 * Parcelable and also be Java-serialized. writeToParcel writes value_title, value, title in that
 * order, and the Parcel constructor reads them back in the same order; CREATOR is the entry point
 * Android uses to rebuild instances.
 */
package com.landeto.bkie.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class ProductMoreInfo implements Parcelable, Serializable {

    private String value_title;
    private String value;
    private String title;

    public String getValue_title() {
        return value_title;
    }

    public void setValue_title( String value_title ) {
        this.value_title = value_title;
    }

    public String getValue() {
        return value;
    }

    public void setValue( String value ) {
        this.value = value;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Argument order is title first, unlike the field and parcel order, which start with
     * value_title.
     */
    public ProductMoreInfo(String title, String value_title, String value) {
        super();
        this.value_title = value_title;
        this.value = value;
        this.title = title;
    }

    public ProductMoreInfo( Parcel in ) {
        super();
        // Must read in exactly the order writeToParcel writes; swapping two reads would silently
        // exchange those fields.
        value_title = in.readString();
        value = in.readString();
        title = in.readString();
    }

    public static final Creator<ProductMoreInfo> CREATOR = new Creator<ProductMoreInfo>() {
        public ProductMoreInfo createFromParcel(Parcel in) {
            return new ProductMoreInfo(in);
        }

        public ProductMoreInfo[] newArray(int size) {
            return new ProductMoreInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(value_title);
        dest.writeString(value);
        dest.writeString(title);
    }

}

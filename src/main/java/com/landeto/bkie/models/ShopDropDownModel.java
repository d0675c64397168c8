/*
 * A size or colour option for a dropdown, with a display name, ps_id and an availability flag,
 * passed between Android components as a Parcelable. The two-argument constructor marks every new
 * option as available, and setAvailability can turn that off later.
 */
package com.landeto.bkie.models;

import android.os.Parcel;
import android.os.Parcelable;

public class ShopDropDownModel implements Parcelable {
    private String name;
    private String ps_id;
    private boolean availability;

    public ShopDropDownModel(String name, String ps_id){
        this.name = name;
        this.ps_id = ps_id;
        this.availability = true;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPs_id() {
        return ps_id;
    }

    public void setPs_id(String ps_id) {
        this.ps_id = ps_id;
    }

    public boolean isAvailability() {
        return availability;
    }

    public void setAvailability(boolean availability) {
        this.availability = availability;
    }

    /**
     * Reads the fields in the same order writeToParcel writes them; changing one order without the
     * other would swap name and ps_id.
     */
    public ShopDropDownModel(Parcel in) {
        name = in.readString();
        ps_id = in.readString();
        // The boolean travels as a single byte, 1 for true and 0 for false, matching
        // writeToParcel.
        availability = in.readByte() != 0;
    }

    public static final Creator<ShopDropDownModel> CREATOR = new Creator<ShopDropDownModel>() {
        @Override
        public ShopDropDownModel createFromParcel(Parcel in) {
            return new ShopDropDownModel(in);
        }

        @Override
        public ShopDropDownModel[] newArray(int size) {
            return new ShopDropDownModel[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel holds no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(ps_id);
        dest.writeByte((byte) (availability ? 1 : 0));
    }
}

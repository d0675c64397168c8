package com.landeto.bkie.models;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The data of the promotion answer (PromotionResponse): the promotion shown once per id in the
 * promotion dialog. Parcelable so it can travel in the dialog's arguments.
 */
public class Promotion implements Parcelable {

    private String promotion_id;
    private String title;
    private String description;
    private String type;

    public Promotion() {
    }

    public String getPromotion_id() {
        return promotion_id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getType() {
        return type;
    }

    /**
     * Reads fields in the order writeToParcel writes them.
     */
    protected Promotion(Parcel in) {
        promotion_id = in.readString();
        title = in.readString();
        description = in.readString();
        type = in.readString();
    }

    public static final Creator<Promotion> CREATOR = new Creator<Promotion>() {
        @Override
        public Promotion createFromParcel(Parcel in) {
            return new Promotion(in);
        }

        @Override
        public Promotion[] newArray(int size) {
            return new Promotion[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(promotion_id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(type);
    }
}

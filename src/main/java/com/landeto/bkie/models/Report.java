package com.landeto.bkie.models;

import android.graphics.drawable.Drawable;

/**
 * One reason offered on the report screen: the text shown, its icon and the type sent to the
 * server when it is picked.
 */
public class Report {

    private String title;
    private Drawable img;
    private String type;

    public Report(String title, Drawable img, String type) {
        this.title = title;
        this.img = img;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public Drawable getImg() {
        return img;
    }

    public String getType() {
        return type;
    }
}

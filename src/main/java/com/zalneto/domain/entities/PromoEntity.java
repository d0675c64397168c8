/*
 * A promotion's code, end date, image, extra info and title, all strings with getters only;
 * end_date is text, so parse it before comparing dates.
 */
package com.zalneto.domain.entities;

public class PromoEntity {
    private String code;
    private String end_date;
    private String image;
    private String more_info;
    private String title;

    public String getCode() {
        return code;
    }

    public String getEndDate() {
        return end_date;
    }

    public String getImage() {
        return image;
    }

    public String getMoreInfo() {
        return more_info;
    }

    public String getTitle() {
        return title;
    }
}

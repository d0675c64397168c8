package com.zalneto.domain.models;

/**
 * A promotion. endDate is text in dd/MM/yyyy form and moreInfo a link; read from JSON with
 * underscore naming (end_date, more_info).
 */
public class Promo {

    private String code;
    private String endDate;
    private String image;
    private String moreInfo;
    private String title;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getMoreInfo() {
        return moreInfo;
    }

    public void setMoreInfo(String moreInfo) {
        this.moreInfo = moreInfo;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}

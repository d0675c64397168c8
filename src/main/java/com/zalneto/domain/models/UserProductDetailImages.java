/*
 * Holds five independent String values, four numbered photo slots and a thumbnail, behind plain
 * getters and setters with no checks, so any of them may be null or empty. Implementing
 * Serializable lets the object pass through Java serialization, so any field added later must
 * itself be serializable.
 */
package com.zalneto.domain.models;

import java.io.Serializable;

public class UserProductDetailImages implements Serializable {

    private String photo1;
    private String photo2;
    private String photo3;
    private String photo4;
    private String thumbnail;

    public String getPhoto1() {
        return photo1;
    }

    public void setPhoto1(String photo1) {
        this.photo1 = photo1;
    }

    public String getPhoto2() {
        return photo2;
    }

    public void setPhoto2(String photo2) {
        this.photo2 = photo2;
    }

    public String getPhoto3() {
        return photo3;
    }

    public void setPhoto3(String photo3) {
        this.photo3 = photo3;
    }

    public String getPhoto4() {
        return photo4;
    }

    public void setPhoto4(String photo4) {
        this.photo4 = photo4;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }
}

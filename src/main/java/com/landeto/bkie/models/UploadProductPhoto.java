package com.landeto.bkie.models;

/**
 * A photo waiting for upload: the local file and the slot it fills. Carried as the extra data of
 * the AWS session request so the S3 upload knows what to send and where it goes.
 */
public class UploadProductPhoto {

    private String photoLocalPath;
    private int position;

    public UploadProductPhoto() {
    }

    public String getPhotoLocalPath() {
        return photoLocalPath;
    }

    public void setPhotoLocalPath(String photoLocalPath) {
        this.photoLocalPath = photoLocalPath;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}

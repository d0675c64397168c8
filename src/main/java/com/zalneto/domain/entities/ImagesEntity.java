/*
 * Holds only a thumbnail string behind a getter; this class never sets it.
 */
package com.zalneto.domain.entities;

public class ImagesEntity {
    private String thumbnail;

    public String getThumbnail() {
        return thumbnail;
    }
}

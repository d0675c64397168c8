/*
 * Response wrapping a favourites payload; its only constructor takes that payload, so there is no
 * no-argument constructor, and setData can replace it later.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.FavouritesEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

public class FavouritesResponse extends BaseResponse {

    private FavouritesEntity data;

    public FavouritesResponse(FavouritesEntity entity) {
        this.data = entity;
    }

    public FavouritesEntity getData() {
        return data;
    }

    public void setData(FavouritesEntity data) {
        this.data = data;
    }

}

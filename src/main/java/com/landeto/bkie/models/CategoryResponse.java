package com.landeto.bkie.models;

/**
 * Response carrying a CategoryData. The field has package access and may be null.
 */
public class CategoryResponse extends BaseModelResponse {

    CategoryData data;

    public CategoryData getData() {
        return data;
    }

    public void setData(CategoryData data) {
        this.data = data;
    }
}

package com.landeto.bkie.models;

import com.zalneto.domain.models.Filter;

import java.util.List;

/**
 * The data of the upload/edit product answers (ProductNewEditResponse): the variable fields of the
 * category and, when a product is read or saved, the product.
 */
public class ProductNewEdit {

    private List<Filter> filters;
    private ProductNewEditProduct product;

    public List<Filter> getFilters() {
        return filters;
    }

    public ProductNewEditProduct getProduct() {
        return product;
    }
}

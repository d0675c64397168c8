package com.landeto.bkie.models;

import java.io.Serializable;

/**
 * One option of a shop filter (ShopFilters category, brand and sort lists): its id and title.
 */
public class IdTitleModel implements Serializable {

    private String id;
    private String title;
}

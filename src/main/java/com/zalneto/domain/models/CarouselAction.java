package com.zalneto.domain.models;

/**
 * What a carousel's header action opens. type holds one of the Carousel.ACTION_TYPE_ names;
 * read from JSON with underscore naming, so valueTitle comes from value_title.
 */
public class CarouselAction {

    private String id;
    private String title;
    private String type;
    private String value;
    private String valueTitle;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    public String getValue() {
        return value;
    }

    public String getValueTitle() {
        return valueTitle;
    }
}

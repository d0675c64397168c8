package com.landeto.bkie.models;

/**
 * The data of the category answer (CategoryResponse). Nothing reads its fields.
 */
public class CategoryData {

}

package com.landeto.bkie.models;

/**
 * The data of the reviews answer (ReviewsResponse). Nothing reads its fields.
 */
public class ReviewsData {

}

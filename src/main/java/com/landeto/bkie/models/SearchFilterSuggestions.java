package com.landeto.bkie.models;

import java.util.List;

/**
 * The data of a search suggestions answer: the suggested search texts.
 */
public class SearchFilterSuggestions {

    private List<String> suggestions;
}

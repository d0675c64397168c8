/*
 * Asks the repository synchronously, on the caller's thread and without schedulers, for text
 * suggestions for one filter field and returns the suggestion strings.
 */
package com.zalneto.domain.usecase;

import com.zalneto.domain.repository.Repository;

import java.util.List;

public class GetFilterTextSuggestionsUseCase {


    private final Repository repository;
    private String filterId;
    private String text;

    public GetFilterTextSuggestionsUseCase(Repository repository) {
        this.repository = repository;
    }

    /**
     * Must be called before execute; otherwise filterId and text are null when passed to the
     * repository.
     */
    public void setFilterTextSuggestionsUseCase(String filterId, String text) {
        this.filterId = filterId;
        this.text = text;
    }


    public List<String> execute() {
        return repository.performRequestFilterTextFieldSuggestions(filterId, text).getSuggestions();
    }


}

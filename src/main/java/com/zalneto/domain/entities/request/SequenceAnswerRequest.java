/*
 * Request pairing a poll type with an identifier; unlike the other requests here it has getters
 * and setters, so both values can be read or replaced after construction.
 */
package com.zalneto.domain.entities.request;

import com.zalneto.domain.entities.request.base.BaseRequest;

public class SequenceAnswerRequest extends BaseRequest {

    private String poll_type;
    private String id;

    public SequenceAnswerRequest(String poll_type, String id) {
        this.poll_type = poll_type;
        this.id = id;
    }

    public String getPoll_type() {
        return poll_type;
    }

    public void setPoll_type(String poll_type) {
        this.poll_type = poll_type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}

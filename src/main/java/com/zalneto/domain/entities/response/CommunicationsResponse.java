/*
 * Response holding a list of communications; getData hands back the stored list itself, or null if
 * none was assigned.
 */
package com.zalneto.domain.entities.response;

import com.zalneto.domain.entities.CommunicationEntity;
import com.zalneto.domain.entities.response.base.BaseResponse;

import java.util.List;

public class CommunicationsResponse extends BaseResponse {

    private List<CommunicationEntity> data;

    public List<CommunicationEntity> getData() { return data;  }
}

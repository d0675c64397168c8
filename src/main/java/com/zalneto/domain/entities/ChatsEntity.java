/*
 * One page of chats: the results list, exposed as getChats, plus a PaginationEntity holding
 * next_skip.
 */
package com.zalneto.domain.entities;

import java.util.List;

public class ChatsEntity {
    private List<ChatEntity> results;
    private PaginationEntity pagination;

    public List<ChatEntity> getChats() { return results; }

    public PaginationEntity getPaginationEntity() {
        return pagination;
    }
}

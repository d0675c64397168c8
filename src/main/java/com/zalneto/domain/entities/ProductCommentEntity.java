package com.zalneto.domain.entities;

/**
 * One comment on a product: its text, when it was written (epoch millis) and who wrote it.
 */
public class ProductCommentEntity {

    private String text;
    private long created;
    private UserEntity user;

    public String getText() {
        return text;
    }

    public long getCreated() {
        return created;
    }

    public UserEntity getUser() {
        return user;
    }
}

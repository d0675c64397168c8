package com.landeto.bkie.models;

import java.util.List;

/**
 * The data of the chats answer (ChatsResponse): the user's conversations.
 */
public class ChatsData {

    private List<Chat> chats;

    public List<Chat> getChats() {
        return chats;
    }
}

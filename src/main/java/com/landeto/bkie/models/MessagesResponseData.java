package com.landeto.bkie.models;

import com.landeto.bkie.chat.TextMessage;

import java.util.List;

/**
 * The data of the chat messages answer (MessagesResponse): the page of messages and the suggested
 * quick replies (bubbles).
 */
public class MessagesResponseData {

    private List<TextMessage> messages;
    private List<String> bubbles;

    public List<TextMessage> getMessages() {
        return messages;
    }

    public List<String> getBubbles() {
        return bubbles;
    }
}

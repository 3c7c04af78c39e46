package com.obretia.valvirix.base.model;

import com.google.gson.annotations.SerializedName;

/**
 * The "notification" JSON of a chat push: a title and a body with the message and its chat.
 */
public class ConsultationNotification {
    @SerializedName("title")
    private String title;
    @SerializedName("body")
    private Body body;

    public String getTitle() {
        return title;
    }

    public Body getBody() {
        return body;
    }

    public static class Body {
        @SerializedName("message")
        private String message;
        @SerializedName("chatId")
        private String chatId;

        public String getMessage() {
            return message;
        }

        public String getChatId() {
            return chatId;
        }
    }
}

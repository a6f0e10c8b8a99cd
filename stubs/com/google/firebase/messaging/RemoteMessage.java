// Stand-in for Firebase Cloud Messaging's RemoteMessage: a pushed message's id, data, send time and ttl.
package com.google.firebase.messaging;

import java.util.Map;

public final class RemoteMessage {
    private final String messageId;
    private final Map<String, String> data;
    private final long sentTime;
    private final int ttl;

    public RemoteMessage(String messageId, Map<String, String> data, long sentTime, int ttl) {
        this.messageId = messageId;
        this.data = data;
        this.sentTime = sentTime;
        this.ttl = ttl;
    }

    public String getMessageId() {
        return messageId;
    }

    public Map<String, String> getData() {
        return data;
    }

    public long getSentTime() {
        return sentTime;
    }

    public int getTtl() {
        return ttl;
    }
}

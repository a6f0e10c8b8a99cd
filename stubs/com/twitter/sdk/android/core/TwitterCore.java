// Stand-in for Twitter Kit's TwitterCore: no one is signed in (the session manager has no active
// session); the API clients it is given are kept.
package com.twitter.sdk.android.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class TwitterCore {
    private static final TwitterCore INSTANCE = new TwitterCore();

    private final SessionManager<TwitterSession> sessionManager = new SessionManager<>();
    private final Map<TwitterSession, TwitterApiClient> apiClients = new ConcurrentHashMap<>();
    private volatile TwitterApiClient guestClient;

    public static TwitterCore getInstance() {
        return INSTANCE;
    }

    public SessionManager<TwitterSession> getSessionManager() {
        return sessionManager;
    }

    public void addApiClient(TwitterSession session, TwitterApiClient client) {
        apiClients.put(session, client);
    }

    public void addGuestApiClient(TwitterApiClient client) {
        guestClient = client;
    }
}

// Stand-in for Twitter Kit's SessionManager: nobody is signed in, so there is no active session.
package com.twitter.sdk.android.core;

public class SessionManager<T extends TwitterSession> {
    public T getActiveSession() {
        return null;
    }
}

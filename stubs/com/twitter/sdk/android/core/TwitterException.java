// Stand-in for Twitter Kit's TwitterException.
package com.twitter.sdk.android.core;

/**
 * An unchecked exception, with a message and, optionally, a cause.
 */
public class TwitterException extends RuntimeException {
    public TwitterException(String message) {
        super(message);
    }

    public TwitterException(String message, Throwable cause) {
        super(message, cause);
    }
}

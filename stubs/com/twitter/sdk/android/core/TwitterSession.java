// Stand-in for Twitter Kit's TwitterSession: a signed-in user. Nobody signs in here, so none exists.
package com.twitter.sdk.android.core;

public class TwitterSession {
}

// Stand-in for Twitter Kit's entry point: initialising it starts no Twitter service.
package com.twitter.sdk.android.core;

import android.content.Context;

public final class Twitter {
    private Twitter() {
    }

    public static void initialize(Context context) {
    }
}

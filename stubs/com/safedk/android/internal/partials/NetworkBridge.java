// Stand-in for SafeDK's NetworkBridge: the open connections whose response streams are watched
// (the SDK network bridges beside it add and remove them).
package com.safedk.android.internal.partials;

import com.safedk.android.internal.EmojiClickListener;

import java.net.HttpURLConnection;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class NetworkBridge {
    public static final Map<HttpURLConnection, EmojiClickListener> connectionStreams = new ConcurrentHashMap<>();
}

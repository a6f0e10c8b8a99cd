// Stand-in for the SafeDK type of a watched response stream that follows its connection. The
// CreativeInfoManager stand-in watches no stream, so none is ever one of these.
package com.safedk.android.internal;

import java.net.HttpURLConnection;

public interface EmojiClickListener {
    void attachConnection(HttpURLConnection connection);

    void onDisconnect();
}

/*
 * Passes a connection's body streams through CreativeInfoManager under a fixed package tag and
 * hands the result back to the calling code, which calls these static methods in place of the
 * URLConnection methods. urlConnectionGetInputStream wraps the response body. For an HTTP
 * connection whose wrapper is an EmojiClickListener, it also stores the pair in the shared map
 * NetworkBridge.connectionStreams, and httpUrlConnectionDisconnect later removes that entry and
 * notifies the listener before the real disconnect. Output streams are wrapped the same way, and a
 * 2xx response code also hands the body to the manager.
 */
package com.safedk.android.internal.partials;

import com.safedk.android.analytics.brandsafety.creatives.CreativeInfoManager;
import com.safedk.android.internal.EmojiClickListener;
import com.safedk.android.utils.Logger;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;

public class TalkingDataNetworkBridge {

    /**
     * The caller receives whatever interceptInputStream returns, so the body is read through that
     * stream and not straight from the connection.
     */
    public static InputStream urlConnectionGetInputStream(URLConnection targetInstance) throws IOException {
        Logger.d("TalkingDataNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TalkingDataNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        final String url = targetInstance.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + url);

        // Headers are read before the body.
        Map<String, List<String>> headerFields = targetInstance.getHeaderFields();

        InputStream urlStream = null;
        // A failing getInputStream is logged and then passed on to the caller.
        try {
            urlStream = targetInstance.getInputStream();
        } catch (Throwable e) {
            Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + e.getMessage());
            throw e;
        }
        final InputStream urlConnectionStream = CreativeInfoManager.interceptInputStream("com.tendcloud.tenddata", url, urlStream, headerFields);

        // Only an HttpURLConnection paired with an EmojiClickListener wrapper gets a map entry;
        // any other pairing is returned untracked, and a later disconnect finds nothing to notify.
        if(targetInstance instanceof HttpURLConnection && urlConnectionStream instanceof EmojiClickListener) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + targetInstance + " and stream: " + urlConnectionStream);
            // The map is keyed by the connection object, so calling getInputStream again on the
            // same connection replaces the earlier listener.
            NetworkBridge.connectionStreams.put((HttpURLConnection) targetInstance, (EmojiClickListener) urlConnectionStream);
            ((EmojiClickListener) urlConnectionStream).attachConnection((HttpURLConnection) targetInstance);
        }
        return urlConnectionStream;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection targetInstance) throws IOException {
        Logger.d("TalkingDataNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TalkingDataNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        // The raw stream is fetched first, so a failing getOutputStream throws before any logging
        // or wrapping happens.
        OutputStream os = targetInstance.getOutputStream();
        final String url = targetInstance.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetOutputStream url=" + url);
        return CreativeInfoManager.interceptOutputStream("com.tendcloud.tenddata", url, os);
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection targetInstance) throws IOException {
        Logger.d("TalkingDataNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TalkingDataNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        final int response = targetInstance.getResponseCode();
        // Only codes from 200 to 299 pass: 204 is forwarded, while 199 or 304 return the code
        // without handing over any stream.
        if (response >= 200 && response < 300) {
            // On a successful response, pass the response body on as well
            final String url = targetInstance.getURL().toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + url);
            // The stream that interceptInputStream returns here is discarded; only the code goes
            // back to the caller.
            CreativeInfoManager.interceptInputStream("com.tendcloud.tenddata", url, targetInstance.getInputStream(), targetInstance.getHeaderFields());
        }
        return response;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection targetInstance) {
        Logger.d("TalkingDataNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TalkingDataNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        // Any failure in the lookup or in onDisconnect is swallowed, so the real disconnect below
        // always runs.
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            // remove gives null for a connection that was never tracked, and the null check then
            // makes this a no-op.
            EmojiClickListener emojiClickListener = NetworkBridge.connectionStreams.remove(targetInstance);
            if (emojiClickListener != null) {
                emojiClickListener.onDisconnect();
            }
        } catch (Throwable e) {
        }
        targetInstance.disconnect();

    }

}

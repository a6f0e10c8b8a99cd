/*
 * Stands between the calling code and URLConnection, tagging each body stream with a fixed package
 * name before CreativeInfoManager sees it. The input side wraps the response body and, when the
 * result is an EmojiClickListener on an HTTP connection, records the pair in
 * NetworkBridge.connectionStreams. That map is shared with the other bridges, and
 * httpUrlConnectionDisconnect reads from it. Request bodies go through interceptOutputStream, and
 * a 2xx response code also hands the body over.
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

public class TencentNetworkBridge {

    public static InputStream urlConnectionGetInputStream(URLConnection targetInstance) throws IOException {
        Logger.d("TencentNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TencentNetworkBridge;->urlConnectionGetInputStream(Ljava/net/URLConnection;)Ljava/io/InputStream;");
        final String url = targetInstance.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetInputStream : " + url);

        // The headers and the URL are both captured before the body is requested, so the manager
        // gets them together with the stream.
        Map<String, List<String>> headerFields = targetInstance.getHeaderFields();

        InputStream urlStream = null;
        // Errors from getInputStream are logged and rethrown to the caller. On success the stream
        // is handed to interceptInputStream, and its result goes back to the caller.
        try {
            urlStream = targetInstance.getInputStream();
        } catch (Throwable e) {
            Logger.d("SafeDKNetwork", "Exception in urlConnectionGetInputStream : " + e.getMessage());
            // The rethrow compiles under the IOException signature because Java narrows a rethrown
            // catch parameter to what the try body can actually throw.
            throw e;
        }
        final InputStream urlConnectionStream = CreativeInfoManager.interceptInputStream("com.tencent", url, urlStream, headerFields);

        // Both checks must hold: a plain URLConnection, or a wrapper that is not an
        // EmojiClickListener, is returned with no entry in the shared map.
        if(targetInstance instanceof HttpURLConnection && urlConnectionStream instanceof EmojiClickListener) {
            Logger.d("SafeDKNetwork", "following HttpURLConnection:" + targetInstance + " and stream: " + urlConnectionStream);
            // Registering here is what lets httpUrlConnectionDisconnect find and notify this
            // listener later; the connection is also attached to the listener directly.
            NetworkBridge.connectionStreams.put((HttpURLConnection) targetInstance, (EmojiClickListener) urlConnectionStream);
            ((EmojiClickListener) urlConnectionStream).attachConnection((HttpURLConnection) targetInstance);
        }
        return urlConnectionStream;
    }

    public static OutputStream urlConnectionGetOutputStream(URLConnection targetInstance) throws IOException {
        Logger.d("TencentNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TencentNetworkBridge;->urlConnectionGetOutputStream(Ljava/net/URLConnection;)Ljava/io/OutputStream;");
        // If getOutputStream throws, nothing is logged or wrapped and the exception reaches the
        // caller unchanged.
        OutputStream os = targetInstance.getOutputStream();
        final String url = targetInstance.getURL().toString();
        Logger.d("SafeDKNetwork", "urlConnectionGetOutputStream url=" + url);
        return CreativeInfoManager.interceptOutputStream("com.tencent", url, os);
    }

    public static int httpUrlConnectionGetResponseCode(HttpURLConnection targetInstance) throws IOException {
        Logger.d("TencentNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TencentNetworkBridge;->httpUrlConnectionGetResponseCode(Ljava/net/HttpURLConnection;)I");
        final int response = targetInstance.getResponseCode();
        // The check is inclusive of 200 and exclusive of 300, so 200 and 299 pass but 300 does
        // not.
        if (response >= 200 && response < 300) {
            // On a successful response, pass the response body on as well
            final String url = targetInstance.getURL().toString();
            Logger.d("SafeDKNetwork", "httpUrlConnectionGetResponseCode url=" + url);
            // Only the response code is returned; the wrapped stream built here is not given back
            // or stored in the map.
            CreativeInfoManager.interceptInputStream("com.tencent", url, targetInstance.getInputStream(), targetInstance.getHeaderFields());
        }
        return response;
    }

    public static void httpUrlConnectionDisconnect(HttpURLConnection targetInstance) {
        Logger.d("TencentNetwork|SafeDK: Partial-Network> Lcom/safedk/android/internal/partials/TencentNetworkBridge;->httpUrlConnectionDisconnect(Ljava/net/HttpURLConnection;)V");
        // The empty catch keeps a failing listener from stopping the connection from being closed
        // below.
        try {
            Logger.d("SafeDKNetwork", "httpUrlConnectionDisconnect");
            // Removing the entry, instead of just reading it, keeps a closed connection out of the
            // shared map; an untracked connection yields null.
            EmojiClickListener emojiClickListener = NetworkBridge.connectionStreams.remove(targetInstance);
            if (emojiClickListener != null) {
                emojiClickListener.onDisconnect();
            }
        } catch (Throwable e) {
        }
        targetInstance.disconnect();

    }

}

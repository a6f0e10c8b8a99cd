/*
 * Extends the Twitter SDK API client with the same three ways to construct it (session, HTTP
 * client, or both), each passed straight to the superclass. It adds getKaraService, which returns
 * KaraTwitterService through the SDK's getService lookup.
 */
package app.twitter;

import com.telmezo.android.renvolix.utils.twitterclient.KaraTwitterService;
import com.twitter.sdk.android.core.TwitterApiClient;
import com.twitter.sdk.android.core.TwitterSession;

import okhttp3.OkHttpClient;

public class KaraTwitterClient extends TwitterApiClient {
    public KaraTwitterClient(TwitterSession session) {
        super(session);
    }

    public KaraTwitterClient(OkHttpClient client) {
        super(client);
    }

    public KaraTwitterClient(TwitterSession session, OkHttpClient client) {
        super(session, client);
    }

    public KaraTwitterService getKaraService() {
        return getService(KaraTwitterService.class);
    }
}

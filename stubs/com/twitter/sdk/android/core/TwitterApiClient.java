// Stand-in for Twitter Kit's TwitterApiClient: makes Retrofit services for Twitter's REST API over
// the given OkHttp client. (The stand-in adds no sign-in headers: no one is signed in here.)
package com.twitter.sdk.android.core;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class TwitterApiClient {
    private static final String API_URL = "https://api.twitter.com/";

    private final Retrofit retrofit;

    public TwitterApiClient(TwitterSession session) {
        this(session, new OkHttpClient());
    }

    public TwitterApiClient(OkHttpClient client) {
        this(null, client);
    }

    public TwitterApiClient(TwitterSession session, OkHttpClient client) {
        this.retrofit = new Retrofit.Builder()
                .baseUrl(API_URL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    protected <T> T getService(Class<T> cls) {
        return retrofit.create(cls);
    }
}

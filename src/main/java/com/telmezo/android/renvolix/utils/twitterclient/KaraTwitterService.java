/*
 * Retrofit call that posts a DirectMessageBody as JSON to the direct-message events endpoint and
 * reads the reply as the same type.
 */
package com.telmezo.android.renvolix.utils.twitterclient;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

import app.twitter.DirectMessageBody;

public interface KaraTwitterService {
  @Headers({"Content-Type: application/json"})
  @POST("/1.1/direct_messages/events/new.json") Call<DirectMessageBody> sendMessage(
      @Body DirectMessageBody directMessageBody);
}

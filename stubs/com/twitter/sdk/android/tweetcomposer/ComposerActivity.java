// Stand-in for Twitter Kit's ComposerActivity: there is no Twitter service to post to, so the
// screen closes at once, cancelled. Its builder keeps the short name its caller uses (a_2).
package com.twitter.sdk.android.tweetcomposer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.twitter.sdk.android.core.TwitterSession;

public class ComposerActivity extends Activity {
    static final String EXTRA_TEXT = "EXTRA_TEXT";
    static final String EXTRA_HASHTAGS = "EXTRA_HASHTAGS";
    static final String EXTRA_IMAGE_URI = "EXTRA_IMAGE_URI";
    static final String TWEET_COMPOSE_CANCEL = "com.twitter.sdk.android.tweetcomposer.TWEET_COMPOSE_CANCEL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent(TWEET_COMPOSE_CANCEL));
        finish();
    }

    /** Builds the intent that starts the composer. */
    public static class a_2 {
        private final Context context;
        private String text;
        private String[] hashtags;
        private Uri imageUri;

        public a_2(Context context) {
            this.context = context;
        }

        /** Sets the session that would post the tweet. */
        public a_2 d(TwitterSession session) {
            return this;
        }

        /** Sets the image. */
        public a_2 c(Uri imageUri) {
            this.imageUri = imageUri;
            return this;
        }

        /** Sets the tweet text. */
        public a_2 e(String text) {
            this.text = text;
            return this;
        }

        /** Sets the hashtags. */
        public a_2 b(String... hashtags) {
            this.hashtags = hashtags;
            return this;
        }

        /** The intent that starts the composer. */
        public Intent a() {
            Intent intent = new Intent(context, ComposerActivity.class);
            intent.putExtra(EXTRA_TEXT, text);
            intent.putExtra(EXTRA_HASHTAGS, hashtags);
            intent.putExtra(EXTRA_IMAGE_URI, imageUri);
            return intent;
        }
    }
}

// Stand-in for Twitter Kit's tweet composer builder, under the short name its caller uses: a()
// gives an intent that opens Twitter's web tweet page with the text and link (the image is not
// carried by that page).
package com.twitter.sdk.android.tweetcomposer;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.net.URL;

public class g_2 {
    private String text;
    private URL url;
    private Uri imageUri;

    public g_2(Context context) {
    }

    /** Sets the tweet text. */
    public g_2 e(String text) {
        this.text = text;
        return this;
    }

    /** Sets the link. */
    public g_2 f(URL url) {
        this.url = url;
        return this;
    }

    /** Sets the image. */
    public g_2 d(Uri imageUri) {
        this.imageUri = imageUri;
        return this;
    }

    /** The intent that opens the tweet page. */
    public Intent a() {
        Uri.Builder page = Uri.parse("https://twitter.com/intent/tweet").buildUpon();
        if (text != null) {
            page.appendQueryParameter("text", text);
        }
        if (url != null) {
            page.appendQueryParameter("url", url.toString());
        }
        return new Intent(Intent.ACTION_VIEW, page.build());
    }
}

// Stand-in for Facebook Share's ShareLinkContent: the link to share.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Keeps only the content URL and has no getter, unlike Facebook's class.
 */
public final class ShareLinkContent {
    private final Uri contentUrl;

    private ShareLinkContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public static final class Builder {
        private Uri contentUrl;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(contentUrl);
        }
    }
}

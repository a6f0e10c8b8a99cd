/*
 * Specializes ShareDialog for games, with per-channel share text and analytics events that carry
 * an outcome suffix. shareTo logs a click event, then builds a copy of the share data that carries
 * the channel id, the chosen text and a callback logging "_success", "_cancel" or "_fail", and
 * hands it to ShareManager. Analytics are skipped when either the event category or the action
 * prefix is null. The text chosen decides between a plain share and a share with a link.
 */
package com.telmezo.android.renvolix.widget.share;

import com.telmezo.android.renvolix.common.analytics.Analytics2;
import com.telmezo.android.renvolix.common.analytics.EventLogger;
import com.telmezo.android.renvolix.common.share.ShareCallback;
import com.telmezo.android.renvolix.common.share.ShareManager;

import kotlin.text.StringsKt;

public final class GameShareDialog extends ShareDialog {

    /**
     * Kept here because the parent's shareData is private.
     */
    private final ShareData shareData2;

    //Share channel text

    private final String lineText;

    private final String twitterText;

    private final String facebookText;

    private final String copyLinkText;


    //analytics

    private final String eventCategory;

    /**
     * The action is built as prefix + channel name + suffix. For example, prefix "p_", channel 2
     * and suffix "_success" give "p_twitter_success".
     */
    private final String eventActionPrefix;


    @Override
    public void shareTo(final int channelId) {

        // Flushes pending log events before the click event and the share itself.
        EventLogger.INSTANCE.flush();
        trackShare(channelId, "");
        // An empty text is turned into null so that it takes the plain-share branch below.
        // getChannelText is called twice.
        final String channelText = "".equals(this.getChannelText(channelId)) ? null : this.getChannelText(channelId);


        final ShareCallback reporter = new ShareCallback() {

            @Override
            public void onSuccess() {

                reportShareResult(GameShareDialog.this, channelId, "_success");
            }

            @Override
            public void onCancel() {

                reportShareResult(GameShareDialog.this, channelId, "_cancel");
            }

            @Override
            public void onFailure(Exception exception) {
                reportShareResult(GameShareDialog.this, channelId, "_fail");
            }
        };
        // Copies shareData2 with the channel id, the channel text and the result callback
        // replacing the originals. Other fields come from the original as the default mask
        // selects.
        final ShareData shareData = ShareData.copy$default(this.shareData2, null, channelId, 0, null, null, null, null, channelText, null, null, reporter, 893, null);

        // Null or blank text uses plain share. Because getChannelText falls back to the link, any
        // non-blank link or custom text goes through shareWithLink.
        if (channelText == null || StringsKt.isBlank(channelText)) {
            ShareManager.Companion.getInstance().share(shareData);
        } else {
            ShareManager.Companion.getInstance().shareWithLink(shareData);
        }
    }

    /**
     * Uses custom text for Facebook (1), Twitter (2), LINE (4) and copy link (7), each falling
     * back to the link when null. Every other id returns the link, which may be null.
     */
    private final String getChannelText(int channelId) {
        String text;
        switch(channelId) {
            case 1:
                text = this.facebookText != null ? this.facebookText : this.shareData2.getLink();
                break;
            case 2:
                text = this.twitterText != null ? this.twitterText : this.shareData2.getLink();
                break;
            case 4:
                text = this.lineText != null ? this.lineText : this.shareData2.getLink();
                break;
            case 7:
                text = this.copyLinkText != null ? this.copyLinkText : this.shareData2.getLink();
                break;
           default:
                text = this.shareData2.getLink();
        }
        return text;
    }

    private final void trackShare(int channelId, String suffix) {
        // Both values are needed to form an event, so a missing one disables all tracking for this
        // dialog.
        if (null == this.eventCategory || null == this.eventActionPrefix) {
            return;
        }
        String channelName = this.getChannelName(channelId);
        // Ids outside 1–7 map to "" and produce no event.
        if (!"".equals(channelName)) {
            Analytics2.INSTANCE.trackEvent(this.eventCategory, this.eventActionPrefix + channelName + suffix, false);
        }
    }

    /**
     * Ids 2 and 3 both report as "twitter".
     */
    private final String getChannelName(int channelId) {
        String name;
        switch (channelId) {
            case 1:
                name = "facebook";
                break;
            case 2:
                name = "twitter";
                break;
            case 3:
                name = "twitter";
                break;
            case 4:
                name = "line";
                break;
            case 5:
                name = "mail";
                break;
            case 6:
                name = "message";
                break;
            case 7:
                name = "copylink";
                break;
            default:
                name = "";
        }
        return name;
    }

    public GameShareDialog(ShareData shareData, String facebookText, String twitterText, String lineText, String copyLinkText, String eventCategory, String eventActionPrefix) {
        // Mask 6 sets bits 2 and 4 of the parent's defaulting constructor, so the parent's
        // analytics screen and extra params are both null.
        super(shareData, null, null, 6, null);
        this.shareData2 = shareData;
        this.lineText = lineText;
        this.twitterText = twitterText;
        this.facebookText = facebookText;
        this.copyLinkText = copyLinkText;
        this.eventCategory = eventCategory;
        this.eventActionPrefix = eventActionPrefix;

    }

    /**
     * Static bridge used by the anonymous ShareCallback to reach the private trackShare.
     */
    private static final void reportShareResult(GameShareDialog dialog, int channelId, String suffix) {
        dialog.trackShare(channelId, suffix);
    }
}

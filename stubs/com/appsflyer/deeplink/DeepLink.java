// Stand-in for AppsFlyer's DeepLink: the values of a found deep link.
package com.appsflyer.deeplink;

public class DeepLink {
    private final String deepLinkValue;
    private final Boolean deferred;
    private final String campaign;
    private final String mediaSource;

    public DeepLink(String deepLinkValue, Boolean deferred, String campaign, String mediaSource) {
        this.deepLinkValue = deepLinkValue;
        this.deferred = deferred;
        this.campaign = campaign;
        this.mediaSource = mediaSource;
    }

    public String getDeepLinkValue() {
        return deepLinkValue;
    }

    public Boolean isDeferred() {
        return deferred;
    }

    public String getCampaign() {
        return campaign;
    }

    public String getMediaSource() {
        return mediaSource;
    }

    @Override
    public String toString() {
        return "DeepLink{deep_link_value=" + deepLinkValue + ", is_deferred=" + deferred
                + ", campaign=" + campaign + ", media_source=" + mediaSource + "}";
    }
}

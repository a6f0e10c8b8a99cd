// Stand-in for AppsFlyer's DeepLinkResult: the outcome of a deep link lookup.
package com.appsflyer.deeplink;

public class DeepLinkResult {
    private final DeepLink deepLink;
    private final Status status;
    private final Error error;

    public DeepLinkResult(DeepLink deepLink, Status status, Error error) {
        this.deepLink = deepLink;
        this.status = status;
        this.error = error;
    }

    public DeepLink getDeepLink() {
        return deepLink;
    }

    public Status getStatus() {
        return status;
    }

    public Error getError() {
        return error;
    }

    @Override
    public String toString() {
        return "DeepLinkResult{status=" + status + ", deepLink=" + deepLink + ", error=" + error + "}";
    }

    public enum Status {
        FOUND,
        NOT_FOUND,
        ERROR
    }

    public enum Error {
        TIMEOUT,
        NETWORK,
        HTTP_STATUS_CODE,
        UNEXPECTED
    }
}

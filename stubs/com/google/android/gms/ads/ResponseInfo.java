// Stand-in for Google Mobile Ads' ResponseInfo: the stand-ins never get a response, so nothing creates one.
package com.google.android.gms.ads;

import java.util.Collections;
import java.util.List;

public final class ResponseInfo {
    private ResponseInfo() {
    }

    public String getResponseId() {
        return null;
    }

    public List<Object> getAdapterResponses() {
        return Collections.emptyList();
    }

    public String getMediationAdapterClassName() {
        return null;
    }
}

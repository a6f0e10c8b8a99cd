// Stand-in for AppLovin MAX's error codes: the stand-ins end every load with NO_FILL.
package com.applovin.mediation;

public final class MaxErrorCode {
    public static final int NO_FILL = 204;

    private MaxErrorCode() {
    }
}

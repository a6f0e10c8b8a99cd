// Stand-in for the TalkingData analytics SDK: accepts initialisation and page events and sends nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public final class TalkingDataSDK {
    private TalkingDataSDK() {
    }

    public static void init(Context context, String appId, String channelId, String custom) {
    }

    public static void onPageBegin(Context context, String pageName) {
    }

    public static void onPageEnd(Context context, String pageName) {
    }
}

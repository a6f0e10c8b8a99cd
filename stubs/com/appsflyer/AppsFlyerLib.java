// Stand-in for the AppsFlyer SDK: accepts settings, the customer user id and events and sends
// nothing. With no AppsFlyer service, start() finds no deep link and no conversion data, and says
// so to the subscribed listeners on the main looper. (No anonymous classes here: the name
// AppsFlyerLib$1 belongs to a file of the project.)
package com.appsflyer;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.appsflyer.deeplink.DeepLinkListener;
import com.appsflyer.deeplink.DeepLinkResult;

import java.util.Map;

public class AppsFlyerLib {
    private static final AppsFlyerLib INSTANCE = new AppsFlyerLib();

    private DeepLinkListener deepLinkListener;
    private AppsFlyerConversionListener conversionListener;

    public static AppsFlyerLib getInstance() {
        return INSTANCE;
    }

    public AppsFlyerLib init(String devKey, AppsFlyerConversionListener listener, Context context) {
        this.conversionListener = listener;
        return this;
    }

    public void start(Context context, String devKey) {
        final DeepLinkListener deepLinks = deepLinkListener;
        final AppsFlyerConversionListener conversions = conversionListener;
        Handler main = new Handler(Looper.getMainLooper());
        if (deepLinks != null) {
            main.post(() -> deepLinks.onDeepLinking(new DeepLinkResult(null, DeepLinkResult.Status.NOT_FOUND, null)));
        }
        if (conversions != null) {
            main.post(() -> conversions.onConversionDataFail("AppsFlyer is not available"));
        }
    }

    public void stop(boolean shouldStop, Context context) {
    }

    public void logEvent(Context context, String eventName, Map<String, ?> eventValues) {
    }

    public void subscribeForDeepLink(DeepLinkListener listener, long timeout) {
        this.deepLinkListener = listener;
    }

    public String getAppsFlyerUID(Context context) {
        return null;
    }

    public void setCustomerUserId(String id) {
        AppsFlyerProperties.getInstance().set(AppsFlyerProperties.APP_USER_ID, id);
    }

    public void setCustomerIdAndLogSession(String id, Context context) {
        setCustomerUserId(id);
    }

    public void waitForCustomerUserId(boolean wait) {
    }

    public void setCollectAndroidID(boolean collect) {
    }

    public void setCollectIMEI(boolean collect) {
    }

    public void setDebugLog(boolean debug) {
    }

    public void setAndroidIdData(String androidId) {
    }

    public void setMinTimeBetweenSessions(int seconds) {
    }

    public void setAppInviteOneLink(String oneLinkId) {
    }
}

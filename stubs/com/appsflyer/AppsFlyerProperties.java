// Stand-in for AppsFlyer's properties: the values the stand-in SDK was given (the customer user id).
package com.appsflyer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppsFlyerProperties {
    public static final String APP_USER_ID = "AppUserId";

    private static final AppsFlyerProperties INSTANCE = new AppsFlyerProperties();

    private final Map<String, String> values = new ConcurrentHashMap<>();

    public static AppsFlyerProperties getInstance() {
        return INSTANCE;
    }

    public String getString(String key) {
        return values.get(key);
    }

    void set(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }
}

// Stand-in for Audience Network's AudienceNetworkAds: initialisation succeeds at once (on the main
// looper) with nothing to load ads from.
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Unlike the SDK, whose initialize starts its own setup, initialize here only sets a flag,
 * isInitialized ignores its context, and the listener's message is fixed.
 */
public class AudienceNetworkAds {
    private static volatile boolean initialized;

    public static boolean isInitialized(Context context) {
        return initialized;
    }

    public static AudienceNetworkInitSettingsBuilder buildInitSettings(Context context) {
        return new AudienceNetworkInitSettingsBuilder();
    }

    public interface InitListener {
        void onInitialized(InitResult result);
    }

    public interface InitResult {
        String getMessage();
    }

    public static class AudienceNetworkInitSettingsBuilder {
        private InitListener listener;

        public AudienceNetworkInitSettingsBuilder withInitListener(InitListener listener) {
            this.listener = listener;
            return this;
        }

        public void initialize() {
            initialized = true;
            final InitListener l = listener;
            if (l != null) {
                new Handler(Looper.getMainLooper()).post(() -> l.onInitialized(new InitResult() {
                    @Override
                    public String getMessage() {
                        return "Initialized (no ad network here)";
                    }
                }));
            }
        }
    }
}

/*
 * Initializes the Facebook Audience Network SDK when it is not yet initialized, choosing a debug
 * or callback integration-error mode, and logs the SDK's initialization message.
 */
package ads;

import android.content.Context;
import android.util.Log;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.telmezo.android.renvolix.app.App;

public class AudienceNetworkInitializer implements AudienceNetworkAds.InitListener {

    public static void initialize2(Context context) {
        // The whole setup is skipped once the SDK reports it is initialized, so repeated calls do
        // nothing.
        if (!AudienceNetworkAds.isInitialized(context)) {
            // In debug builds the SDK debugger is turned on and integration errors crash;
            // otherwise they are reported through callbacks.
            if (App.Companion.isDebug()) {
                AdSettings.turnOnSDKDebugger(context);
                AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CRASH_DEBUG_MODE);
            } else {
                AdSettings.setIntegrationErrorMode(AdSettings.IntegrationErrorMode.INTEGRATION_ERROR_CALLBACK_MODE);
            }
            AudienceNetworkAds.buildInitSettings(context).withInitListener(new AudienceNetworkInitializer()).initialize();
        }
    }

    @Override
    public void onInitialized(AudienceNetworkAds.InitResult result) {
        // The result is only logged under the FBAudienceNetwork tag; success or failure is not
        // acted on.
        Log.d("FBAudienceNetwork", result.getMessage());
    }
}

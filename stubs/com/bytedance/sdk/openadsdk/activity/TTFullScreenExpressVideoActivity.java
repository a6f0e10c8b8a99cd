// Stand-in for Pangle's TTFullScreenExpressVideoActivity, one of the screens its ads show in. No Pangle ad is shown here, so
// nothing starts it; the app only tests whether an activity is one.
package com.bytedance.sdk.openadsdk.activity;

import android.app.Activity;

public class TTFullScreenExpressVideoActivity extends Activity {
}

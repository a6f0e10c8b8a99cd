// Stand-in for Mintegral's rewarded video Activity. No Mintegral ad is shown here, so nothing
// starts it; the app only tests whether an activity is one.
package com.mbridge.msdk.reward.player;

import android.app.Activity;

public class MBRewardVideoActivity extends Activity {
}

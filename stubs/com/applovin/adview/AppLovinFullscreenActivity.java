// Stand-in for AppLovin's full-screen ad Activity. The stand-ins never show an ad, so nothing
// starts it; the app only tests whether an activity is one.
package com.applovin.adview;

import android.app.Activity;

public class AppLovinFullscreenActivity extends Activity {
}

// Stand-in for Audience Network's full-screen ad Activity. The stand-ins never show an ad, so
// nothing starts it; the app only tests whether an activity is one.
package com.facebook.ads;

import android.app.Activity;

public class AudienceNetworkActivity extends Activity {
}

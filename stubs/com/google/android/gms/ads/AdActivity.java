// Stand-in for Google Mobile Ads' AdActivity, the screen full-screen ads show in. The stand-ins
// never show an ad, so nothing starts it; the app only tests whether an activity is one.
package com.google.android.gms.ads;

import android.app.Activity;

public final class AdActivity extends Activity {
}

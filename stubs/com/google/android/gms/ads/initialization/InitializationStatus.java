// Stand-in for Google Mobile Ads' InitializationStatus: the stand-in starts no ad network.
package com.google.android.gms.ads.initialization;

public class InitializationStatus {
}

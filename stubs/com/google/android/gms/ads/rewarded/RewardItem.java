// Stand-in for Google Mobile Ads' RewardItem: the reward of a watched rewarded ad (never earned here).
package com.google.android.gms.ads.rewarded;

public interface RewardItem {
    int getAmount();

    String getType();
}

// Stand-in for AppLovin MAX's MaxReward (never granted here: no ad is shown).
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();

    int getAmount();
}

package com.telmezo.android.renvolix.section.ad.reward.silver;

/**
 * Listed among the component's injectors; no class is injected through it.
 */
public interface SilverRewardTipActivityInjector {
}

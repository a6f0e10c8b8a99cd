package com.telmezo.android.renvolix.live.fragment.rank;

/**
 * Listed among the component's injectors; no class is injected through it.
 */
public interface RankDetailFragmentInjector {
}

package com.telmezo.android.renvolix.live.fragment;

/**
 * Listed among the component's injectors; no class is injected through it.
 */
public interface LiveGiftFragmentInjector {
}

package com.telmezo.android.renvolix.section.ktv.choose;

/**
 * Listed among the component's injectors; no class is injected through it.
 */
public interface KtvChooseSongActivityInjector {
}

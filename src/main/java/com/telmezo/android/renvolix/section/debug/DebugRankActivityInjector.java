package com.telmezo.android.renvolix.section.debug;

/**
 * Listed among the component's injectors; no class is injected through it.
 */
public interface DebugRankActivityInjector {
}

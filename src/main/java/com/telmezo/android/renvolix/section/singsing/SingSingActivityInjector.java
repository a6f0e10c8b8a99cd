package com.telmezo.android.renvolix.section.singsing;

/**
 * Listed among the component's injectors; no class is injected through it.
 */
public interface SingSingActivityInjector {
}

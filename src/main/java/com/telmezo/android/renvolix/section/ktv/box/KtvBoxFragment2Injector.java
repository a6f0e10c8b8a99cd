package com.telmezo.android.renvolix.section.ktv.box;

/**
 * Listed among the component's injectors; no class is injected through it.
 */
public interface KtvBoxFragment2Injector {
}

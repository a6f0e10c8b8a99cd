package com.telmezo.android.renvolix.section.discover;

/**
 * Listed among the component's injectors; no class is injected through it.
 */
public interface DiscoverFragmentInjector {
}

package com.telmezo.android.renvolix.section.discover.immersive.mv;

/**
 * Listed among the component's injectors; no class is injected through it.
 */
public interface ImmersiveMvFragmentInjector {
}

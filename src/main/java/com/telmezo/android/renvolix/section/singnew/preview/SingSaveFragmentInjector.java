/*
 * Declares the component call that injects a SingSaveFragment's members.
 */
package com.telmezo.android.renvolix.section.singnew.preview;

public interface SingSaveFragmentInjector {
    void injectSingSaveFragment(SingSaveFragment singSaveFragment);
}

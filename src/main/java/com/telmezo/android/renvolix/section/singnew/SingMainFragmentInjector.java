/*
 * Declares the component call that injects a SingMainFragment's members.
 */
package com.telmezo.android.renvolix.section.singnew;

public interface SingMainFragmentInjector {
    void injectSingMainFragment(SingMainFragment singMainFragment);
}

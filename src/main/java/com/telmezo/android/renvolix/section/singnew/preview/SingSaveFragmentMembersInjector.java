/*
 * Sets SingSaveFragment's singRepository field to the repository passed in, using direct field
 * access within the package.
 */
package com.telmezo.android.renvolix.section.singnew.preview;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class SingSaveFragmentMembersInjector {
    public static void injectSingRepository(SingSaveFragment instance,
        SingRepository singRepository) {
        instance.singRepository = singRepository;

    }
}

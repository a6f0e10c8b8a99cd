/*
 * Assigns the given SingRepository directly to the fragment's singRepository field, replacing any
 * earlier value.
 */
package com.telmezo.android.renvolix.section.singnew;

public final class SingMainFragmentMembersInjector {
    public static void injectSingRepository(SingMainFragment instance,
        SingRepository singRepository) {
        instance.singRepository = singRepository;

    }
}

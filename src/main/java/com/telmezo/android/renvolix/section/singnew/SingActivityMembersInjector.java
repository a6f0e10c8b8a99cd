/*
 * Stores the given SingRepository directly in SingActivity's non-private singRepository field.
 */
package com.telmezo.android.renvolix.section.singnew;

public final class SingActivityMembersInjector {
    public static void injectSingRepository(SingActivity instance, SingRepository singRepository) {
        instance.singRepository = singRepository;

    }
}

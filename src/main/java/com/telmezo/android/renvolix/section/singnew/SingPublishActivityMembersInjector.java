/*
 * Copies a SingRepository reference into SingPublishActivity's singRepository field by direct
 * assignment.
 */
package com.telmezo.android.renvolix.section.singnew;

public final class SingPublishActivityMembersInjector {
    public static void injectSingRepository(SingPublishActivity instance,
        SingRepository singRepository) {
        instance.singRepository = singRepository;

    }
}

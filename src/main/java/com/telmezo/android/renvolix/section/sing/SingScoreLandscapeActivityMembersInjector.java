/*
 * Writes a SingRepository straight into the activity's singRepository field, so that field cannot
 * be private.
 */
package com.telmezo.android.renvolix.section.sing;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class SingScoreLandscapeActivityMembersInjector {
    public static void injectSingRepository(SingScoreLandscapeActivity instance,
        SingRepository singRepository) {
        instance.singRepository = singRepository;

    }
}

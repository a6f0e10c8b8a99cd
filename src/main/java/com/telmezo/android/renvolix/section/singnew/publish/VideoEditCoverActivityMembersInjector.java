/*
 * Puts a SingRepository, imported from the singnew package, into VideoEditCoverActivity's
 * singRepository field by plain assignment; a null argument is stored as it is.
 */
package com.telmezo.android.renvolix.section.singnew.publish;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class VideoEditCoverActivityMembersInjector {
    public static void injectSingRepository(VideoEditCoverActivity instance,
        SingRepository singRepository) {
        instance.singRepository = singRepository;

    }
}

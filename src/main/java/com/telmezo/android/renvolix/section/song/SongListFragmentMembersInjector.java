/*
 * Assigns a SingRepository directly to a SongListFragment's singRepository field, which must stay
 * visible inside this package.
 */
package com.telmezo.android.renvolix.section.song;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class SongListFragmentMembersInjector {
    public static void setSingRepository(SongListFragment instance, SingRepository singRepository
    ) {
        instance.singRepository = singRepository;
    }
}

/*
 * Assigns a SingRepository directly to a SongAgeListFragment's singRepository field, so that field
 * must stay visible inside this package.
 */
package com.telmezo.android.renvolix.section.song;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

public final class SongAgeListFragmentMembersInjector {
    public static void setSingRepository(SongAgeListFragment instance, SingRepository singRepository
    ) {
        instance.singRepository = singRepository;
    }
}

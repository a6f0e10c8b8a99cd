/*
 * Declares one method that receives a SongAgeListFragment for member injection.
 */
package com.telmezo.android.renvolix.section.song;

public interface SongAgeListFragmentInjector {
  void injectSongAgeListFragment(SongAgeListFragment fragment);
}

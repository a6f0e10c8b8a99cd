/*
 * Declares one method that receives a SongListFragment for member injection.
 */
package com.telmezo.android.renvolix.section.song;

public interface SongListFragmentInjector {
  void injectSongListFragment(SongListFragment fragment);
}

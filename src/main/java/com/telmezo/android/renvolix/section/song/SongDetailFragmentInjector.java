/*
 * Declares one method that receives a SongDetailFragment for member injection.
 */
package com.telmezo.android.renvolix.section.song;

public interface SongDetailFragmentInjector {
  void injectSongDetailFragment(SongDetailFragment fragment);
}

package com.telmezo.android.renvolix.section.artist;

/**
 * The component is cast to this type before inject is called.
 */
public interface ArtistPersonalSongFragmentInjector {
  void inject(ArtistPersonalSongFragment artistPersonalSongFragment);
}

package com.telmezo.android.renvolix.section.artist;

import dagger.internal.Preconditions;

public final class ArtistPersonalSongViewModelKeyProvider implements ed.StaticProvider {
  /**
   * The key is ArtistPersonalSongViewModel's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.section.artist.ArtistPersonalSongViewModel");
  }
}

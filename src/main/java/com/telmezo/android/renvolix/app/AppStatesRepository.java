package com.telmezo.android.renvolix.app;

import com.telmezo.android.renvolix.avatar.widget.AvatarGifCreator;

/**
 * App-wide screen state that view models read: whether the main screen shows the simple (new)
 * page, and the one avatar GIF creator that the input panels share. The app's component keeps a
 * single instance.
 */
public class AppStatesRepository {
  private volatile boolean mainNewPage;

  private AvatarGifCreator avatarGifCreator;

  public boolean isMainNewPage() {
    return mainNewPage;
  }

  public void setMainNewPage(boolean mainNewPage) {
    this.mainNewPage = mainNewPage;
  }

  /**
   * Made on first use and shared from then on.
   */
  public synchronized AvatarGifCreator getAvatarGifCreator() {
    if (avatarGifCreator == null) {
      avatarGifCreator = new AvatarGifCreator();
    }
    return avatarGifCreator;
  }
}

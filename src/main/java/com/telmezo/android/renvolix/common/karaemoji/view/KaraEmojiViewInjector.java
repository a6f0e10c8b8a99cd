package com.telmezo.android.renvolix.common.karaemoji.view;

/**
 * The component is cast to this type before inject is called.
 */
public interface KaraEmojiViewInjector {
  void inject(KaraNumberInputFragment karaNumberInputFragment);
}

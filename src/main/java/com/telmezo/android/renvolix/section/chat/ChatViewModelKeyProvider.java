package com.telmezo.android.renvolix.section.chat;

import dagger.internal.Preconditions;

public final class ChatViewModelKeyProvider implements ed.StaticProvider {
  /**
   * The key is ChatViewModel's full name, as Hilt's factory looks it up.
   */
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides("com.telmezo.android.renvolix.section.chat.ChatViewModel");
  }
}

/*
 * Returns LoungeFeedListViewModel's class name as a key, passed through Dagger's null check, which
 * throws on a null value.
 */
package com.telmezo.android.renvolix.section.ktv.feed;

import dagger.internal.Preconditions;

public final class LoungeFeedListViewModelKeyProvider implements ed.StaticProvider {
  public static String viewModelKey() {
    return Preconditions.checkNotNullFromProvides(LoungeFeedListViewModelClassName.viewModelClassName());
  }
}

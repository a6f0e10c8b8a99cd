/*
 * Declares the one method through which a LoungeFeedListFragment instance receives its
 * dependencies.
 */
package com.telmezo.android.renvolix.section.ktv.feed;

public interface LoungeFeedListFragmentInjector {
  void inject(LoungeFeedListFragment loungeFeedListFragment);
}

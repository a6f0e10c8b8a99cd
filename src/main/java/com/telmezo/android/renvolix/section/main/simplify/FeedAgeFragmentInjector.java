/*
 * Declares the one method through which a FeedAgeFragment instance receives its dependencies.
 */
package com.telmezo.android.renvolix.section.main.simplify;

public interface FeedAgeFragmentInjector {
  void inject(FeedAgeFragment feedAgeFragment);
}

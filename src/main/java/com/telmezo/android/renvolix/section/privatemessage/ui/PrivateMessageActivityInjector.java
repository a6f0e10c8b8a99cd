/*
 * Contract the component fulfils to populate a PrivateMessageActivity's dependencies.
 */
package com.telmezo.android.renvolix.section.privatemessage.ui;

public interface PrivateMessageActivityInjector {
  void inject(PrivateMessageActivity activity);
}

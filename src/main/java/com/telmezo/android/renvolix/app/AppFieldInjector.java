/*
 * Static setters write the application scope and launch initializer straight into an App's fields,
 * assigning whatever is passed, null included, with no checks.
 */
package com.telmezo.android.renvolix.app;

public final class AppFieldInjector {

  public static void setApplicationScope(App instance,
                                         kotlinx.coroutines.CoroutineScope applicationScope) {
    instance.applicationScope = applicationScope;
  }

  public static void setLaunchInitializer(App instance,
                                          LaunchInitializer launchInitializer) {
    instance.launchInitializer = launchInitializer;
  }
}

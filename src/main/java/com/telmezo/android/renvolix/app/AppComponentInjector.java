/*
 * Single-method contract for injecting the dependencies of an App instance.
 */
package com.telmezo.android.renvolix.app;

public interface AppComponentInjector {
    void inject(App app);
}

/*
 * Supplies the application coroutine scope from AppCoroutineProvider; checkNotNullFromProvides
 * throws NullPointerException if it is null.
 */
package com.telmezo.android.renvolix.app;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class ApplicationScopeModule implements StaticProvider {

    public static kotlinx.coroutines.CoroutineScope provideApplicationScope() {
        return Preconditions.checkNotNullFromProvides(AppCoroutineProvider.INSTANCE.applicationScope());
    }
}

/*
 * Supplies the IO coroutine dispatcher from AppCoroutineProvider; checkNotNullFromProvides throws
 * NullPointerException if it is null.
 */
package com.telmezo.android.renvolix.app;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class IoDispatcherModule implements StaticProvider {

    public static kotlinx.coroutines.CoroutineDispatcher provideIoDispatcher() {
        return Preconditions.checkNotNullFromProvides(AppCoroutineProvider.INSTANCE.ioDispatcher());
    }
}

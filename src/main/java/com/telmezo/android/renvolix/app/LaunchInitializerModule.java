/*
 * Builds the LaunchInitializer by handing the context, application scope and IO dispatcher to
 * AppCoroutineProvider.createAppRepository. A null result throws NullPointerException instead of
 * being returned.
 */
package com.telmezo.android.renvolix.app;

import android.content.Context;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class LaunchInitializerModule implements StaticProvider {

    public static LaunchInitializer provideLaunchInitializer(
            Context context,
            kotlinx.coroutines.CoroutineScope applicationScope,
            kotlinx.coroutines.CoroutineDispatcher ioDispatcher
    ) {
        return Preconditions.checkNotNullFromProvides(
                AppCoroutineProvider.INSTANCE.createAppRepository(context, applicationScope, ioDispatcher));
    }
}

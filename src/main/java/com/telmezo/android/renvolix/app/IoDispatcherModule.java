package com.telmezo.android.renvolix.app;

import ed.a_2;

import dagger.internal.Preconditions;

public final class IoDispatcherModule implements a_2 {

    /**
     * Each call returns the provider's IO dispatcher after passing it through b_2.d.
     */
    public static kotlinx.coroutines.CoroutineDispatcher provideIoDispatcher() {
        return Preconditions.checkNotNullFromProvides(AppCoroutineProvider.INSTANCE.ioDispatcher());
    }
}

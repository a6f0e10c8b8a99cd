package com.telmezo.android.renvolix.app;

import ed.a_2;

import rb.b_2;

public final class IoDispatcherModule implements a_2 {

    /**
     * Each call returns the provider's IO dispatcher after passing it through b_2.d.
     */
    public static kotlinx.coroutines.i0_2 provideIoDispatcher() {
        return b_2.d(AppCoroutineProvider.INSTANCE.ioDispatcher());
    }
}

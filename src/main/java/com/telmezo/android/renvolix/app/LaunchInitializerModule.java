package com.telmezo.android.renvolix.app;

import android.content.Context;

import ed.a_2;

import rb.b_2;

public final class LaunchInitializerModule implements a_2 {

    /**
     * The scope and dispatcher go to createAppRepository unchanged and in this order, followed by
     * b_2.d.
     */
    public static LaunchInitializer provideLaunchInitializer(
            Context context,
            kotlinx.coroutines.l0_2 applicationScope,
            kotlinx.coroutines.i0_2 ioDispatcher
    ) {
        return b_2.d(
                AppCoroutineProvider.INSTANCE.createAppRepository(context, applicationScope, ioDispatcher));
    }
}

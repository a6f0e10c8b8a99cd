package com.telmezo.android.renvolix.app;

import ed.a_2;

import dagger.internal.Preconditions;

public final class ApplicationScopeModule implements a_2 {

    /**
     * Each call returns the provider's application scope after passing it through b_2.d.
     */
    public static kotlinx.coroutines.CoroutineScope provideApplicationScope() {
        return Preconditions.checkNotNullFromProvides(AppCoroutineProvider.INSTANCE.applicationScope());
    }
}

package com.telmezo.android.renvolix.app;

import ed.a_2;

import rb.b_2;

public final class ApplicationScopeModule implements a_2 {

    /**
     * Each call returns the provider's application scope after passing it through b_2.d.
     */
    public static kotlinx.coroutines.l0_2 provideApplicationScope() {
        return b_2.d(AppCoroutineProvider.INSTANCE.applicationScope());
    }
}

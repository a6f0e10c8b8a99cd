/*
 * Supplies the SingRepository made by AppCoroutineProvider.createSingNewManager;
 * checkNotNullFromProvides throws NullPointerException if it is null.
 */
package com.telmezo.android.renvolix.app;

import com.telmezo.android.renvolix.section.singnew.SingRepository;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class SingNewModule implements StaticProvider {

    public static SingRepository provideSingNew() {
        return Preconditions.checkNotNullFromProvides(AppCoroutineProvider.INSTANCE.createSingNewManager());
    }
}

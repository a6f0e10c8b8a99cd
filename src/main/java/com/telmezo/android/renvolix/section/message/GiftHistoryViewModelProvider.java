/*
 * Returns the GiftHistoryViewModel class name from a static method, after Dagger's check that a
 * provided value is non-null.
 */
package com.telmezo.android.renvolix.section.message;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class GiftHistoryViewModelProvider implements StaticProvider {
    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(GiftHistoryViewModelClassName.getClassName());
    }
}

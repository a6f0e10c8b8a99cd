package com.telmezo.android.renvolix.section.notification;

import ed.a_2;

import dagger.internal.Preconditions;

/**
 * Exposes the view model name only through the static method below.
 */
public final class RouterViewModelProvider implements a_2 {
    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(RouterViewModelClassName.getClassName());
    }
}

package com.telmezo.android.renvolix.section.notification;

import ed.a_2;

import rb.b_2;

/**
 * Exposes the view model name only through the static method below.
 */
public final class RouterViewModelProvider implements a_2 {
    public static String getViewModelName() {
        return b_2.d(RouterViewModelClassName.getClassName());
    }
}

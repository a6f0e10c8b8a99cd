package com.telmezo.android.renvolix.section.me.personal;

import ed.a_2;

import dagger.internal.Preconditions;

/**
 * Exposes the view model name only through the static method below.
 */
public final class PersonalViewModelProvider implements a_2 {
    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(PersonalViewModelClassName.getClassName());
    }
}

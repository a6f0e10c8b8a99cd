/*
 * Returns the PersonalViewModel class name from a static method, after Dagger's check that a
 * provided value is non-null.
 */
package com.telmezo.android.renvolix.section.me.personal;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class PersonalViewModelProvider implements StaticProvider {
    public static String getViewModelName() {
        return Preconditions.checkNotNullFromProvides(PersonalViewModelClassName.getClassName());
    }
}

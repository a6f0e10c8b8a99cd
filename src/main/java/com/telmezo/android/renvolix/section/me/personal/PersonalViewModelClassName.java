/*
 * Holds the fully qualified PersonalViewModel class name as a fixed string.
 */
package com.telmezo.android.renvolix.section.me.personal;

public final class PersonalViewModelClassName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.section.me.personal.PersonalViewModel";
    }
}

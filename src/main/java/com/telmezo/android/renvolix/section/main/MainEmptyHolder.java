/*
 * Declares an empty final class that has no fields or methods.
 */
package com.telmezo.android.renvolix.section.main;

public final class MainEmptyHolder {
}

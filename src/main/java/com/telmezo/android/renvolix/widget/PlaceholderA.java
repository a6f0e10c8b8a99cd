/*
 * Declares an empty final class with no fields, constructors or methods of its own.
 */
package com.telmezo.android.renvolix.widget;

public final class PlaceholderA {
}

/*
 * Declares an empty final class with no members beyond the implicit public constructor.
 */
package com.telmezo.android.renvolix.app;

public final class EmptyHolderEta {
}

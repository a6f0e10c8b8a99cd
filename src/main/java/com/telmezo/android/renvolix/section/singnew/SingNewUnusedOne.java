/*
 * Empty final class that declares no fields, methods or constructors.
 */
package com.telmezo.android.renvolix.section.singnew;

public final class SingNewUnusedOne {
}

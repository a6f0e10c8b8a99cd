package com.telmezo.android.renvolix.app;

/**
 * Empty final class; it declares no fields, methods or constructor.
 */
public final class AppMarkerD {
}

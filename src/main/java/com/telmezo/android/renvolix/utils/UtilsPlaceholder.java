package com.telmezo.android.renvolix.utils;

public final class UtilsPlaceholder {
}

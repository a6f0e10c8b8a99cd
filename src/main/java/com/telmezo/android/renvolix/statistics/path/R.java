package com.telmezo.android.renvolix.statistics.path;

public final class R {
    private R() {
    }
}

package com.telmezo.android.renvolix.section.webview;

import ed.a_2;

import dagger.internal.Preconditions;

public final class BrowserViewModelKey implements a_2 {
    public static String getKey() {
        // The key is derived from BrowserViewModelName, so both change together.
        return Preconditions.checkNotNullFromProvides(BrowserViewModelName.getClassName());
    }
}

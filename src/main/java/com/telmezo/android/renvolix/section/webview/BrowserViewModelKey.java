package com.telmezo.android.renvolix.section.webview;

import ed.a_2;

import rb.b_2;

public final class BrowserViewModelKey implements a_2 {
    public static String getKey() {
        // The key is derived from BrowserViewModelName, so both change together.
        return b_2.d(BrowserViewModelName.getClassName());
    }
}

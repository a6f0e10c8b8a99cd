/*
 * Supplies the BrowserViewModel class name as a key after Dagger's non-null check, which always
 * passes on that literal.
 */
package com.telmezo.android.renvolix.section.webview;

import ed.StaticProvider;

import dagger.internal.Preconditions;

public final class BrowserViewModelKey implements StaticProvider {
    public static String getKey() {
        return Preconditions.checkNotNullFromProvides(BrowserViewModelName.getClassName());
    }
}

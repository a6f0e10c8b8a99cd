/*
 * Returns the fully qualified BrowserViewModel class name as a literal for BrowserViewModelKey.
 */
package com.telmezo.android.renvolix.section.webview;

public final class BrowserViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.section.webview.BrowserViewModel";
    }
}

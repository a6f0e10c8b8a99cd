/*
 * Returns the fully qualified SplashViewModel class name as a literal for SplashViewModelKey.
 */
package com.telmezo.android.renvolix.section.splash;

public final class SplashViewModelName {
    public static String getClassName() {
        return "com.telmezo.android.renvolix.section.splash.SplashViewModel";
    }
}

/*
 * Contract the component must implement so that Hilt_SingActivity.inject() can populate a
 * SingActivity.
 */
package com.telmezo.android.renvolix.section.singnew;

public interface SingActivityInjector {
    void injectSingActivity(SingActivity singActivity);
}

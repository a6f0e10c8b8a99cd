/*
 * Component contract used by Hilt_SingPreviewActivity.inject() to populate a SingPreviewActivity.
 */
package com.telmezo.android.renvolix.section.singnew.preview;

public interface SingPreviewActivityInjector {
    void injectSingPreviewActivity(SingPreviewActivity singPreviewActivity);
}

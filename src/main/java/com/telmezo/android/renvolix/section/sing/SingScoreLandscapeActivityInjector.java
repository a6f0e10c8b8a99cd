/*
 * Contract the component must implement so that inject() can fill a SingScoreLandscapeActivity.
 */
package com.telmezo.android.renvolix.section.sing;

public interface SingScoreLandscapeActivityInjector {
    void injectSingScoreLandscapeActivity(SingScoreLandscapeActivity singScoreLandscapeActivity);
}

/*
 * Clears the fragment's isPlayBig flag before calling its playJoin method.
 */
package com.telmezo.android.renvolix.live.fragment

private suspend fun onVideoCompleteCoroutine(thiz: InteractEffectFragment) {
    thiz.isPlayBig = false
    thiz.playJoin()
}

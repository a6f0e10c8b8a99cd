/*
 * Sets the fragment's isPlayBig to false, then calls its playJoin.
 */
package com.telmezo.android.renvolix.live.fragment

private suspend fun onFailedCoroutine(thiz: InteractEffectFragment) {
    thiz.isPlayBig = false
    thiz.playJoin()
}

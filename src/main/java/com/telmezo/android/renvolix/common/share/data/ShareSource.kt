/*
 * Closed set of share content kinds: image, video or text.
 */
package com.telmezo.android.renvolix.common.share.data

sealed class ShareSource {
    object ShareSourceImage : ShareSource()
    object ShareSourceVideo : ShareSource()
    object ShareSourceText : ShareSource()
}

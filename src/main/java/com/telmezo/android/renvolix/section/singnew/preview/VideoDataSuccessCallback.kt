package com.telmezo.android.renvolix.section.singnew.preview

/** Told when the preview's player has its data and is ready to play. */
interface VideoDataSuccessCallback {
    fun dataSuccess()
}

package com.telmezo.android.renvolix.liveroom

import android.graphics.drawable.Drawable
import image.ResourceListener

/**
 * Sets the loaded drawable as the audio live background.
 */
class AudioLiveBgTarget internal constructor(private val fragment: LiveRoomFragment): ResourceListener<Drawable>{
    /**
     * Runs when the image loads; the drawable replaces the current background.
     */
    override fun onResourceReady(resource: Drawable) {
        fragment.mViewBinding.audioLiveBg.setImageDrawable(resource)
    }

    /**
     * Failures leave the current background unchanged; the error drawable is ignored.
     */
    override fun onLoadFailed(errorDrawable: Drawable?) {
    }

}

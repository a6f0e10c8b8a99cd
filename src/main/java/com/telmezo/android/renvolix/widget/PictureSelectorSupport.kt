package com.telmezo.android.renvolix.widget

import android.content.Context
import com.luck.picture.lib.engine.ImageEngine

/** The image engine that the avatar screen hands to the picture selector. */
class PictureSelectorSupport private constructor(private val context: Context) : ImageEngine {

    companion object {
        @JvmStatic
        fun create(context: Context): PictureSelectorSupport = PictureSelectorSupport(context)
    }
}

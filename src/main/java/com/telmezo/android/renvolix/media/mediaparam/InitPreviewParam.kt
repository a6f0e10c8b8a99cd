/*
 * Holds the surface holder and video path needed to start a preview; the chained builder stores
 * each value, and build() copies both into a new instance, leaving either null if its setter was
 * never called.
 */
package com.telmezo.android.renvolix.media.mediaparam

import android.view.SurfaceHolder

class InitPreviewParam {

    var surfaceHolder: SurfaceHolder? = null
    var videoPath: String? = null

    open class Builder {

        private var surfaceHolder: SurfaceHolder? = null
        private var videoPath: String? = null

        fun build(): InitPreviewParam {
            val previewParam = InitPreviewParam()
            previewParam.surfaceHolder = this.surfaceHolder
            previewParam.videoPath = this.videoPath
            return previewParam
        }

        fun videoPath(path: String): Builder {
            this.videoPath = path
            return this
        }

        fun setSurfaceHolder(holder: SurfaceHolder): Builder {
            this.surfaceHolder = holder
            return this
        }
    }
}

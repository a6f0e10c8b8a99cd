package com.telmezo.android.renvolix.avatar.dialog

import com.opensource.svgaplayer.SVGACallback

@Suppress("EmptyMethod")
class FrameTriggerCallback(private val dialog: AvatarClothesSingleGiftDetailDialog) : SVGACallback {
    override fun onPause() {
    }

    override fun onFinished() {
    }

    override fun onRepeat() {
    }

    // Reveals the dialog content once the boom animation has passed its first frame.
    override fun onStep(frame: Int, percentage: Double) {
        // Fires on every later step; the dialog's own guard keeps only the first reveal effective.
        if (frame > 1) {
            dialog.playContainerShow()
        }
    }

}

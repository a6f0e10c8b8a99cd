/*
 * Takes a parsed SVGA animation and loads it into the egg animation view, set to play once, hold
 * its last frame and report to the fragment's open-egg callback.
 */
package com.telmezo.android.renvolix.avatar.fragment

import com.opensource.svgaplayer.SVGADrawable
import com.opensource.svgaplayer.SVGAImageView
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.SVGAVideoEntity

class EggSvgaCallback(
    private val fragment: AvatarEquipmentSettingFragment
) : SVGAParser.ParseCompletion {
    override fun onComplete(videoItem: SVGAVideoEntity) {
        fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftEggSVGA?.setImageDrawable(
            SVGADrawable(videoItem)
        )
        fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftEggSVGA?.fillMode =
            SVGAImageView.FillMode.Forward
        // Steps to frame 0 without starting playback, so the egg stays still until something else
        // plays it.
        fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftEggSVGA?.stepToFrame(0, false)
        fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftEggSVGA?.loops = 1
        fragment.mAvatarGiftTopBinding?.avatarClothesMallGiftEggSVGA?.callback =
            fragment.openEggSvgaCallback
    }

    override fun onError() {

    }
}

/*
 * Plays a looping frame animation, but only while the playback time falls inside one of
 * midiContext.refrainDurations. Each frame is decoded from its resource id in
 * assetContext.effectFrames. The previous frame bitmap is passed to the decoder through inBitmap
 * so its memory can be reused.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory

/**
 * 光效序列帧动画渲染器，解码帧时复用位图。
 */
class BitmapNoteRenderer(
    context: Context,
    resources: Resources,
    midiContext: MidiLayout,
    assetContext: MidiLineResources
) : BitmapAnimation(context, resources, midiContext, assetContext) {

    init {
        this.loop = true
    }

    /**
     * 启动或停止光效动画，根据时间窗口判断是否处于副歌区间。
     *
     * @param time 当前播放时间
     */
    fun updateForTime(time: Long) {
        // Every range is checked, and each range includes both ends. For example, with a range
        // 1000..2000, a time of 2000 starts the animation and 2001 stops it.
        var hasElement = false
        for (item in midiContext.refrainDurations) {
            if (time in item.startTime..item.endTime) {
                hasElement = true
            }
        }
        if (hasElement)
            start()
        else
            stop()
    }

    override val frameCount: Int
        get() = assetContext.effectFrames.size

    /**
     * The reported size is fixed at 812 by 320 whatever size the decoded frames are.
     */
    override val width: Int
        get() = 812
    override val height: Int
        get() = 320

    override fun loadFrame(index: Int): Bitmap {
        // The bitmap returned from the last call is handed back to the decoder, so the caller must
        // stop using it before the next loadFrame. A null entry in effectFrames makes the `!!`
        // below throw.
        decodeOptions.inBitmap = frameBitmap
        frameBitmap = BitmapFactory.decodeResource(
            resources,
            assetContext.effectFrames[index]!!,
            decodeOptions
        )
        return frameBitmap!!
    }
}

package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import com.telmezo.android.renvolix.data.bean.SingAvatarAction

/**
 * The sing avatar beside the pitch line: plays the frame sequence of one action of the selected
 * sing avatar (SingAvatarManager's map of action name to frame file paths). The hint types the
 * scene gives pick the action: 0 default, 1 low, 2 middle, 3 high (the sung pitch in the range),
 * 4 celebrate (a level-up, played once, then back to the last hint). A run of rising scores
 * (COMBO_RAISE updates, GUESS) switches low/middle/high to their "raise" form until the combo is
 * reset.
 */
class MidiAvatarRenderer(
    private val context: Context,
    private val resources: Resources,
    private val midiContext: MidiLayout,
    private val assetContext: MidiLineResources,
) {

    private var frameMap: Map<String, Array<String>>? = null
    private var avatarType = 0
    private var lastHintType = 0
    private var action: String = SingAvatarAction.Default.action
    private var frameIndex = 0
    private var combo = 0
    private var lastScore = 0f

    private var framePath: String? = null
    private var frameBitmap: Bitmap? = null
    private val matrix = Matrix()

    fun setSingAvatarMap(singAvatarMap: Map<String, Array<String>>?) {
        frameMap = singAvatarMap
        frameIndex = 0
        updateAction()
    }

    fun changeAvatarType(type: Int) {
        // A running celebration is not cut short by the per-frame hints; they are kept for after.
        if (type != 4) lastHintType = type
        if (avatarType == 4 && type != 4) return
        if (avatarType == type) return
        avatarType = type
        frameIndex = 0
        updateAction()
    }

    fun onScoreUpdated(score: Float) {
        if (score > lastScore) combo++
        lastScore = score
        updateAction()
    }

    fun resetCombo() {
        combo = 0
        updateAction()
    }

    fun updateAnimations() {
        val frames = frameMap?.get(action) ?: return
        if (frames.isEmpty()) return
        frameIndex++
        if (frameIndex >= frames.size) {
            frameIndex = 0
            // The celebration plays once.
            if (avatarType == 4) {
                avatarType = lastHintType
                updateAction()
            }
        }
    }

    fun draw(canvas: Canvas) {
        val frames = frameMap?.get(action) ?: frameMap?.get(SingAvatarAction.Default.action) ?: return
        val path = frames.getOrNull(frameIndex) ?: frames.firstOrNull() ?: return
        val bitmap = loadFrame(path) ?: return
        // Scaled to the header height, centred on the hit line, standing on the band's top edge.
        val scale = midiContext.headerHeight / bitmap.height
        matrix.reset()
        matrix.postScale(scale, scale)
        matrix.postTranslate(
            midiContext.rightBoundary - bitmap.width * scale / 2f,
            midiContext.top - bitmap.height * scale
        )
        canvas.drawBitmap(bitmap, matrix, null)
    }

    private fun loadFrame(path: String): Bitmap? {
        if (path == framePath && frameBitmap != null) return frameBitmap
        frameBitmap = BitmapFactory.decodeFile(path)
        framePath = path
        return frameBitmap
    }

    private fun updateAction() {
        val raise = combo >= COMBO_RAISE
        val next = when (avatarType) {
            1 -> if (raise) SingAvatarAction.LowRaise else SingAvatarAction.Low
            2 -> if (raise) SingAvatarAction.MiddleRaise else SingAvatarAction.Middle
            3 -> if (raise) SingAvatarAction.HighRaise else SingAvatarAction.High
            4 -> SingAvatarAction.Celebrate
            else -> SingAvatarAction.Default
        }.action
        if (next != action) {
            action = next
            frameIndex = 0
        }
    }

    companion object {
        private const val COMBO_RAISE = 5
    }
}

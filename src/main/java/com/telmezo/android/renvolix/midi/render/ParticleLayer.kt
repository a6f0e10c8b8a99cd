/*
 * Animates up to 25 circle and triangle sprites that rise from the bottom edge of the MIDI view.
 * drawParticles spawns one new particle every eighth call until the limit. It then draws each
 * particle with a translate, rotate and scale matrix built from its current offsets.
 * updateParticles advances every particle one step. Both return at once while the view is hidden
 * or the debug flag is off, so particles freeze in place.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.Context
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Matrix
import android.view.animation.AccelerateDecelerateInterpolator
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.basic.R
import com.telmezo.basic.utils.UIUtils
import kotlin.random.Random

class ParticleLayer(context: Context, resources: Resources, private val midiContext: MidiLayout, private val midiNewResources: MidiLineResources) {
    private val midiParticleCircle: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_particle_circle)
    }

    private val midiParticleTriangle: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_particle_trangle)
    }
    /**
     * Building this array forces both lazy decodes during construction.
     */
    private val particleBitmaps: Array<Bitmap> = arrayOf(midiParticleCircle, midiParticleTriangle)
    private var tick = 0
    private var maxParticles = 25
    private val matrix: Matrix = Matrix()
    /**
     * Maps 80 px of bitmap to 15 dp, before each particle's own scale is applied.
     */
    private var scale: Float = UIUtils.dp2px(15f, context) / 80
    private val particles = ArrayList<BitmapParticle>()

    private fun spawnParticle() {
        val startX = midiContext.screenHeight * Math.random().toFloat()
        val startY = midiContext.screenWidth + 0f
        // Picks index 0 or 1 with equal chance.
        val particle = particleBitmaps[(Random.nextFloat() * particleBitmaps.size).toInt()]
        val index = particles.size
        val maxTranslationY = (midiContext.screenWidth - midiContext.bottom)
        // 3000 to 7000, divided by 20 below, so BitmapParticle gets 150 to 350; the rise distance
        // passed is 1 to 1.5 times the gap between screenWidth and bottom.
        val transitionTime = 3000 + (Random.nextFloat() * 4000)
        val isDraw = Random.nextBoolean()

        val interpolator = AccelerateDecelerateInterpolator()
        BitmapParticle(index, particle, startX, startY, isDraw, (transitionTime / 20).toInt(),
                maxTranslationY + maxTranslationY * Random.nextFloat() * 0.5f,
                { it.reset() }, interpolator).apply {
            reset()
        }.also {
            particles.add(it)
        }
    }

    fun drawParticles(canvas: Canvas) {
        if (!midiContext.visible || !DebugTool.Flags.isMidiParticleEnabled()) {
            return
        }
        // spawn one particle every 8 frames until the limit is reached
        if (particles.size < maxParticles) {
            // tick counts calls modulo 8, and no more particles spawn once maxParticles is
            // reached.
            tick %= 8
            if (tick == 0) {
                spawnParticle()
            }
            tick++
        }
        val paint = midiContext.paint
        paint.reset()
        particles.forEach {
            val bitmap = it.bitmap
            matrix.reset()
            val x = if (it.isLeft) {
                // Horizontal drift is the particle's offset times half the screen width, to the
                // left or right.
                it.startX - it.getOffsetX() * midiContext.screenHeight / 2
            } else {
                it.startX + it.getOffsetX() * midiContext.screenHeight / 2
            }
            val y = it.startY - it.getOffsetY() * it.maxTranslationY
            val s = it.getScale()
            val xOffset = bitmap.width.toFloat()
            val yOffset = bitmap.height.toFloat()
            paint.alpha = it.getAlpha()
            // Center the bitmap on (x, y), then rotate and scale about that same point so the
            // sprite turns and grows in place.
            matrix.postTranslate(x - xOffset / 2, y - yOffset / 2)
            matrix.postRotate(it.getRotation(), x, y)
            matrix.postScale(scale * s, scale * s, x, y)
            canvas.drawBitmap(bitmap, matrix, paint)
        }
    }

    fun updateParticles() {
        if (!midiContext.visible || !DebugTool.Flags.isMidiParticleEnabled()) {
            return
        }
        particles.forEach {
            it.update()
        }
    }
}

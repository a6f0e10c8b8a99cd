/*
 * Keeps up to 25 stars alive, each a StarUnit paired with a random texture, and draws them around
 * an anchor point. Each update or updateBitmap call advances a counter that paces launches. Stars
 * are never removed: when a unit finishes a cycle, its callback swaps in a fresh random texture.
 * update steps every unit, then draw maps each unit's offsets, rotation, scale and alpha onto one
 * quad.
 */
package com.telmezo.basic.view.midi

import android.graphics.RectF
import android.view.animation.AccelerateDecelerateInterpolator
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class StarGroup(
        private var textures: Array<GLTexture>,
        private val duration: Int,
        private val updateInterval: Int,
        private val range: Int
) : MidiAnimatorGroup() {

    /**
     * 最大同一时刻存活的星星
     */
    private val maxStar = 25

    private var index: Long = 0
    private var lastIndex: Long = 0

    /**
     * A ConcurrentHashMap, so update and draw can iterate without locking and never hit
     * ConcurrentModificationException while texture swaps are written.
     */
    private val starMap = ConcurrentHashMap<MidiAnimatorUnit, GLTexture>()
    val rect = RectF()

    private fun addStar() {
        val bitmap = randomStarBitmap() ?: return
        // Integer division gives updates per cycle: duration 3000 and updateInterval 20 give 150,
        // and an updateInterval of 0 throws ArithmeticException.
        val iteratorCount = duration / updateInterval
        val interpolator = AccelerateDecelerateInterpolator()

        val starUnit = StarUnit(iteratorCount, {
            val stopBitmap = randomStarBitmap() ?: return@StarUnit
            synchronized(starMap) { starMap[it] = stopBitmap }
        }, interpolator)

        synchronized(starMap) { starMap[starUnit] = bitmap }
    }

    private fun checkStarCount() {
        if (index == Long.MAX_VALUE) {
            index = 0
            lastIndex = 0
        }
        index++
        if (starMap.size < maxStar && shouldLaunch()) {
            addStar()
        }
    }

    private fun randomStarBitmap(): GLTexture? {
        // nextFloat is in [0, 1), so 0.7 on 3 textures gives index 2. An empty array yields null,
        // and addStar then skips the launch.
        return textures.getOrNull((Random.nextFloat() * textures.size).toInt()) ?: textures.getOrNull(0)
    }

    /**
     * 距上次发射超过20次更新才允许发射新的星星
     */
    private fun shouldLaunch(): Boolean {
        // With lastIndex at 0 the first launch happens at index 21 and the next at 42, so at most
        // one star every 21 counts.
        val isLaunch = index - lastIndex > 20
        if (isLaunch) lastIndex = index
        return isLaunch
    }

    override fun start() {
    }

    override fun update() {
        checkStarCount()
        for (star in starMap.keys) {
            star.update()
        }
    }

    override fun draw(matrixState: MatrixState, textureUtil: TextureUtil?, xAnchor: Float, yAnchor: Float) {
        textureUtil ?: return
        starMap.forEach {
            val animator = it.key
            val texture = it.value
            val trnsX = xAnchor - animator.calculateTransX() * range
            val trnsY = yAnchor + animator.calculateTransY() * range
            val rotate = animator.calculateRotate()
            // StarUnit scale runs from 1.0 to 1.2, so stars are drawn at 0.8 to 1.0 of their
            // texture size.
            val scale = animator.calculateScale() - 0.2f
            val width = texture.width.toFloat()
            val height = texture.height.toFloat()
            rect.set(
                    -width / 2f,
                    -height / 2f,
                    width / 2f,
                    height / 2f
            )
            matrixState.pushMatrix()
            matrixState.translate(trnsX, trnsY, 0f)
            matrixState.rotate(rotate, 0f, 0f, 1f)
            matrixState.scale(scale, scale, 1f)
            textureUtil.drawTexture(
                    matrixState,
                    texture.textureId,
                    rect,
                    animator.calculateAlpha() / 255f
            )
            matrixState.popMatrix()
        }
    }

    fun updateBitmap(outTextures: Array<GLTexture>?) {
        outTextures?.let { textures = outTextures }
        checkStarCount()
    }

}

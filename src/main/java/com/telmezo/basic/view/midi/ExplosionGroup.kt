/*
 * Draws a burst of ten particles flying outward from an anchor point, using one GL texture. start
 * and update are passed on to every ExplosionUnit, and each unit keeps its own progress and
 * direction. draw then reads each unit's offset, rotation, scale and alpha to place one textured
 * quad.
 */
package com.telmezo.basic.view.midi

import android.graphics.RectF

class ExplosionGroup(textures: Array<GLTexture>, duration: Int, updateInterval: Int, private val range: Int)
    : MidiAnimatorGroup() {

    /**
     * This is the number of update calls in one burst. For example, a duration of 600 with an
     * interval of 20 gives 30 steps, and integer division drops any remainder.
     */
    private val maxCount = duration / updateInterval
    private var glTextures: GLTexture? = textures.getOrNull(0)
    val rect = RectF()

    private val explosionArray = arrayOf(
            ExplosionUnit(maxCount),
            ExplosionUnit(maxCount),
            ExplosionUnit(maxCount),
            ExplosionUnit(maxCount),
            ExplosionUnit(maxCount),
            ExplosionUnit(maxCount),
            ExplosionUnit(maxCount),
            ExplosionUnit(maxCount),
            ExplosionUnit(maxCount),
            ExplosionUnit(maxCount)
    )

    override fun draw(matrixState: MatrixState, textureUtil: TextureUtil?, xAnchor: Float, yAnchor: Float) {
        textureUtil ?: return
        glTextures?.let { glTextures ->
            explosionArray.forEach { unit ->
                val x = xAnchor + unit.calculateTransX() * range
                val y = yAnchor + unit.calculateTransY() * range
                val rotate = unit.calculateRotate()
                val scale = unit.calculateScale() - 0.2f // 缩放
                val width = glTextures.width.toFloat()
                val height = glTextures.height.toFloat()
                // The quad is centred on the origin, so rotation and scaling act about the
                // texture's middle.
                rect.set(-width / 2f, -height / 2f, width / 2f, height / 2f)

                // Pushing and popping keeps each particle's transform from carrying over into the
                // next one.
                matrixState.pushMatrix()
                matrixState.translate(x, y, 0f)
                matrixState.rotate(rotate, 0f, 0f, 1f)
                matrixState.scale(scale, scale, 1f)
                textureUtil.drawTexture(matrixState, glTextures.textureId, rect, unit.calculateAlpha() / 255f)
                matrixState.popMatrix()
            }
        }
    }

    override fun start() {
        explosionArray.forEach { it.start() }
    }

    override fun update() {
        explosionArray.forEach { it.update() }
    }

    fun reload(outTextures: Array<GLTexture>?) {
        glTextures = outTextures?.getOrNull(0)
    }

}

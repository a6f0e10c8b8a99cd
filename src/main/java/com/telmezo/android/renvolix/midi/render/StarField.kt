/*
 * Keeps up to 25 looping Star animations, each mapped to a bitmap picked at random from
 * midiResources.midiStars. update first runs tick, which counts frames and spawns a star every 21
 * frames while below the cap, then advances every star. When a star finishes a cycle, its callback
 * replaces that star's bitmap in starMap. Stars are never removed, so the map only grows until it
 * is full. draw turns each star's offset, rotation, scale and alpha into a matrix anchored at the
 * lane's right boundary and the current scroll position.
 */
package com.telmezo.android.renvolix.midi.render

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.Paint
import kotlin.random.Random

/**
 * 星が舞うエフェクト
 */
class StarField
/**
 * 初期化
 *
 * @param midiResources [MidiLineResources]
 * @param midiContext [MidiLayout]
 */
(private var midiResources: MidiLineResources, private val midiContext: MidiLayout) : Effect() {
    // 現在のフレーム数と最後に星を生成したフレーム数
    private var frameCount = 0L
    private var lastSpawnFrame = 0L

    // view 空間のスケール
    private val starScale = (midiContext.rightBoundary * 1 / 3).toInt()

    private val maxStars = 25

    private val paint = Paint()

    // 星 -> bitmap
    private val starMap = HashMap<Star, Bitmap>()

    // マトリクスオブジェクトを再利用
    private val matrix = Matrix()

    // Each star cycle lasts 1400 / 20 = 70 frames.
    private val starLifetime = 1400

    /**
     * 星の画像リソースをランダムに返します。
     */
    private val randomBitmap: Bitmap?
        get() {
            val size = midiResources.midiStars.size
            // Floors random × size to an index from 0 to size − 1; an empty list gives null.
            val index = (Random.nextFloat() * size ).toInt()
            return midiResources.midiStars.getOrNull(index) ?: midiResources.midiStars.getOrNull(0)
        }

    /**
     * 星を作成
     */
    private fun spawnStar() {
        // With no star images, nothing is spawned.
        val bitmap = randomBitmap ?: return
        // Each completed cycle swaps in a new random bitmap. Overwriting an existing key is not a
        // structural change to the HashMap, so this is allowed inside update's forEach.
        Star(starLifetime / 20, {
            val newBitmap = randomBitmap
            if (newBitmap != null) {
                starMap[it] = newBitmap
            }
        }).also{
            starMap[it] = bitmap
            it.start()
        }
    }

    /**
     * 星を生成するか判断
     */
    private fun shouldSpawn(): Boolean {
        // The difference must exceed 20; for example, after a spawn at frame 0, the next spawn
        // comes at frame 21.
        if (frameCount - lastSpawnFrame > 20) {
            lastSpawnFrame = frameCount
            return true
        }
        return false
    }

    /**
     * フレーム数を進め、必要なら星を生成
     */
    private fun tick() {
        // 先にリセットを行う
        if (frameCount == Long.MAX_VALUE) {
            // Restarts both counters together, so their difference stays valid after the wrap.
            frameCount = 0
            lastSpawnFrame = 0
        }
        ++frameCount
        // 新しい星を生成
        if (starMap.size < maxStars && shouldSpawn()) {
            spawnStar()
        }
    }

    fun draw(canvas: Canvas) {
        val rightBoundary = midiContext.rightBoundary.toFloat()
        val startY: Float = midiContext.scrollPosition

        for ((key, value) in starMap) {
            matrix.reset()
            // Subtracts the x offset, so stars always drift left from the boundary, while y can go
            // up or down.
            val translationX = rightBoundary - key.getOffsetX() * starScale
            val translationY = startY + key.getOffsetY() * starScale
            val rotation = key.getRotation()
            val scale = key.getScale()
            val centerX = value.width.toFloat()
            val centerY = value.height.toFloat()
            paint.alpha = key.getAlpha()

            // 1.移動
            matrix.postTranslate(translationX - centerX / 2, translationY - centerY / 2)
            // 2.回転
            matrix.postRotate(rotation, translationX, translationY)
            // 3.拡大縮小
            matrix.postScale(scale, scale, translationX, translationY)
            canvas.drawBitmap(value, matrix, paint)
        }
    }

    fun update() {
        // Spawns before updating, so a new star gets its first update in the same frame.
        tick()
        starMap.forEach { (k, v) -> k.update()
        }
    }
}

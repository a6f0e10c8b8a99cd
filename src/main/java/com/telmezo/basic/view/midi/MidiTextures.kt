/*
 * Decodes drawable resources into bitmaps, uploads each one through textureUtil.loadTexture, and
 * wraps the returned value with the bitmap's width and height in a GLTexture, keeping one instance
 * per resource. Each texture sits behind a lazy delegate, but the public arrays, the skill map and
 * the current-selection fields read most of them while the object is built, so construction
 * already performs nearly every upload. loadTextures forces the remaining ones, and
 * updateResources swaps four public references between a normal and a golden set. Only those
 * references change, so any holder of an earlier reference keeps seeing the set it read.
 */
package com.telmezo.basic.view.midi

import android.content.res.Resources
import com.telmezo.basic.R
import com.telmezo.basic.image.BitmapUtils

/**
 * resources supplies the drawables to decode, and textureUtil performs the upload whose return
 * value becomes the fourth GLTexture argument.
 */
class MidiTextures(private val textureUtil: TextureUtil, private val resources: Resources) {
    /**
     * Every lazy block in this class follows this decode, upload and wrap pattern. Kotlin's
     * default lazy is synchronized, so each resource is decoded and uploaded at most once. If
     * decoding or upload throws, the exception reaches whoever first read the property, and the
     * next read tries again.
     */
    private val textureCool by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_cool)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val textureGreat by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_great)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val textureGood by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_good)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapPerfect by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_perfect)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    val bitmapIndicatorNorm by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_point_icon)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    /**
     * Within this class, only loadTextures reads this texture; updateResources never selects it.
     */
    val bitmapIndicatorGoldenHit by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_point_icongoldenhit)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    /**
     * This texture, bitmapBgMatchedGolden and bitmapIndicatorGoldenHit are the only ones not read
     * during construction. This one and bitmapBgMatchedGolden are first built by loadTextures or
     * by updateResources(true).
     */
    val bitmapIndicatorGolden by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_point_icongolden)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    val bitmapBgMatchedNorm by lazy {
        val bitmap = decodeResourceByStream(R.drawable.sining_point_bg)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    val bitmapBgMatchedGolden by lazy {
        val bitmap = decodeResourceByStream(R.drawable.sining_point_bggolden)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    /**
     * Reading the lazy values here forces them during construction. Index 0 is the singing_perfect
     * texture, followed by great, good and cool. Property initializers run top to bottom, so any
     * lazy property read by an initializer like this must be declared above it; otherwise its
     * delegate is still null and the read fails.
     */
    val admireBitmapArray: Array<GLTexture> = arrayOf(bitmapPerfect, textureGreat, textureGood, textureCool)

    private val bitmapSingCombo0 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_0)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapSingCombo1 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_1)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapSingCombo2 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_2)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapSingCombo3 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_3)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapSingCombo4 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_4)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapSingCombo5 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_5)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapSingCombo6 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_6)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapSingCombo7 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_7)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapSingCombo8 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_8)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapSingCombo9 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_9)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapSingCombox by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_x)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    /**
     * Index n holds the texture decoded from singing_n for n from 0 to 9, and index 10 holds the
     * singing_x texture, giving 11 entries in all.
     */
    val numberBitmapArray = arrayOf(bitmapSingCombo0, bitmapSingCombo1, bitmapSingCombo2, bitmapSingCombo3, bitmapSingCombo4,
            bitmapSingCombo5, bitmapSingCombo6, bitmapSingCombo7, bitmapSingCombo8, bitmapSingCombo9, bitmapSingCombox)

    private val bitmapExplosionPointNorm by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_explosion_point)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapExplosionPointGolden by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_explosion_pointgolden)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    /**
     * Each explosion texture is wrapped in a one-element array so it has the same type as
     * explosionBitmapArray, which updateResources points at one array or the other.
     */
    val explosionBitmapArrayNorm = arrayOf(bitmapExplosionPointNorm)
    val explosionBitmapArrayGolden = arrayOf(bitmapExplosionPointGolden)

    private val bitmapBlueStar by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_star_blue)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapPinkStar by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_star_pink)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapGreenStar by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_star_green)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapYellowStar by lazy {
        val bitmap = decodeResourceByStream(R.drawable.singing_star_yellow)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }

    private val bitmapGolden1 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.vipsing_golden1)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapGolden2 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.vipsing_golden2)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapGolden3 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.vipsing_golden3)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapGolden4 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.vipsing_golden4)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapGolden5 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.vipsing_golden5)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val bitmapGolden6 by lazy {
        val bitmap = decodeResourceByStream(R.drawable.vipsing_golden6)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    /**
     * The normal set has 4 entries and the golden set has 6, so code indexing starBitmapArray must
     * take the bound from the current array; indexes 4 and 5 exist only in the golden set.
     */
    val starBitmapArrayNorm = arrayOf(bitmapBlueStar, bitmapPinkStar, bitmapGreenStar, bitmapYellowStar)
    val starBitmapArrayGolden = arrayOf(bitmapGolden1, bitmapGolden2, bitmapGolden3, bitmapGolden4, bitmapGolden5, bitmapGolden6)

    /**
     * These four fields start on the normal set. Reading bitmapIndicatorNorm and
     * bitmapBgMatchedNorm here forces those two textures at construction.
     */
    var starBitmapArray = starBitmapArrayNorm
    var bitmapIndicator = bitmapIndicatorNorm
    var explosionBitmapArray = explosionBitmapArrayNorm
    var bitmapBgMatched = bitmapBgMatchedNorm


    private val lightOrnaBitmap by lazy {
        val bitmap = decodeResourceByStream(R.drawable.sing_ornament)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val darkOrnaBitmap by lazy {
        val bitmap = decodeResourceByStream(R.drawable.sing_ornament_grey)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val lightVibrBitmap by lazy {
        val bitmap = decodeResourceByStream(R.drawable.sing_vibrato)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val darkVibrBitmap by lazy {
        val bitmap = decodeResourceByStream(R.drawable.sing_vibrato_grey)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val lightPortBitmap by lazy {
        val bitmap = decodeResourceByStream(R.drawable.sing_portamento)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    private val darkPortBitmap by lazy {
        val bitmap = decodeResourceByStream(R.drawable.sing_portamento_grey)
        GLTexture(bitmap.width, bitmap.height, 1f, textureUtil.loadTexture(bitmap))
    }
    /**
     * Building this map forces all six skill textures at construction. A lookup with any key other
     * than these six returns null.
     */
    val skillMap = mapOf(
            "light_orna" to lightOrnaBitmap,
            "dark_orna" to darkOrnaBitmap,
            "light_vibr" to lightVibrBitmap,
            "dark_vibr" to darkVibrBitmap,
            "light_port" to lightPortBitmap,
            "dark_port" to darkPortBitmap
    )

    /**
     * Uses the Resources instance given to the constructor, so every texture comes from the same
     * resource set.
     */
    private fun decodeResourceByStream(resId: Int) = BitmapUtils.decodeResourceByStream(resources, resId)

    /**
     * Each bare property read runs the lazy getter and discards the value, leaving every texture
     * built. On a freshly built object, only the three golden indicator and background textures
     * still need decoding and upload here, because construction has already forced the rest. Later
     * calls find every delegate initialized and do no further work.
     */
    fun loadTextures() {
        textureCool
        textureGreat
        textureGood
        bitmapPerfect
        bitmapIndicatorNorm
        bitmapIndicatorGoldenHit
        bitmapIndicatorGolden
        bitmapBgMatchedNorm
        bitmapBgMatchedGolden
        bitmapSingCombo0
        bitmapSingCombo1
        bitmapSingCombo2
        bitmapSingCombo3
        bitmapSingCombo4
        bitmapSingCombo5
        bitmapSingCombo6
        bitmapSingCombo7
        bitmapSingCombo8
        bitmapSingCombo9
        bitmapSingCombox
        bitmapExplosionPointNorm
        bitmapExplosionPointGolden
        bitmapBlueStar
        bitmapPinkStar
        bitmapGreenStar
        bitmapYellowStar
        bitmapGolden1
        bitmapGolden2
        bitmapGolden3
        bitmapGolden4
        bitmapGolden5
        bitmapGolden6
        lightOrnaBitmap
        darkOrnaBitmap
        lightVibrBitmap
        darkVibrBitmap
        lightPortBitmap
        darkPortBitmap
    }

    /**
     * Only the references are reassigned; no texture is decoded, uploaded or released, apart from
     * the first true call, which forces bitmapIndicatorGolden and bitmapBgMatchedGolden if
     * loadTextures has not run yet. Calling it twice with the same flag leaves the same state. A
     * call with false after a call with true restores the four normal references.
     */
    fun updateResources(isGolden: Boolean) {
        if (isGolden) {
            starBitmapArray = starBitmapArrayGolden
            bitmapIndicator = bitmapIndicatorGolden
            bitmapBgMatched = bitmapBgMatchedGolden
            explosionBitmapArray = explosionBitmapArrayGolden
        } else {
            starBitmapArray = starBitmapArrayNorm
            bitmapIndicator = bitmapIndicatorNorm
            bitmapBgMatched = bitmapBgMatchedNorm
            explosionBitmapArray = explosionBitmapArrayNorm
        }
    }
}

/*
 * Holds the drawing assets for the MIDI line. Construction decodes bitmaps from the given
 * Resources, wraps the refrain texture in a shader scaled by the layout's left margin, and builds
 * vertical gradients sized from MidiLayout. It also keeps fixed tables of drawable ids for the
 * frame animations. Two pieces of state change after construction: scoreGradient, which only
 * applyScoreColor replaces, and resourceMap, which outside code assigns. The avatar frame getters
 * look up resourceMap on every call, so they return null until it is set. Renderers read
 * everything either through the properties or through the duplicate accessor functions at the end.
 */
package com.telmezo.android.renvolix.midi.render

import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.BitmapShader
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Shader
import com.telmezo.android.renvolix.data.bean.SingAvatarAction
import com.telmezo.basic.R

/**
 * Bitmaps, shaders, gradients and frame resource ids used when drawing the MIDI line.
 */
class MidiLineResources(
    private val resources: Resources,
    private val midiContext: MidiLayout,
) {
    // ── Refrain / bitmap interior shader ────────────────────────────────────

    private val refrainBitmap: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        // Although this is lazy, the decode still runs during construction, because the
        // refrainScaleX initializer reads refrainBitmap.width. The NONE mode does no locking on
        // first access.
        BitmapFactory.decodeResource(resources, R.drawable.midi_line_bg)
    }

    /**
     * Ratio of [MidiLayout.leftMargin] to the width of the refrain bitmap.
     */
    val refrainScaleX: Float = midiContext.leftMargin.toFloat() / refrainBitmap.width

    /** REPEAT×CLAMP BitmapShader over the refrain bitmap. */
    val refrainShader: BitmapShader =
        BitmapShader(refrainBitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)

    /** The refrain texture's scale and shader under the names the note bars use. */
    val tileScale: Float get() = refrainScaleX
    /**
     * tileShader returns the same BitmapShader object as refrainShader, and tileScale returns the
     * same value as refrainScaleX. Any local matrix set through one name is therefore seen through
     * the other. For example, a leftMargin of 120 over a 60-pixel-wide bitmap gives a scale of 2.0
     * under both names.
     */
    val tileShader: BitmapShader get() = refrainShader

    // ── Ornament icons ───────────────────────────────────────────────────────

    private val ornamentIcon: Bitmap      = BitmapFactory.decodeResource(resources, R.drawable.icon_ornament)
    /**
     * Icons are decoded eagerly at construction. In iconsByType, type 1 maps to ornamentIcon, 3 to
     * vibratoIcon and 5 to portamentoIcon, so a lookup for any other type such as 2 or 4 returns
     * null.
     */
    private val vibratoIcon: Bitmap       = BitmapFactory.decodeResource(resources, R.drawable.icon_vibrato)
    private val portamentoIcon: Bitmap    = BitmapFactory.decodeResource(resources, R.drawable.icon_portamento)
    /**
     * Decoded here like the other icons, but it has no key in iconsByType.
     */
    private val specialIcon: Bitmap       = BitmapFactory.decodeResource(resources, R.drawable.icon_special)

    /** Maps ornament type → icon bitmap. */
    val iconsByType: Map<Int, Bitmap> = mapOf(
        1 to ornamentIcon,
        3 to vibratoIcon,
        5 to portamentoIcon,
    )

    // ── Star bitmaps (lazy per colour) ───────────────────────────────────────

    private val midiStarYellow: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        // Declared lazy, but the midiStars initializer reads all four star properties, so every
        // star bitmap is decoded while the object is constructed.
        BitmapFactory.decodeResource(resources, R.drawable.midi_star_yellow)
    }
    /**
     * The green star lands at index 1 of midiStars.
     */
    private val midiStarGreen: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_star_green)
    }
    /**
     * The blue star is last in midiStars, at index 3, even though it is declared after yellow.
     */
    private val midiStarBlue: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_star_blue)
    }
    /**
     * The pink star is placed first in midiStars, at index 0.
     */
    private val midiStarPink: Bitmap by lazy(LazyThreadSafetyMode.NONE) {
        BitmapFactory.decodeResource(resources, R.drawable.midi_star_pink)
    }

    /** Star bitmaps in the order pink, green, yellow, blue. */
    val midiStars: Array<Bitmap> = arrayOf(midiStarPink, midiStarGreen, midiStarYellow, midiStarBlue)

    // ── Shared gradients ─────────────────────────────────────────────────────

    /** 3-stop cyan/magenta/gold gradient. */
    val lineGradient: LinearGradient = LinearGradient(
        0f, midiContext.screenWidth.toFloat(), 0f, midiContext.headerHeight.toFloat(),
        intArrayOf(
            Color.parseColor("#54E1FF"),
            Color.parseColor("#EA1DFF"),
            Color.parseColor("#FFC23C"),
        ),
        floatArrayOf(0f, 0.15f, 0.3f),
        Shader.TileMode.CLAMP,
    )

    // ── Score colour palette and dynamic scoreGradient ────────────────────────

    private val paletteHexes = arrayOf(
        "#C3FFBF", "#3DE554", "#32FBFF", "#1688FF",
        "#D12BFB", "#FF370C", "#FF7200", "#FFE23C",
    )

    /**
     * Both x coordinates are 0, so the gradient runs vertically, from y = screenWidth to y =
     * headerHeight. For example, with a screenWidth of 1080 and a headerHeight of 200, color1 sits
     * at y = 1080 and color2 at y = 200, and CLAMP extends the end colours beyond that span.
     * Passing null positions spreads the colours evenly. lineGradient uses the same axis with
     * stops at 0, 0.15 and 0.3, so gold fills the remaining 70% of the span.
     */
    private fun createGradient(color1: Int, color2: Int): LinearGradient = LinearGradient(
        0f, midiContext.screenWidth.toFloat(), 0f, midiContext.headerHeight.toFloat(),
        intArrayOf(color1, color2),
        null,
        Shader.TileMode.CLAMP,
    )

    /**
     * Gradient for the current score colour.  Replaced with a new object by
     * [applyScoreColor], so callers should read it again after each change.
     */
    var scoreGradient: LinearGradient = createGradient(
        Color.parseColor(paletteHexes[0]), Color.parseColor(paletteHexes[0])
    )
        /**
         * The private setter leaves applyScoreColor as the only place that replaces this gradient.
         */
        private set

    /** Replace [scoreGradient] with the solid colour for [scoreType], falling back to the first palette entry. */
    fun applyScoreColor(scoreType: Int) {
        // getOrElse covers both out-of-range sides. For example, scoreType 3 picks "#1688FF",
        // while 8 or -1 falls back to "#C3FFBF".
        val hex = paletteHexes.getOrElse(scoreType) { paletteHexes[0] }
        val color = Color.parseColor(hex)
        // Passing the same colour to both stops makes the gradient a solid fill. Each call creates
        // a new object, so any caller still holding the previous gradient keeps drawing the old
        // colour.
        scoreGradient = createGradient(color, color)
    }

    // ── Level animation frame arrays ──────────────────────────────────────────

    val lv1Frames: Array<Int> = arrayOf(R.drawable.lv1_00, R.drawable.lv1_01, R.drawable.lv1_02, R.drawable.lv1_03, R.drawable.lv1_04, R.drawable.lv1_05, R.drawable.lv1_06, R.drawable.lv1_07, R.drawable.lv1_08, R.drawable.lv1_09, R.drawable.lv1_10, R.drawable.lv1_11, R.drawable.lv1_12, R.drawable.lv1_13, R.drawable.lv1_14, R.drawable.lv1_15, R.drawable.lv1_16, R.drawable.lv1_17, R.drawable.lv1_18, R.drawable.lv1_19, R.drawable.lv1_20, R.drawable.lv1_21, R.drawable.lv1_22, R.drawable.lv1_23, R.drawable.lv1_24)
    /**
     * Each of lv1Frames through lv6Frames holds 25 ids, from suffix _00 to _24.
     */
    val lv2Frames: Array<Int> = arrayOf(R.drawable.lv2_00, R.drawable.lv2_01, R.drawable.lv2_02, R.drawable.lv2_03, R.drawable.lv2_04, R.drawable.lv2_05, R.drawable.lv2_06, R.drawable.lv2_07, R.drawable.lv2_08, R.drawable.lv2_09, R.drawable.lv2_10, R.drawable.lv2_11, R.drawable.lv2_12, R.drawable.lv2_13, R.drawable.lv2_14, R.drawable.lv2_15, R.drawable.lv2_16, R.drawable.lv2_17, R.drawable.lv2_18, R.drawable.lv2_19, R.drawable.lv2_20, R.drawable.lv2_21, R.drawable.lv2_22, R.drawable.lv2_23, R.drawable.lv2_24)
    val lv3Frames: Array<Int> = arrayOf(R.drawable.lv3_00, R.drawable.lv3_01, R.drawable.lv3_02, R.drawable.lv3_03, R.drawable.lv3_04, R.drawable.lv3_05, R.drawable.lv3_06, R.drawable.lv3_07, R.drawable.lv3_08, R.drawable.lv3_09, R.drawable.lv3_10, R.drawable.lv3_11, R.drawable.lv3_12, R.drawable.lv3_13, R.drawable.lv3_14, R.drawable.lv3_15, R.drawable.lv3_16, R.drawable.lv3_17, R.drawable.lv3_18, R.drawable.lv3_19, R.drawable.lv3_20, R.drawable.lv3_21, R.drawable.lv3_22, R.drawable.lv3_23, R.drawable.lv3_24)
    val lv4Frames: Array<Int> = arrayOf(R.drawable.lv4_00, R.drawable.lv4_01, R.drawable.lv4_02, R.drawable.lv4_03, R.drawable.lv4_04, R.drawable.lv4_05, R.drawable.lv4_06, R.drawable.lv4_07, R.drawable.lv4_08, R.drawable.lv4_09, R.drawable.lv4_10, R.drawable.lv4_11, R.drawable.lv4_12, R.drawable.lv4_13, R.drawable.lv4_14, R.drawable.lv4_15, R.drawable.lv4_16, R.drawable.lv4_17, R.drawable.lv4_18, R.drawable.lv4_19, R.drawable.lv4_20, R.drawable.lv4_21, R.drawable.lv4_22, R.drawable.lv4_23, R.drawable.lv4_24)
    val lv5Frames: Array<Int> = arrayOf(R.drawable.lv5_00, R.drawable.lv5_01, R.drawable.lv5_02, R.drawable.lv5_03, R.drawable.lv5_04, R.drawable.lv5_05, R.drawable.lv5_06, R.drawable.lv5_07, R.drawable.lv5_08, R.drawable.lv5_09, R.drawable.lv5_10, R.drawable.lv5_11, R.drawable.lv5_12, R.drawable.lv5_13, R.drawable.lv5_14, R.drawable.lv5_15, R.drawable.lv5_16, R.drawable.lv5_17, R.drawable.lv5_18, R.drawable.lv5_19, R.drawable.lv5_20, R.drawable.lv5_21, R.drawable.lv5_22, R.drawable.lv5_23, R.drawable.lv5_24)
    val lv6Frames: Array<Int> = arrayOf(R.drawable.lv6_00, R.drawable.lv6_01, R.drawable.lv6_02, R.drawable.lv6_03, R.drawable.lv6_04, R.drawable.lv6_05, R.drawable.lv6_06, R.drawable.lv6_07, R.drawable.lv6_08, R.drawable.lv6_09, R.drawable.lv6_10, R.drawable.lv6_11, R.drawable.lv6_12, R.drawable.lv6_13, R.drawable.lv6_14, R.drawable.lv6_15, R.drawable.lv6_16, R.drawable.lv6_17, R.drawable.lv6_18, R.drawable.lv6_19, R.drawable.lv6_20, R.drawable.lv6_21, R.drawable.lv6_22, R.drawable.lv6_23, R.drawable.lv6_24)
    /**
     * lv7Frames and lv8Frames hold only 24 ids, from _00 to _23. An index of 24, which is valid
     * for lv1 through lv6, goes out of bounds for these two levels.
     */
    val lv7Frames: Array<Int> = arrayOf(R.drawable.lv7_00, R.drawable.lv7_01, R.drawable.lv7_02, R.drawable.lv7_03, R.drawable.lv7_04, R.drawable.lv7_05, R.drawable.lv7_06, R.drawable.lv7_07, R.drawable.lv7_08, R.drawable.lv7_09, R.drawable.lv7_10, R.drawable.lv7_11, R.drawable.lv7_12, R.drawable.lv7_13, R.drawable.lv7_14, R.drawable.lv7_15, R.drawable.lv7_16, R.drawable.lv7_17, R.drawable.lv7_18, R.drawable.lv7_19, R.drawable.lv7_20, R.drawable.lv7_21, R.drawable.lv7_22, R.drawable.lv7_23)
    val lv8Frames: Array<Int> = arrayOf(R.drawable.lv8_00, R.drawable.lv8_01, R.drawable.lv8_02, R.drawable.lv8_03, R.drawable.lv8_04, R.drawable.lv8_05, R.drawable.lv8_06, R.drawable.lv8_07, R.drawable.lv8_08, R.drawable.lv8_09, R.drawable.lv8_10, R.drawable.lv8_11, R.drawable.lv8_12, R.drawable.lv8_13, R.drawable.lv8_14, R.drawable.lv8_15, R.drawable.lv8_16, R.drawable.lv8_17, R.drawable.lv8_18, R.drawable.lv8_19, R.drawable.lv8_20, R.drawable.lv8_21, R.drawable.lv8_22, R.drawable.lv8_23)

    /** Star frames (71 frames, star_01..star_71). */
    val starFrames: Array<Int> = arrayOf(R.drawable.star_01, R.drawable.star_02, R.drawable.star_03, R.drawable.star_04, R.drawable.star_05, R.drawable.star_06, R.drawable.star_07, R.drawable.star_08, R.drawable.star_09, R.drawable.star_10, R.drawable.star_11, R.drawable.star_12, R.drawable.star_13, R.drawable.star_14, R.drawable.star_15, R.drawable.star_16, R.drawable.star_17, R.drawable.star_18, R.drawable.star_19, R.drawable.star_20, R.drawable.star_21, R.drawable.star_22, R.drawable.star_23, R.drawable.star_24, R.drawable.star_25, R.drawable.star_26, R.drawable.star_27, R.drawable.star_28, R.drawable.star_29, R.drawable.star_30, R.drawable.star_31, R.drawable.star_32, R.drawable.star_33, R.drawable.star_34, R.drawable.star_35, R.drawable.star_36, R.drawable.star_37, R.drawable.star_38, R.drawable.star_39, R.drawable.star_40, R.drawable.star_41, R.drawable.star_42, R.drawable.star_43, R.drawable.star_44, R.drawable.star_45, R.drawable.star_46, R.drawable.star_47, R.drawable.star_48, R.drawable.star_49, R.drawable.star_50, R.drawable.star_51, R.drawable.star_52, R.drawable.star_53, R.drawable.star_54, R.drawable.star_55, R.drawable.star_56, R.drawable.star_57, R.drawable.star_58, R.drawable.star_59, R.drawable.star_60, R.drawable.star_61, R.drawable.star_62, R.drawable.star_63, R.drawable.star_64, R.drawable.star_65, R.drawable.star_66, R.drawable.star_67, R.drawable.star_68, R.drawable.star_69, R.drawable.star_70, R.drawable.star_71)

    // ── Refrain effect animation frames ───────────────────────────────────────

    /**
     * 84 refrain effect frames: sing_refrain_effect_00..72, then the final frame (73)
     * repeated for indices 73..83.
     */
    val effectFrames: Array<Int?> = arrayOfNulls<Int>(84).also { a ->
        a[0]  = R.drawable.sing_refrain_effect_00;  a[1]  = R.drawable.sing_refrain_effect_01
        // Slot i receives sing_refrain_effect_i for every i from 0 to 72, in order.
        a[2]  = R.drawable.sing_refrain_effect_02;  a[3]  = R.drawable.sing_refrain_effect_03
        a[4]  = R.drawable.sing_refrain_effect_04;  a[5]  = R.drawable.sing_refrain_effect_05
        a[6]  = R.drawable.sing_refrain_effect_06;  a[7]  = R.drawable.sing_refrain_effect_07
        a[8]  = R.drawable.sing_refrain_effect_08;  a[9]  = R.drawable.sing_refrain_effect_09
        a[10] = R.drawable.sing_refrain_effect_10;  a[11] = R.drawable.sing_refrain_effect_11
        a[12] = R.drawable.sing_refrain_effect_12;  a[13] = R.drawable.sing_refrain_effect_13
        a[14] = R.drawable.sing_refrain_effect_14;  a[15] = R.drawable.sing_refrain_effect_15
        a[16] = R.drawable.sing_refrain_effect_16;  a[17] = R.drawable.sing_refrain_effect_17
        a[18] = R.drawable.sing_refrain_effect_18;  a[19] = R.drawable.sing_refrain_effect_19
        a[20] = R.drawable.sing_refrain_effect_20;  a[21] = R.drawable.sing_refrain_effect_21
        a[22] = R.drawable.sing_refrain_effect_22;  a[23] = R.drawable.sing_refrain_effect_23
        a[24] = R.drawable.sing_refrain_effect_24;  a[25] = R.drawable.sing_refrain_effect_25
        a[26] = R.drawable.sing_refrain_effect_26;  a[27] = R.drawable.sing_refrain_effect_27
        a[28] = R.drawable.sing_refrain_effect_28;  a[29] = R.drawable.sing_refrain_effect_29
        a[30] = R.drawable.sing_refrain_effect_30;  a[31] = R.drawable.sing_refrain_effect_31
        a[32] = R.drawable.sing_refrain_effect_32;  a[33] = R.drawable.sing_refrain_effect_33
        a[34] = R.drawable.sing_refrain_effect_34;  a[35] = R.drawable.sing_refrain_effect_35
        a[36] = R.drawable.sing_refrain_effect_36;  a[37] = R.drawable.sing_refrain_effect_37
        a[38] = R.drawable.sing_refrain_effect_38;  a[39] = R.drawable.sing_refrain_effect_39
        a[40] = R.drawable.sing_refrain_effect_40;  a[41] = R.drawable.sing_refrain_effect_41
        a[42] = R.drawable.sing_refrain_effect_42;  a[43] = R.drawable.sing_refrain_effect_43
        a[44] = R.drawable.sing_refrain_effect_44;  a[45] = R.drawable.sing_refrain_effect_45
        a[46] = R.drawable.sing_refrain_effect_46;  a[47] = R.drawable.sing_refrain_effect_47
        a[48] = R.drawable.sing_refrain_effect_48;  a[49] = R.drawable.sing_refrain_effect_49
        a[50] = R.drawable.sing_refrain_effect_50;  a[51] = R.drawable.sing_refrain_effect_51
        a[52] = R.drawable.sing_refrain_effect_52;  a[53] = R.drawable.sing_refrain_effect_53
        a[54] = R.drawable.sing_refrain_effect_54;  a[55] = R.drawable.sing_refrain_effect_55
        a[56] = R.drawable.sing_refrain_effect_56;  a[57] = R.drawable.sing_refrain_effect_57
        a[58] = R.drawable.sing_refrain_effect_58;  a[59] = R.drawable.sing_refrain_effect_59
        a[60] = R.drawable.sing_refrain_effect_60;  a[61] = R.drawable.sing_refrain_effect_61
        a[62] = R.drawable.sing_refrain_effect_62;  a[63] = R.drawable.sing_refrain_effect_63
        a[64] = R.drawable.sing_refrain_effect_64;  a[65] = R.drawable.sing_refrain_effect_65
        a[66] = R.drawable.sing_refrain_effect_66;  a[67] = R.drawable.sing_refrain_effect_67
        a[68] = R.drawable.sing_refrain_effect_68;  a[69] = R.drawable.sing_refrain_effect_69
        a[70] = R.drawable.sing_refrain_effect_70;  a[71] = R.drawable.sing_refrain_effect_71
        a[72] = R.drawable.sing_refrain_effect_72
        // Frame 73 is reused to fill the tail of the array, so it is never a separate slot of its
        // own.
        val lastLeafFrame = R.drawable.sing_refrain_effect_73
        // Eleven slots, indices 73 through 83, all hold frame 73. A player stepping through
        // indices 0..83 therefore holds the last image for its final 11 steps. Because all 84
        // slots are filled, no null entries remain despite the Int? element type.
        a[73] = lastLeafFrame; a[74] = lastLeafFrame; a[75] = lastLeafFrame
        a[76] = lastLeafFrame; a[77] = lastLeafFrame; a[78] = lastLeafFrame
        a[79] = lastLeafFrame; a[80] = lastLeafFrame; a[81] = lastLeafFrame
        a[82] = lastLeafFrame; a[83] = lastLeafFrame
    }

    // ── Level-up overlay frames ───────────────────────────────────────────────

    val levelUp2a: Int = R.drawable.midi_level_up_lv2_4
    /**
     * levelUp2a, levelUp2b and levelUp2c all hold the same id, midi_level_up_lv2_4, so they draw
     * identically.
     */
    val levelUp2b: Int = R.drawable.midi_level_up_lv2_4
    val levelUp2c: Int = R.drawable.midi_level_up_lv2_4

    /**
     * levelUp4 has its own resource, which is not shared with any other level-up field.
     */
    val levelUp4: Int = R.drawable.midi_level_up_lv4

    /**
     * levelUp5a and levelUp5b both point at midi_level_up_lv5_6.
     */
    val levelUp5a: Int = R.drawable.midi_level_up_lv5_6
    val levelUp5b: Int = R.drawable.midi_level_up_lv5_6

    /**
     * levelUp8 has a single resource, like levelUp4.
     */
    val levelUp8: Int = R.drawable.midi_level_up_lv8
    // ── Avatar animation frames ──────────────────────────────────────────────

    /** Per-action frame-resource maps, keyed by [SingAvatarAction] action. */
    var resourceMap: Map<String, Array<String>>? = null

    /**
     * Each getter reads resourceMap at call time and returns null when the map is unset or has no
     * entry for that action's key. For example, if the map contains only Default's key, lowFrames
     * returns null and defaultFrames returns the array.
     */
    val lowFrames: Array<String>?        get() = resourceMap?.get(SingAvatarAction.Low.action)
    val middleFrames: Array<String>?     get() = resourceMap?.get(SingAvatarAction.Middle.action)
    val highFrames: Array<String>?       get() = resourceMap?.get(SingAvatarAction.High.action)
    val lowRaiseFrames: Array<String>?   get() = resourceMap?.get(SingAvatarAction.LowRaise.action)
    val middleRaiseFrames: Array<String>? get() = resourceMap?.get(SingAvatarAction.MiddleRaise.action)
    val highRaiseFrames: Array<String>?  get() = resourceMap?.get(SingAvatarAction.HighRaise.action)
    val celebrateFrames: Array<String>?  get() = resourceMap?.get(SingAvatarAction.Celebrate.action)
    val defaultFrames: Array<String>?    get() = resourceMap?.get(SingAvatarAction.Default.action)

    // The values above in the accessor form that the renderers call.
    @JvmName("getLowFramesFn") fun getLowFrames(): Array<String>? = lowFrames
    @JvmName("getMiddleFramesFn") fun getMiddleFrames(): Array<String>? = middleFrames
    @JvmName("getHighFramesFn") fun getHighFrames(): Array<String>? = highFrames
    @JvmName("getLowRaiseFramesFn") fun getLowRaiseFrames(): Array<String>? = lowRaiseFrames
    /**
     * Returns exactly what the middleRaiseFrames getter returns, including null when resourceMap
     * has no entry.
     */
    @JvmName("getMiddleRaiseFramesFn") fun getMiddleRaiseFrames(): Array<String>? = middleRaiseFrames
    @JvmName("getHighRaiseFramesFn") fun getHighRaiseFrames(): Array<String>? = highRaiseFrames
    /**
     * Returns exactly what the celebrateFrames getter returns, including null when resourceMap has
     * no entry.
     */
    @JvmName("getCelebrateFramesFn") fun getCelebrateFrames(): Array<String>? = celebrateFrames
    @JvmName("getDefaultFramesFn") fun getDefaultFrames(): Array<String>? = defaultFrames
    /**
     * Reads the backing property on every call, so it returns whichever gradient the latest
     * applyScoreColor installed.
     */
    @JvmName("getScoreGradientFn") fun getScoreGradient(): LinearGradient = scoreGradient
    /**
     * Returns the same array object as starFrames, not a copy, so writes to its elements are
     * visible through both names.
     */
    @JvmName("getStarFramesFn") fun getStarFrames(): Array<Int> = starFrames
    /**
     * Returns the single lineGradient built at construction, which nothing in this class replaces.
     */
    @JvmName("getLineGradientFn") fun getLineGradient(): LinearGradient = lineGradient
}

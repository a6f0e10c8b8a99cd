/*
 * Resolves wealth-level medal bitmaps and text, border and background colors for a user level,
 * preferring remote config entries and falling back to bundled resources. loadConfig reads the
 * wealth medal config from ConfigManager, downloads each medal image through Glide and parses each
 * color string, storing the results in SparseArray caches keyed by config level. Each getter maps
 * the requested level to a config level with findLevelKey and reads the matching cache under its
 * lock. When the config is absent or the cache has no entry, the getter returns -1 or calls a
 * private loader that picks a resource by level range and keeps it in a nullable field. Getters
 * may run before loading finishes and then return these fallback values.
 */
package com.telmezo.android.renvolix.liveroom.widget

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.util.SparseArray
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.DecodeFormat
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.GlideRequestsProvider
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.MedalTextConfig
import com.telmezo.android.renvolix.utils.launchCoroutineWithDefaults
import logging.Logger2
import image.GlideImageOptions

/**
 * 财富等级资源加载类
 */
object WealthLevelDrawableHelper {

    /**
     * Keys are the level field of each config entry as written in loadConfig, not user levels;
     * getters turn a user level into such a key through findLevelKey. The lazy delegate only
     * creates the array; every put and get below goes through synchronized on the array itself.
     */
    private val medalBitmapCache: SparseArray<Bitmap> by lazy { SparseArray() } //财富勋章
    private val giftTextColorCache: SparseArray<Int> by lazy { SparseArray() } //gift配置
    private val giftBorderColorCache: SparseArray<Int> by lazy { SparseArray() } //gift配置
    private val personTextColorCache: SparseArray<Int> by lazy { SparseArray() } //person配置
    private val personBgColorCache: SparseArray<IntArray> by lazy { SparseArray() } //person配置
    private val personBorderColorCache: SparseArray<Int> by lazy { SparseArray() } //person配置

    //本地默认文字颜色
    private var defaultTextColor: Int? = null
    /**
     * Fallback text colors filled on first use by loadGiftTextColorFallback; null means not yet
     * resolved.
     */
    private var textColorLv5: Int? = null
    private var textColorLv10: Int? = null
    private var textColorLv15: Int? = null
    private var textColorLv20: Int? = null
    private var textColorLv25: Int? = null
    private var textColorLv30: Int? = null
    private var textColorLv35: Int? = null
    private var textColorLv36Plus: Int? = null

    //本地默认财富勋章
    private var defaultMedalBitmap: Bitmap? = null
    /**
     * Filled on first use by loadMedalBitmap, one bitmap per level band, and kept for the life of
     * the object.
     */
    private var medalBitmapLv1: Bitmap? = null
    private var medalBitmapLv2: Bitmap? = null
    private var medalBitmapLv3: Bitmap? = null
    private var medalBitmapLv4: Bitmap? = null
    private var medalBitmapLv5: Bitmap? = null
    private var medalBitmapLv6: Bitmap? = null
    private var medalBitmapLv7: Bitmap? = null
    private var medalBitmapLv8: Bitmap? = null
    private var medalBitmapLv9: Bitmap? = null

    //本地默认背景色和文字颜色
    private var fallbackBgColors: IntArray? = null
    /**
     * Two-color [start, end] arrays built by loadDefaultBgColors; the same array instance is
     * handed to every caller, so writing into a returned array changes later results.
     */
    private var bgColorsLv1: IntArray? = null
    private var bgColorsLv2: IntArray? = null
    private var bgColorsLv3: IntArray? = null
    private var bgColorsLv4: IntArray? = null
    private var bgColorsLv5: IntArray? = null
    private var bgColorsLv6: IntArray? = null
    private var bgColorsLv7: IntArray? = null
    private var bgColorsLv8: IntArray? = null
    /**
     * Fallback colors used by loadPersonTextColorFallback, which serves getPersonBorderColor.
     */
    private var textColorLv16: Int? = null
    private var textColorLv21: Int? = null
    private var textColorLv26: Int? = null
    private var textColorLv31: Int? = null
    private var textColorLv36: Int? = null

    /**
     * 预加载远程配置并缓存在内存
     * @param context 加载图片和默认颜色用
     */
    fun loadConfig(context: Context) {
        // The work below runs inside the launched coroutine, so loadConfig returns at once and
        // getters can read the caches while they are still being filled.
        launchCoroutineWithDefaults {
            //财富勋章
            ConfigManager.xConfig.wealthMedalConfig?.medalImage.run {
                // run is called on a nullable list: the receiver is null when the config or its
                // medalImage is absent, and isNullOrEmpty then skips the loop.
                if (!isNullOrEmpty()) for (i in 0 until size) {
                    var url = get(i).url ?: ""
                    // A missing level becomes key 0; two entries with the same level write the
                    // same key, and the later one wins.
                    val level = get(i).level ?: 0
                    if (url.isNotEmpty())
                        try {
                            // submit().get() blocks until Glide has fetched and decoded the image;
                            // RGB_565 uses 2 bytes per pixel instead of 4. If this throws, the
                            // error is logged and no entry is stored, so getMedalBitmap falls back
                            // to the bundled resource for that level.
                            val bitmap = GlideRequestsProvider.with(context).asBitmap().apply(GlideImageOptions.Builder()
                                    .decodeFormat(DecodeFormat.PREFER_RGB_565).build().requestOptions).load(url).submit().get()
                            synchronized(medalBitmapCache) { medalBitmapCache.put(level, bitmap) }
                        } catch (e: Exception) {
                            AppLog.logValueEvent("app_buginfo", "wealth_level_load_config_error", "${e.message}")
                        }
                }
            }

            //gift配置
            ConfigManager.xConfig.wealthMedalConfig?.gift.run {
                if (!isNullOrEmpty()) for (i in 0 until size) {
                    val config = get(i)
                    val level = config.level ?: 0
                    try {
                        // If parsing throws, -1 is stored instead, so the level still has a cache
                        // entry and is never served from a resource fallback.
                        Color.parseColor(config.textColor ?: "").run { synchronized(giftTextColorCache) { giftTextColorCache.put(level, this) } }
                    } catch (e: Throwable) {
                        Logger2.d(e)
                        synchronized(giftTextColorCache) { giftTextColorCache.put(level, -1) }
                    }
                    try {
                        // A border color that fails to parse is stored as colorAccent rather than
                        // -1.
                        Color.parseColor(config.textBorderColor ?: "").run { synchronized(giftBorderColorCache) { giftBorderColorCache.put(level, this) } }
                    } catch (e: Throwable) {
                        Logger2.d(e)
                        synchronized(giftBorderColorCache) { giftBorderColorCache.put(level, ContextCompat.getColor(context, R.color.colorAccent)) }
                    }
                }
            }

            //person配置
            ConfigManager.xConfig.wealthMedalConfig?.person.run {
                if (!isNullOrEmpty()) for (i in 0 until size) {
                    val config = get(i)
                    val level = config.level ?: 0
                    try {
                        Color.parseColor(config.textColor ?: "").run { synchronized(personTextColorCache) { personTextColorCache.put(level, this) } }
                    } catch (e: Throwable) {
                        Logger2.d(e)
                        synchronized(personTextColorCache) { personTextColorCache.put(level, -1) }
                    }
                    config.bgColor?.run {
                        if (isNotEmpty()) {
                            // Both slots start as bg_wealth_default; only the first two strings
                            // are parsed, and a failed parse keeps the default in its slot.
                            // Example: one valid red entry yields [red, default]; a third entry is
                            // skipped by the s < colors.size check.
                            val default = ContextCompat.getColor(context, R.color.bg_wealth_default)
                            val colors = intArrayOf(default, default)
                            for (s in 0 until size) {
                                if (s < colors.size)
                                    try {
                                        colors[s] = Color.parseColor(get(s) ?: "")
                                    } catch (e: Throwable) {
                                        Logger2.d(e)
                                    }
                            }
                            // A null or empty bgColor list stores nothing, so getPersonBgColors
                            // uses loadDefaultBgColors for that level.
                            synchronized(personBgColorCache) { personBgColorCache.put(config.level ?: 0, colors) }
                        }
                    }
                    config.borderColors?.run {
                        if (isNotEmpty())
                            try {
                                // Only the first border color is used; if parsing throws, nothing
                                // is stored for this level.
                                Color.parseColor(get(0) ?: "").run { synchronized(personBorderColorCache) { personBorderColorCache.put(config.level ?: 0, this) } }
                            } catch (e: Throwable) {
                                Logger2.d(e)
                            }
                    }
                }
            }
        }
    }

    /**
     * With no medal config the bundled bitmap is used directly. Otherwise, with config levels [10,
     * 20] a request for 15 maps to key 20; if that image failed to load, the lookup gives null and
     * loadMedalBitmap(15) returns the 11..15 resource, using the original level and not the key.
     */
    fun getMedalBitmap(context: Context, level: Int): Bitmap? {
        val configs = ConfigManager.xConfig.wealthMedalConfig?.medalImage
        return if (configs.isNullOrEmpty())
            loadMedalBitmap(context, level)
        else
            synchronized(medalBitmapCache) { medalBitmapCache[findLevelKey(configs, level), null] } ?: loadMedalBitmap(context, level)
    }

    /**
     * Goes to loadGiftTextColorFallback both when the gift config is empty and when nothing is
     * cached under the mapped key.
     */
    fun getGiftTextColor(context: Context, level: Int): Int? {
        val configs = ConfigManager.xConfig.wealthMedalConfig?.gift
        return if (configs.isNullOrEmpty())
            loadGiftTextColorFallback(context, level)
        else
            synchronized(giftBorderColorCache) { giftBorderColorCache[findLevelKey(configs, level), null] } ?: loadGiftTextColorFallback(context, level)
    }

    /**
     * Returns -1 when the gift config is empty or nothing is cached; no resource fallback is used
     * here.
     */
    fun getGiftBorderColor(context: Context, level: Int): Int? {
        val configs = ConfigManager.xConfig.wealthMedalConfig?.gift
        return if (configs.isNullOrEmpty())
            -1
        else
            synchronized(giftTextColorCache) { giftTextColorCache[findLevelKey(configs, level), null] } ?: -1
    }

    /**
     * Same -1 rule as getGiftBorderColor, applied to the person config.
     */
    fun getPersonTextColor(context: Context, level: Int): Int? {
        val configs = ConfigManager.xConfig.wealthMedalConfig?.person
        return if (configs.isNullOrEmpty())
            -1
        else
            synchronized(personTextColorCache) { personTextColorCache[findLevelKey(configs, level), null] } ?: -1
    }

    /**
     * Only a null config skips the cache: an empty list still goes through findLevelKey, which
     * returns key 0, so the result is whatever is stored under 0, or else loadDefaultBgColors.
     */
    fun getPersonBgColors(context: Context, level: Int): IntArray? {
        val configs = ConfigManager.xConfig.wealthMedalConfig?.person
        return if (configs == null)
            loadDefaultBgColors(context, level)
        else
            synchronized(personBgColorCache) { personBgColorCache[findLevelKey(configs, level), null] } ?: loadDefaultBgColors(context, level)
    }

    /**
     * When the person config is null or no border color was cached, the result comes from
     * loadPersonTextColorFallback, which returns null below level 16.
     */
    fun getPersonBorderColor(context: Context, level: Int): Int? {
        val configs = ConfigManager.xConfig.wealthMedalConfig?.person
        return if (configs == null)
            loadPersonTextColorFallback(context, level)
        else
            synchronized(personBorderColorCache) { personBorderColorCache[findLevelKey(configs, level), null] } ?: loadPersonTextColorFallback(context, level)
    }

    /**
     * Picks the level of the first entry, in list order, whose level is at least the requested
     * one. Null levels count as 0. If no entry qualifies, it falls back to the highest level in
     * the list. With levels [5, 10, 15], a request for 7 gives 10, 10 gives 10, and 20 gives 15.
     * An empty list gives 0.
     */
    private fun findLevelKey(list: List<MedalTextConfig>, level: Int): Int {
        if (list.isEmpty())
            return 0
        // Starting from the maximum makes it the answer when every entry is below the requested
        // level; the loop replaces it only on a hit.
        var key = list.maxOf { it.level ?: 0 }
        // Scans in list order, not sorted order: with levels [15, 5] a request for 3 gives 15,
        // because 15 is the first entry at or above 3.
        for (i in 0 until list.size) {
            val config = list[i]
            val configLevel = config.level ?: 0
            if (configLevel >= level) {
                key = configLevel
                break
            }
        }
        return key
    }

    /**
     * size is a Float, so each product and division below stays in floating point:
     * scaleMedal05of14(28f) is 1.0.
     */
    fun scaleMedal05of14(size: Float) = size * 0.5f / 14

    /**
     * Levels below 10 use 17/14 of size and all others 21/14: with size 28f, level 5 gives 34.0
     * and level 12 gives 42.0.
     */
    fun scaleMedalByLevel(size: Float, lv: Int) = size * (if (lv < 10) 17 else 21) / 14

    /**
     * Divides by 94 instead of 14: scaleMedal2of94(47f) is 1.0.
     */
    fun scaleMedal2of94(size: Float) = size * 2 / 94

    fun scaleMedal2of14(size: Float) = size * 2 / 14

    fun scaleMedal8of14(size: Float) = size * 8 / 14

    fun scaleMedal3of14(size: Float) = size * 3 / 14

    fun scaleMedal8of14Alt(size: Float) = size * 8 / 14

    fun scaleMedal11of14(size: Float) = size * 11 / 14

    /**
     * With size 94f, scaleMedalSmall gives 3.8 and scaleMedal40of94 gives 40.0.
     */
    fun scaleMedalSmall(size: Float) = size * 3.8f / 94

    fun scaleMedal40of94(size: Float) = size * 40 / 94

    /**
     * Maps the level into five-level bands starting at 1, with 41 and above sharing the last medal
     * and zero or negative levels getting ic_wealth_default. Each band's bitmap is decoded on
     * first use; if decodeResource returns null, the field stays null and the next call decodes
     * again. Example: level 23 falls in 21..25 and returns medalBitmapLv5.
     */
    private fun loadMedalBitmap(context: Context, level: Int): Bitmap? {
        return when (level) {
            in 1..5 -> {
                if (medalBitmapLv1 == null)
                    medalBitmapLv1 = BitmapFactory.decodeResource(context.resources, R.drawable.shape_wealth_level_level1)
                medalBitmapLv1
            }
            in 6..10 -> {
                if (medalBitmapLv2 == null)
                    medalBitmapLv2 = BitmapFactory.decodeResource(context.resources, R.drawable.shape_wealth_level_level2)
                medalBitmapLv2
            }
            in 11..15 -> {
                if (medalBitmapLv3 == null)
                    medalBitmapLv3 = BitmapFactory.decodeResource(context.resources, R.drawable.shape_wealth_level_level3)
                medalBitmapLv3
            }
            in 16..20 -> {
                if (medalBitmapLv4 == null)
                    medalBitmapLv4 = BitmapFactory.decodeResource(context.resources, R.drawable.shape_wealth_level_level4)
                medalBitmapLv4
            }
            in 21..25 -> {
                if (medalBitmapLv5 == null)
                    medalBitmapLv5 = BitmapFactory.decodeResource(context.resources, R.drawable.shape_wealth_level_level5)
                medalBitmapLv5
            }
            in 26..30 -> {
                if (medalBitmapLv6 == null)
                    medalBitmapLv6 = BitmapFactory.decodeResource(context.resources, R.drawable.shape_wealth_level_level6)
                medalBitmapLv6
            }
            in 31..35 -> {
                if (medalBitmapLv7 == null)
                    medalBitmapLv7 = BitmapFactory.decodeResource(context.resources, R.drawable.shape_wealth_level_level7)
                medalBitmapLv7
            }
            in 36..40 -> {
                if (medalBitmapLv8 == null)
                    medalBitmapLv8 = BitmapFactory.decodeResource(context.resources, R.drawable.shape_wealth_level_level8)
                medalBitmapLv8
            }
            in 41 until Int.MAX_VALUE -> {
                if (medalBitmapLv9 == null)
                    medalBitmapLv9 = BitmapFactory.decodeResource(context.resources, R.drawable.shape_wealth_level_level9)
                medalBitmapLv9
            }
            else -> {
                if (defaultMedalBitmap == null)
                    defaultMedalBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.ic_wealth_default)
                defaultMedalBitmap
            }
        }
    }

    /**
     * Bands start at 5, so levels below 5, including 0 and negatives, get colorAccent from the
     * else branch. Levels 36 and above share text_wealth_level_level35_plus. Example: level 12
     * falls in 10..14 and returns text_wealth_level_level10.
     */
    private fun loadGiftTextColorFallback(context: Context, level: Int): Int? {
        return when (level) {
            in 5..9 -> {
                if (textColorLv5 == null)
                    textColorLv5 = ContextCompat.getColor(context, R.color.text_wealth_level_level5)
                textColorLv5
            }
            in 10..14 -> {
                if (textColorLv10 == null)
                    textColorLv10 = ContextCompat.getColor(context, R.color.text_wealth_level_level10)
                textColorLv10
            }
            in 15..19 -> {
                if (textColorLv15 == null)
                    textColorLv15 = ContextCompat.getColor(context, R.color.text_wealth_level_level15)
                textColorLv15
            }
            in 20..24 -> {
                if (textColorLv20 == null)
                    textColorLv20 = ContextCompat.getColor(context, R.color.text_wealth_level_level20)
                textColorLv20
            }
            in 25..29 -> {
                if (textColorLv25 == null)
                    textColorLv25 = ContextCompat.getColor(context, R.color.text_wealth_level_level25)
                textColorLv25
            }
            in 30..34 -> {
                if (textColorLv30 == null)
                    textColorLv30 = ContextCompat.getColor(context, R.color.text_wealth_level_level30)
                textColorLv30
            }
            in 35..35 -> {
                if (textColorLv35 == null)
                    textColorLv35 = ContextCompat.getColor(context, R.color.text_wealth_level_level30)
                textColorLv35
            }
            in 36 until Int.MAX_VALUE -> {
                if (textColorLv36Plus == null)
                    textColorLv36Plus = ContextCompat.getColor(context, R.color.text_wealth_level_level35_plus)
                textColorLv36Plus
            }
            else -> {
                if (defaultTextColor == null)
                    defaultTextColor = ContextCompat.getColor(context, R.color.colorAccent)
                defaultTextColor
            }
        }
    }

    /**
     * Returns [start, end] colors per five-level band, and several bands share an end-color
     * resource. Levels 0 and below get two copies of bg_wealth_default, the same value loadConfig
     * leaves in slots it could not parse. Example: level 8 falls in 6..10 and pairs
     * bg_wealth_level_start_level2 with bg_wealth_level_end_level2_3_4.
     */
    private fun loadDefaultBgColors(context: Context, level: Int): IntArray? {
        return when (level) {
            in 1..5 -> {
                if (bgColorsLv1 == null)
                    bgColorsLv1 = intArrayOf(ContextCompat.getColor(context, R.color.bg_wealth_level_start_level1), ContextCompat.getColor(context, R.color.bg_wealth_level_end_level1))
                bgColorsLv1
            }
            in 6..10 -> {
                if (bgColorsLv2 == null)
                    bgColorsLv2 = intArrayOf(ContextCompat.getColor(context, R.color.bg_wealth_level_start_level2), ContextCompat.getColor(context, R.color.bg_wealth_level_end_level2_3_4))
                bgColorsLv2
            }
            in 11..15 -> {
                if (bgColorsLv3 == null)
                    bgColorsLv3 = intArrayOf(ContextCompat.getColor(context, R.color.bg_wealth_level_start_level3), ContextCompat.getColor(context, R.color.bg_wealth_level_end_level2_3_4))
                bgColorsLv3
            }
            in 16..20 -> {
                if (bgColorsLv4 == null)
                    bgColorsLv4 = intArrayOf(ContextCompat.getColor(context, R.color.bg_wealth_level_start_level4), ContextCompat.getColor(context, R.color.bg_wealth_level_end_level4))
                bgColorsLv4
            }
            in 21..25 -> {
                if (bgColorsLv5 == null)
                    bgColorsLv5 = intArrayOf(ContextCompat.getColor(context, R.color.bg_wealth_level_start_level5), ContextCompat.getColor(context, R.color.bg_wealth_level_end_level5_6_7))
                bgColorsLv5
            }
            in 26..30 -> {
                if (bgColorsLv6 == null)
                    bgColorsLv6 = intArrayOf(ContextCompat.getColor(context, R.color.bg_wealth_level_start_level6), ContextCompat.getColor(context, R.color.bg_wealth_level_end_level8))
                bgColorsLv6
            }
            in 31..35 -> {
                if (bgColorsLv7 == null)
                    bgColorsLv7 = intArrayOf(ContextCompat.getColor(context, R.color.bg_wealth_level_start_level6), ContextCompat.getColor(context, R.color.bg_wealth_level_end_level8))
                bgColorsLv7
            }
            in 36 until Int.MAX_VALUE -> {
                if (bgColorsLv8 == null)
                    bgColorsLv8 = intArrayOf(ContextCompat.getColor(context, R.color.bg_wealth_level_start_level9), ContextCompat.getColor(context, R.color.bg_wealth_level_end_level9))
                bgColorsLv8
            }
            else -> {
                if (fallbackBgColors == null)
                    fallbackBgColors = intArrayOf(
                            ContextCompat.getColor(context, R.color.bg_wealth_default),
                            ContextCompat.getColor(context, R.color.bg_wealth_default))
                fallbackBgColors
            }
        }
    }

    /**
     * Levels below 16 have no fallback and return null, which getPersonBorderColor passes straight
     * to its caller.
     */
    private fun loadPersonTextColorFallback(context: Context, level: Int): Int? {
        return when (level) {
            in 16..20 -> {
                if (textColorLv16 == null)
                    textColorLv16 = ContextCompat.getColor(context, R.color.text_wealth_level_level16)
                textColorLv16
            }
            in 21..25 -> {
                if (textColorLv21 == null)
                    textColorLv21 = ContextCompat.getColor(context, R.color.text_wealth_level_level21)
                textColorLv21
            }
            in 26..30 -> {
                if (textColorLv26 == null)
                    textColorLv26 = ContextCompat.getColor(context, R.color.text_wealth_level_level26)
                textColorLv26
            }
            in 31..35 -> {
                if (textColorLv31 == null)
                    textColorLv31 = ContextCompat.getColor(context, R.color.text_wealth_level_level26)
                textColorLv31
            }
            in 36 until Int.MAX_VALUE -> {
                if (textColorLv36 == null)
                    textColorLv36 = ContextCompat.getColor(context, R.color.text_wealth_level_level36)
                textColorLv36
            }
            else -> null
        }
    }
}

/*
 * Supplies singer-level medal bitmaps, two-color background gradients and text and border colors
 * keyed by an integer level. loadConfig runs in a launched coroutine. It downloads the configured
 * medal images through Glide and parses the configured color strings into SparseArray caches keyed
 * by each config entry's level. The getters map a requested level to a config level with
 * resolveLevelIndex and read the matching cache. Most getters fall back to bundled drawables or
 * color resources chosen by fixed five-level bands, created on first use and kept in fields, so
 * they return those fallbacks until loadConfig has filled the caches. The scale functions turn a
 * size given against a base of 14 into proportional sizes.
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
import com.telmezo.android.renvolix.utils.launchCoroutineDefault
import logging.Logger
import image.GlideImageOptions

/**
 * 等级特效帮助类
 */
object SingerLevelDrawableHelper {

    /**
     * Medal bitmaps downloaded by loadConfig, keyed by each medalImage entry's level (a missing
     * level is stored at 0); getSingerLevelBitmap reads it under the same lock.
     */
    private val bitmapCache: SparseArray<Bitmap> by lazy { SparseArray<Bitmap>() }

    /**
     * Bitmaps downloaded by getLevelMvLabelBitmap, keyed by the requested level itself rather than
     * a resolved config level, so each distinct level needs its own download before it is cached.
     */
    private val levelBitmapCache: SparseArray<Bitmap> by lazy { SparseArray<Bitmap>() }

    /**
     * Parsed gift text colors keyed by config level; an unparseable value is stored as -0x1.
     */
    private val textColorCache: SparseArray<Int> by lazy { SparseArray<Int>() }
    /**
     * Parsed gift border colors keyed by config level; an unparseable value falls back to the
     * colorFFFFFF resource.
     */
    private val textBorderCache: SparseArray<Int> by lazy { SparseArray<Int>() }


    /**
     * Parsed person textColor values keyed by config level; getLevelBorderColor reads this cache.
     */
    private val personColorCache: SparseArray<Int> by lazy { SparseArray<Int>() }
    /**
     * First parsed person borderColors entry per config level; getLevelTextColor reads this cache.
     */
    private val personTextColorCache: SparseArray<Int> by lazy { SparseArray<Int>() }


    /**
     * Two-color arrays built from person bgColor per config level; getLevelGradientColors reads
     * this cache.
     */
    private val gradientCache: SparseArray<IntArray> by lazy { SparseArray<IntArray>() }

    /**
     * Returns at once, and all the work happens in the launched coroutine. Each Glide
     * submit().get() waits for its image, so the images load one after another, and the color
     * caches are filled only after the last download ends. Calling it again re-downloads the
     * images and overwrites the entries with the same level.
     */
    fun loadConfig(context: Context) {
        launchCoroutineDefault {
            // A missing config or medal list gives an empty list, so nothing is downloaded and the
            // getters keep using the bundled bitmaps.
            val medalImage = ConfigManager.xConfig.singerLevelMedalConfig?.medalImage.orEmpty()
            medalImage.let { lst ->
                if (lst.isNotEmpty()) {
                    for (i in lst.indices) {
                        val url = lst[i].url.orEmpty()
                        // Entries without a level share key 0, and a later entry with a duplicate
                        // level replaces the earlier bitmap.
                        val level = lst[i].level ?: 0
                        if (url.isNotEmpty()) {
                            try {
                                // PREFER_RGB_565 asks Glide for 16-bit decoding where possible,
                                // which uses half the memory of ARGB_8888.
                                val bitmap = GlideRequestsProvider.with(context).asBitmap().apply(GlideImageOptions.Builder()
                                        .decodeFormat(DecodeFormat.PREFER_RGB_565).build().requestOptions).load(url).submit().get()
                                synchronized(bitmapCache) { bitmapCache.put(level, bitmap) }
                            } catch (e: Exception) {
                                // A failed download is only logged. That level stays absent from
                                // bitmapCache, so getSingerLevelBitmap returns the bundled band
                                // bitmap for it.
                                AppLog.logValueEvent("app_buginfo", "singer_level_load_config_error",
                                        e.message.toString())
                            }
                        }
                    }
                }
            }
            val textConfig = ConfigManager.xConfig.singerLevelMedalConfig?.gift.orEmpty()//字体颜色
            if (textConfig.isNotEmpty()) {
                for (config in textConfig) {
                    val level = config.level ?: 0
                    try {
                        val textColor = config.textColor.orEmpty()
                        // Catching Throwable covers whatever parseColor throws for a missing or
                        // malformed string.
                        val color = Color.parseColor(textColor)
                        textColorCache.put(level, color)
                    } catch (e: Throwable) {
                        Logger.d(e)
                        // -0x1 is 0xFFFFFFFF as an ARGB int, which is opaque white.
                        textColorCache.put(level, -0x1)
                    }
                    try {
                        val textBorderColor = config.textBorderColor.orEmpty()
                        val color = Color.parseColor(textBorderColor)
                        textBorderCache.put(level, color)
                    } catch (e: Throwable) {
                        Logger.d(e)
                        textBorderCache.put(level, ContextCompat.getColor(context, R.color.colorFFFFFF))
                    }
                }
            }
            val personConfig = ConfigManager.xConfig.singerLevelMedalConfig?.person.orEmpty()//字体颜色
            if (personConfig.isNotEmpty()) {
                for (config in personConfig) {
                    val level = config.level ?: 0
                    try {
                        val textColor = config.textColor.orEmpty()
                        val color = Color.parseColor(textColor)
                        // Unlike the gift caches, the person caches are written under their own
                        // locks, matching the synchronized reads in the getters.
                        synchronized(personColorCache) { personColorCache.put(level, color) }
                    } catch (e: Throwable) {
                        Logger.d(e)
                        synchronized(personColorCache) { personColorCache.put(level, -0x1) }
                    }

                    val personInfo = config.bgColor
                    if (!personInfo.isNullOrEmpty()) {
                        // Seeded with two copies of the default color so that a missing or bad
                        // entry keeps the default; bgColor ["#FF0000", "bad"] gives [red,
                        // colorF700F2].
                        val personInfoColor = intArrayOf(ContextCompat.getColor(context, R.color.colorF700F2),
                                ContextCompat.getColor(context, R.color.colorF700F2))
                        for (i in personInfo.indices) {
                            // Only the first two bgColor entries are used; any further entries are
                            // ignored.
                            if (i < 2) {
                                try {
                                    val personColor = personInfo[i].orEmpty()
                                    val color = Color.parseColor(personColor)
                                    personInfoColor[i] = color
                                } catch (e: Throwable) {
                                    Logger.d(e)
                                }
                            }
                        }
                        // Stored even when both parses failed, in which case the gradient is flat
                        // colorF700F2.
                        synchronized(gradientCache) { gradientCache.put(config.level ?: 0, personInfoColor) }
                    }
                    val personBorder = config.borderColors
                    // Only borderColors[0] is read. If it fails to parse, the level stays absent,
                    // and getLevelTextColor then falls back to the band color.
                    if (!personBorder.isNullOrEmpty()) {
                        try {
                            val personTextBorderColor = personBorder[0].orEmpty()
                            val color = Color.parseColor(personTextBorderColor)
                            synchronized(personTextColorCache) { personTextColorCache.put(config.level ?: 0, color) }
                        } catch (e: Throwable) {
                            Logger.d(e)
                        }
                    }
                }
            }
        }
    }

    /*
    1-5级的等级勋章
     */
    private var bitmapLevel1to5: Bitmap? = null
    /*
   6-10级的等级勋章
    */
    private var bitmapLevel6to10: Bitmap? = null
    /*
   11-15级的等级勋章
    */
    private var bitmapLevel11to15: Bitmap? = null
    /*
   16-20级的等级勋章
    */
    private var bitmapLevel16to20: Bitmap? = null
    /*
   21-25级的等级勋章
    */
    private var bitmapLevel21to25: Bitmap? = null
    /*
   26-30级的等级勋章
    */
    private var bitmapLevel26to30: Bitmap? = null
    /*
   31-35级的等级勋章
    */
    private var bitmapLevel31to35: Bitmap? = null
    /*
   36级以上 的等级勋章
    */
    private var bitmapLevel36Plus: Bitmap? = null
    /*
   空余的等级勋章
    */
    private var defaultBitmap: Bitmap? = null

    /**
     * Picks a bundled drawable by five-level band and decodes it on first request, then keeps it
     * in that band's field. For example, level 17 falls in 16..20 and returns bitmapLevel16to20.
     * decodeResource can return null, in which case the field stays null and the next call decodes
     * again.
     */
    private fun loadLevelBitmap(context: Context, level: Int): Bitmap? {
        return when {
            level in 1..5 -> {
                if (bitmapLevel1to5 == null) {
                    bitmapLevel1to5 = BitmapFactory.decodeResource(context.resources, R.drawable.bg_level_normal_1_to_5)
                }
                return bitmapLevel1to5
            }
            level in 6..10 -> {
                if (bitmapLevel6to10 == null) {
                    bitmapLevel6to10 = BitmapFactory.decodeResource(context.resources, R.drawable.bg_level_normal_6_to_10)
                }
                return bitmapLevel6to10
            }
            level in 11..15 -> {
                if (bitmapLevel11to15 == null) {
                    bitmapLevel11to15 = BitmapFactory.decodeResource(context.resources, R.drawable.bg_level_normal_11_to_15)
                }
                return bitmapLevel11to15
            }
            level in 16..20 -> {
                if (bitmapLevel16to20 == null) {
                    bitmapLevel16to20 = BitmapFactory.decodeResource(context.resources, R.drawable.bg_level_normal_16_to_20)
                }
                return bitmapLevel16to20
            }
            level in 21..25 -> {
                if (bitmapLevel21to25 == null) {
                    bitmapLevel21to25 = BitmapFactory.decodeResource(context.resources, R.drawable.bg_level_normal_21_to_25)
                }
                return bitmapLevel21to25
            }
            level in 26..30 -> {
                if (bitmapLevel26to30 == null) {
                    bitmapLevel26to30 = BitmapFactory.decodeResource(context.resources, R.drawable.bg_level_normal_26_to_30)
                }
                return bitmapLevel26to30
            }
            level in 31..35 -> {
                if (bitmapLevel31to35 == null) {
                    bitmapLevel31to35 = BitmapFactory.decodeResource(context.resources, R.drawable.bg_level_normal_31_to_35)
                }
                return bitmapLevel31to35
            }
            // `until` excludes its end, so Int.MAX_VALUE itself goes to the else branch.
            level in 36 until Int.MAX_VALUE -> {
                if (bitmapLevel36Plus == null) {
                    bitmapLevel36Plus = BitmapFactory.decodeResource(context.resources, R.drawable.bg_level_normal_36_plus)
                }
                return bitmapLevel36Plus
            }
            else -> {
                // Reached for level 0, negative levels and Int.MAX_VALUE.
                if (defaultBitmap == null) {
                    defaultBitmap = BitmapFactory.decodeResource(context.resources, R.drawable.bg_level_normal_empty_15_to_27)
                }
                return defaultBitmap
            }
        }
    }

    /**
     * Returns the level of the first entry, in list order, whose level is at least the requested
     * one; the list is not sorted here. If no entry qualifies, the highest level in the list is
     * used, and an empty list gives 0. With levels [5, 10, 15], level 7 gives 10, level 15 gives
     * 15 and level 20 gives 15. Entries with no level count as 0.
     */
    private fun resolveLevelIndex(configList: List<MedalTextConfig>, level: Int): Int {
        if (configList.isEmpty()) return 0
        // maxOf runs before the loop so that k already holds the fallback when no entry reaches
        // the requested level.
        var k = configList.maxOf { it.level ?: 0 }
        for (item in configList) {
            val l = item.level ?: 0
            if (l >= level) {
                k = l
                break
            }
        }
        return k
    }

    /**
     * With config levels [5, 10, 15], level 7 resolves to 10 and returns bitmapCache[10]. If that
     * image failed or has not loaded yet, it returns the bundled bitmap for the original level 7
     * (band 6..10), not for the resolved level.
     */
    fun getSingerLevelBitmap(context: Context, level: Int): Bitmap? {
        val medalImage = ConfigManager.xConfig.singerLevelMedalConfig?.medalImage.orEmpty()
        // With no configured images, only bundled band bitmaps are used.
        if (medalImage.isEmpty()) {
            return loadLevelBitmap(context, level)
        }
        val index = resolveLevelIndex(medalImage, level)
        return synchronized(bitmapCache) { bitmapCache.get(index) } ?: loadLevelBitmap(context, level)
    }

    // 优先取缓存；没有时异步加载 url 并先返回本地等级图
    @JvmOverloads
    fun getLevelMvLabelBitmap(context: Context, level: Int, url: String? = null): Bitmap? {
        // Stays null when the level is not cached; SparseArray returns null for a missing key.
        var bt: Bitmap? = null
        try {
            bt = synchronized(levelBitmapCache) { levelBitmapCache[level] }

        } catch (e: Exception) {

        }
        if (bt != null) {
            return bt
        }
        // The download result is visible only to later calls, and this call still returns the
        // bundled bitmap. Each call made before the first download finishes launches another
        // download for the same level.
        launchCoroutineDefault {
            // Without a url nothing is ever cached for this level, so every call returns the
            // bundled bitmap.
            if (!url.isNullOrBlank()) {

                try {
                    val bitmap = GlideRequestsProvider.with(context).asBitmap().apply(GlideImageOptions.Builder()
                            .decodeFormat(DecodeFormat.PREFER_RGB_565).build().requestOptions).load(url)
                            .submit().get()
                    // A later download for the same level replaces the earlier bitmap.
                    synchronized(levelBitmapCache) { levelBitmapCache.put(level, bitmap) }
                } catch (e: Exception) {
                    AppLog.logValueEvent("app_buginfo", "singer_level_get_level_error",
                            e.message.toString())
                }
            }
        }
        // The same band mapping as getSingerLevelBitmap uses for its fallback.
        return loadLevelBitmap(context, level)
    }

    //    1-5级的背景渐变色
    private var gradientLevel1to5: IntArray? = null
    //    6-10级的背景渐变色
    private var gradientLevel6to10: IntArray? = null
    //    11-15级的背景渐变色
    private var gradientLevel11to15: IntArray? = null
    //    16-20级的背景渐变色
    private var gradientLevel16to20: IntArray? = null
    //    21-25级的背景渐变色
    private var gradientLevel21to25: IntArray? = null
    //    26-30级的背景渐变色
    private var gradientLevel26to30: IntArray? = null
    //    31-35级的背景渐变色
    private var gradientLevel31to35: IntArray? = null
    //    36级以上的背景渐变色
    private var gradientLevel36Plus: IntArray? = null
    //    默认的背景渐变色
    private var defaultGradient: IntArray? = null

    /**
     * Same five-level band mapping as loadLevelBitmap, building each two-color array once from
     * color resources. It returns the stored array itself, so a caller that writes into it changes
     * what later calls return.
     */
    private fun loadLevelGradient(context: Context, level: Int): IntArray? {
        return when {
            level in 1..5 -> {
                if (gradientLevel1to5 == null) {
                    gradientLevel1to5 = intArrayOf(ContextCompat.getColor(context, R.color.color32FFEB),
                            ContextCompat.getColor(context, R.color.color8CFFD2))
                }
                return gradientLevel1to5
            }
            level in 6..10 -> {
                if (gradientLevel6to10 == null) {
                    gradientLevel6to10 = intArrayOf(ContextCompat.getColor(context, R.color.color03AEBB),
                            ContextCompat.getColor(context, R.color.color24E2FE))
                }
                return gradientLevel6to10
            }
            level in 11..15 -> {
                if (gradientLevel11to15 == null) {
                    gradientLevel11to15 = intArrayOf(ContextCompat.getColor(context, R.color.color07B219),
                            ContextCompat.getColor(context, R.color.color24E2FE))
                }
                return gradientLevel11to15
            }
            level in 16..20 -> {
                if (gradientLevel16to20 == null) {
                    gradientLevel16to20 = intArrayOf(ContextCompat.getColor(context, R.color.color005AFF),
                            ContextCompat.getColor(context, R.color.color3ED3FF))
                }
                return gradientLevel16to20
            }
            level in 21..25 -> {
                if (gradientLevel21to25 == null) {
                    gradientLevel21to25 = intArrayOf(ContextCompat.getColor(context, R.color.colorFF00C6),
                            ContextCompat.getColor(context, R.color.color9846FF))
                }
                return gradientLevel21to25
            }
            level in 26..30 -> {
                if (gradientLevel26to30 == null) {
                    gradientLevel26to30 = intArrayOf(ContextCompat.getColor(context, R.color.colorFB0027),
                            ContextCompat.getColor(context, R.color.colorFF00EB))
                }
                return gradientLevel26to30
            }
            // Bands 26..30 and 31..35 use the same two colors but keep separate arrays.
            level in 31..35 -> {
                if (gradientLevel31to35 == null) {
                    gradientLevel31to35 = intArrayOf(ContextCompat.getColor(context, R.color.colorFB0027),
                            ContextCompat.getColor(context, R.color.colorFF00EB))
                }
                return gradientLevel31to35
            }
            level in 36 until Int.MAX_VALUE -> {
                if (gradientLevel36Plus == null) {
                    gradientLevel36Plus = intArrayOf(ContextCompat.getColor(context, R.color.colorFFAB2F),
                            ContextCompat.getColor(context, R.color.colorFF4582))
                }
                return gradientLevel36Plus
            }
            else -> {
                if (defaultGradient == null) {
                    val color = ContextCompat.getColor(context, R.color.colorF700F2)
                    // The default is a flat gradient: both stops are colorF700F2.
                    defaultGradient = intArrayOf(color, color)
                }
                return defaultGradient
            }
        }
    }

    //    根据等级获取对应的背景色的渐变颜色
    fun getLevelGradientColors(context: Context, level: Int): IntArray? {
        // Only a null person list skips the cache. An empty list resolves to index 0, whose entry
        // is usually absent, so the band fallback is used.
        val personConfig = ConfigManager.xConfig.singerLevelMedalConfig?.person
        return if (personConfig == null) {
            loadLevelGradient(context, level)
        } else {
            val index = resolveLevelIndex(personConfig, level)
            // The fallback uses the requested level, not the resolved index; this array is also
            // shared with the cache, so writes by a caller persist.
            synchronized(gradientCache) { gradientCache.get(index) } ?: loadLevelGradient(context, level)
        }
    }

    private var levelColorCacheA: Int? = null
    private var levelColorCacheB: Int? = null
    private var levelColorCacheC: Int? = null
    private var levelColorCacheD: Int? = null
    private var levelColorCacheE: Int? = null

    /**
     * Resolves one color resource per band on first use and keeps it. Levels below 16, including 0
     * and negatives, return null, as does Int.MAX_VALUE, so callers must handle a missing color.
     */
    private fun loadLevelTextColor(context: Context, level: Int): Int? {
        return when {
            level in 16..20 -> {
                if (levelColorCacheA == null) {
                    levelColorCacheA = ContextCompat.getColor(context, R.color.color1FD8F7)
                }
                return levelColorCacheA
            }
            level in 21..25 -> {
                if (levelColorCacheB == null) {
                    levelColorCacheB = ContextCompat.getColor(context, R.color.colorF5E65C)
                }
                return levelColorCacheB
            }
            level in 26..30 -> {
                if (levelColorCacheC == null) {
                    levelColorCacheC = ContextCompat.getColor(context, R.color.colorFFE9C0)
                }
                return levelColorCacheC
            }
            level in 31..35 -> {
                if (levelColorCacheD == null) {
                    levelColorCacheD = ContextCompat.getColor(context, R.color.colorFFE9C0)
                }
                return levelColorCacheD
            }
            level in 36 until Int.MAX_VALUE -> {
                if (levelColorCacheE == null) {
                    levelColorCacheE = ContextCompat.getColor(context, R.color.colorFDDBFF)
                }
                return levelColorCacheE
            }
            else -> {
                return null
            }
        }
    }

    /**
     * With person levels [10, 20], level 15 resolves to 20 and returns the parsed borderColors[0]
     * of that entry. If it is absent, the result is the band color for 15, which is null.
     */
    fun getLevelTextColor(context: Context, level: Int): Int? {
        val personConfig = ConfigManager.xConfig.singerLevelMedalConfig?.person
        return if (personConfig == null) {
            loadLevelTextColor(context, level)
        } else {
            val index = resolveLevelIndex(personConfig, level)
            synchronized(personTextColorCache) { personTextColorCache.get(index) } ?: loadLevelTextColor(context, level)
        }
    }

    /**
     * Reads the colors parsed from person textColor. It never returns null: both an empty config
     * and a missing level give -0x1.
     */
    fun getLevelBorderColor(context: Context, level: Int): Int? {
        val personConfig = ConfigManager.xConfig.singerLevelMedalConfig?.person.orEmpty()
        return if (personConfig.isEmpty()) {
            // This `return` leaves the function directly instead of yielding a value from the if
            // expression.
            return -0x1
        } else {
            val index = resolveLevelIndex(personConfig, level)
            synchronized(personColorCache) { personColorCache.get(index) } ?: -0x1
        }
    }

    /**
     * 14f -> 11f
     */
    fun scale11Of14(size: Float): Float {
        return size * 11f / 14f
    }

    /**
     * 14f -> 8f
     */
    fun scale8Of14(size: Float): Float {
        return size * 8f / 14f
    }

    /**
     * 14f -> 3f
     */
    fun scale3Of14(size: Float): Float {
        return size * 3f / 14f
    }

    /**
     * 14f -> 8f
     */
    fun scale8Of14Alt(size: Float): Float {
        // Gives the same result as scale8Of14.
        return size * 8f / 14f
    }

    fun scale2Of14(size: Float): Float {
        // For example, 14 becomes 2 and 21 becomes 3.
        return size * 2f / 14f
    }

    fun scale05Of14(size: Float): Float {
        // For example, 14 becomes 0.5 and 28 becomes 1.
        return size * 0.5f / 14f
    }

    /**
     * 根据等级 缩放 size
     */
    fun scaleByLevel(size: Float, lv: Int): Float {
        // Levels below 10 scale by 17/14 and all others by 21/14, so size 14 gives 17 at level 9
        // and 21 at level 10. Dividing by the Int 14 still yields a Float because the left side is
        // already a Float.
        return size * (if (lv < 10) 17f else 21f) / 14
    }

}

/*
 * Keeps the chosen color-font scheme id in memory and in the "vip_member" preferences, decides
 * which schemes the user may use, and turns a scheme id into color ints. The stored id is read
 * once; after that every read first drops a locked id back to "0". Writes update memory at once
 * and persist in a coroutine. resolveColors maps a font's hex list or named color resource to
 * ints, and on any failure logs an error code and returns one white color.
 */
package com.telmezo.android.renvolix.common.karaemoji

import android.graphics.Color
import androidx.core.content.ContextCompat
import androidx.core.content.edit
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ProcessLifecycleOwner
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.XConfig.VipColorFont
import com.telmezo.android.renvolix.section.ad.AdManager
import com.mbridge.msdk.R
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.util.HashMap

object ColorFontManager {

    /** The object itself, for the callers that write ColorFontManager.instance. */
    val instance: ColorFontManager
        get() = this
    /**
     * Scheme id in use; "0" is the value that every reset and every null write falls back to.
     */
    private var curColorScheme = "0"

    /**
     * One white color; every fallback path returns this same array object.
     */
    private val defaultColors = IntArray(1) {
        App.instance.getColor(R.color.white)
    }

    fun getAvailableFonts(): List<VipColorFont> {
        // A null config list and an empty one both fall back to the default fonts. Fonts with
        // inactive == 0 stay only while member day is true, and any other non-null inactive value
        // is dropped.
        val vipColorFonts = (ClientConfigManager.xConfig.vipColorFonts?.ifEmpty { null }
                ?: VipColorFont.DEFAULT_COLOR_FONT).filter {
            it.inactive == null || (it.inactive == 0 && ClientConfigManager.memberDayLiveData.value == true)
        }
        // Runs before the flags are set, so isUsing below matches the id after any reset to "0".
        checkCurIsVip()
        vipColorFonts.forEach {
            it.isRewardAd = it.adReward == 1 && AdManager.canShowRewardAd("mic")
            it.hasReward = it.adReward == 1 && AdManager.hasRewardCount("color")
            // isLocked takes checkIsVip unchanged, so true means the font is locked.
            it.isLocked = checkIsVip(it.id)
        }
        vipColorFonts.forEach {
            it.isUsing = it.id == curColorScheme
        }
        return vipColorFonts
    }

    /**
     * 获取当前有效的配色方案
     */
    fun getActiveColorScheme(): String {
        // Storage is read only on the first call; later calls use the in-memory id.
        if (!fontsLoaded) {
            fontsLoaded = true
            loadCurColorScheme()
        }
        checkCurIsVip()
        return curColorScheme
    }

    fun getColorsByScheme(
        colorScheme: Int?,
        cacheFontEnable: Boolean = false,
        needReverseColor: Boolean = false
    ): IntArray {
        // Int ids are matched as strings, so 5 looks up the font with id "5".
        return if (colorScheme == null) {
            defaultColors
        } else {
            getCachedColors(colorScheme.toString(), cacheFontEnable, needReverseColor)
        }
    }

    fun getGradientColors(
        colors: List<VipColorFont>? = null
    ): IntArray {
        return resolveColors(getActiveColorScheme(), colors ?: getAvailableFonts(), true)
    }

    fun resolveColors(
        colorScheme: String?,
        colors: List<VipColorFont>,
        needReverseColor: Boolean
    ): IntArray {
        // Logs which step failed, together with the scheme (or "-1" when it is null), and returns
        // the white fallback. The codes are: 0 null scheme, 1 no font with that id, 2 invalid
        // font, 3 no usable color source, 4 exception.
        fun errorLog(errorIndex: Int): IntArray {
            val params = HashMap<String, String>().apply {
                put("error_index", errorIndex.toString())
                put("color_scheme", colorScheme ?: "-1")
            }
            AppLog.logEvent("color_font_error", "color_error", params)
            return defaultColors
        }
        if (colorScheme == null) {
            return errorLog(0)
        }
        val targetFont = colors.find { it.id == colorScheme } ?: return errorLog(1)
        if (!targetFont.valid()) return errorLog(2)
        return try {
            // Hex values are used whenever at least one exists, e.g. ["#FF0000", "#0000FF"] gives
            // two opaque ints. An empty list becomes null so the color_key path is tried.
            val resourceColors = targetFont.colors
                ?.map {
                    Color.parseColor(it.hex)
                }
                ?.ifEmpty {
                    null
                }
            when {
                !resourceColors.isNullOrEmpty() -> resourceColors.toIntArray()
                else -> {
                    val colorKey = targetFont.color_key
                    val activity = KaraBaseActivity.getCurrentActivity()
                    when {
                        // When reversed colors are requested, the color_1 key maps to plain white
                        // instead of its resource.
                        colorKey == "color_1" && needReverseColor -> {
                            intArrayOf(Color.parseColor("#FFFFFF"))
                        }

                        // The key is looked up by name as a color resource in the current
                        // activity's package. A name with no match yields id 0, getColor throws,
                        // and the catch logs code 4.
                        !colorKey.isNullOrBlank() && activity != null -> {
                            intArrayOf(
                                ContextCompat.getColor(
                                    activity,
                                    activity.resources.getIdentifier(
                                        colorKey,
                                        "color",
                                        activity.packageName
                                    )
                                )
                            )
                        }

                        else -> {
                            errorLog(3)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // Any parse or resource failure, including a bad hex string, ends here as code 4.
            errorLog(4)
        }
    }

    private var fontsLoaded = false

    /**
     * Font list reused by getCachedColors; its lock and reward flags are as of the last refresh.
     */
    private var cacheFontList: List<VipColorFont>? = null

    fun getCachedColors(
        colorScheme: String?,
        cacheFontEnable: Boolean = false,
        needReverseColor: Boolean = false,
    ): IntArray {
        // Refetches unless caching is requested and a list already exists, so the default false
        // rebuilds the list on every call.
        if (!cacheFontEnable || cacheFontList == null) {
            cacheFontList = getAvailableFonts()
        }
        return resolveColors(colorScheme, cacheFontList!!, needReverseColor)
    }

    /**
     * Returns true when the scheme is locked for the current user.
     */
    fun checkIsVip(scheme: String?): Boolean {
        // Checks run in order. Null or blank ids are locked, and members unlock everything. An
        // ad-reward font with reward count left stays locked. With member day false, every scheme
        // but "0" is locked. Otherwise (member day true or null), only fonts flagged memberDayIcon
        // 1 are locked.
        if (scheme == null || scheme.isBlank()) {
            return true
        }
        if (AccountManager.isMember()) {
            return false
        }
        if (isAdRewardFont(scheme) && AdManager.hasRewardCount("color")) {
            return true
        }
        if (ClientConfigManager.memberDayLiveData.value == false) {
            return scheme != "0"
        }
        val font = ClientConfigManager.xConfig.vipColorFonts?.find { it.id == scheme }
        return scheme != "0" && font?.memberDayIcon == 1
    }

    fun isAdRewardFont(scheme: String?): Boolean {
        if (AccountManager.isMember()) {
            return false
        }
        // Searches only the config list, not the default fallback, so default fonts never count as
        // ad-reward fonts here.
        val font = ClientConfigManager.xConfig.vipColorFonts?.findLast { it.id == scheme }
        return font != null && font.adReward == 1
    }

    private fun checkCurIsVip() {
        // An ad-reward font with rewards left is locked by checkIsVip yet kept here; any other
        // locked id is replaced by "0" and saved.
        if (checkIsVip(curColorScheme) &&
            (!isAdRewardFont(curColorScheme) || !AdManager.hasRewardCount("color"))
        ) {
            curColorScheme = "0"
            saveCurColorScheme()
        }
    }

    private fun loadCurColorScheme() {
        // Blocks the calling thread until the preference read finishes; a missing key gives "0".
        curColorScheme = runBlocking {
            StoragePrefs.getPrefs("vip_member")
                .getString("color_font_scheme", "0") as String
        } ?: "0"
    }

    private fun saveCurColorScheme() {
        // The write runs on the process lifecycle scope and finishes after this returns; the
        // in-memory id is already current.
        ProcessLifecycleOwner.get().lifecycleScope.launch {
            StoragePrefs.getPrefs("vip_member").edit {
                putString("color_font_scheme", curColorScheme)
            }
        }
    }

    // The names the input and danmaku screens use for the members above.
    var currentColorId: String?
        get() = getActiveColorScheme()
        set(value) = setCurColorScheme(value)

    fun getColors(): IntArray = getGradientColors()

    /**
     * The JVM name keeps this getter from clashing with the signature of the
     * getActiveColorScheme() function.
     */
    val activeColorScheme: String
        @JvmName("activeColorSchemeValue") get() = getActiveColorScheme()

    fun isRewardAdColor(scheme: String?): Boolean = isAdRewardFont(scheme)

    /**
     * Passes no reverse flag, so color_1 resolves through its resource instead of becoming white.
     */
    fun getContentColors(contentColor: Int?, cacheFontEnable: Boolean = false): IntArray =
        getColorsByScheme(contentColor, cacheFontEnable)

    /**
     * Both names return checkIsVip, where true means locked.
     */
    fun isSchemeLocked(scheme: String?): Boolean = checkIsVip(scheme)

    fun isVipColor(scheme: String?): Boolean = checkIsVip(scheme)

    /**
     * Stores the id without a lock check. Later calls to getActiveColorScheme or getAvailableFonts
     * run checkCurIsVip, which resets a locked id to "0".
     */
    fun setCurColorScheme(scheme: String?) {
        curColorScheme = scheme ?: "0"
        saveCurColorScheme()
    }
}

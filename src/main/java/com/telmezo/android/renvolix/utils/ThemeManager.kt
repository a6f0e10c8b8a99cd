/*
 * Keeps the light, dark or follow-system choice in step across three places: the AppCompat default
 * night mode, the SKIN_MANUAL_MODE value in the "skin_plug" store, and the AppConfig theme params.
 * toggleTheme is the only writer of the stored mode in this object, and refreshTheme reads it back
 * to run the matching setter. applyThemeColors turns the theme in effect into color JSON from
 * ThemeConfig.
 */
package com.telmezo.android.renvolix.utils

import android.content.res.Configuration
import androidx.appcompat.app.AppCompatDelegate
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.AppConfig
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.KVStoreManager
import timber.log.Timber

object ThemeManager {

    /**
     * Read from storage on every access. The default 0 matches no AppCompat night constant, so it
     * counts as dark both here and in refreshTheme.
     */
    val manualMode: Int
        get() = KVStoreManager.getStore("skin_plug").getInt("SKIN_MANUAL_MODE", 0)

    private val isFollowingSystem: Boolean
        get() = manualMode == AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM

    private val isSystemDark: Boolean
        get() = App.context2.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES


    /**
     * Sets the AppCompat mode only when it differs, then records the choice with follow-system
     * turned off.
     */
    fun setDarkTheme() {
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        }
        AppConfig.obtain(App.context2).putParam("app_theme", "Dark")
        AppConfig.obtain(App.context2).putParam("theme_follow_system", "No")
    }

    /**
     * Leaves "app_theme" at the last explicit light or dark choice.
     */
    fun setFollowSystemTheme() {
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
        AppConfig.obtain(App.context2).putParam("theme_follow_system", "Yes")
    }

    fun setLightTheme() {
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }
        AppConfig.obtain(App.context2).putParam("app_theme", "Light")
        AppConfig.obtain(App.context2).putParam("theme_follow_system", "No")
    }

    // true while the light theme is in effect
    val isNightMode
        get() = if (isFollowingSystem) !isSystemDark else (manualMode == AppCompatDelegate.MODE_NIGHT_NO)

    /**
     * Stores 0 after going dark and 1 (MODE_NIGHT_NO) after going light, which are the values
     * refreshTheme maps back. Example: from follow-system (-1) on a light system, current is true,
     * so dark is set and following the system ends.
     */
    fun toggleTheme() {
        val current = isNightMode
        DebugLog.logToTree(Timber.tag("skin-debug"), "toggleMode $current")
        if (current) {
            setDarkTheme()
        } else {
            setLightTheme()
        }
        KVStoreManager.getStore("skin_plug").edit().putInt("SKIN_MANUAL_MODE", if (current) 0 else 1).apply()
    }

    val currentThemeName: String
        get() = if (isNightMode) "Light" else "Dark"

    val followSystemValue
        get() = if (isFollowingSystem) "Yes" else "No"

    /** The values above, for the callers that call them. */
    @JvmName("isNightModeNow")
    fun isNightMode(): Boolean = isNightMode

    /**
     * JvmName avoids a JVM clash with the getters of the same-named properties, such as
     * getCurrentThemeName().
     */
    @JvmName("currentThemeNameOf")
    fun getCurrentThemeName(): String = currentThemeName

    @JvmName("followSystemValueOf")
    fun getFollowSystemValue(): String = followSystemValue

    /**
     * forceDark wins over forceLight. With neither, dark JSON is returned while isNightMode is
     * false. customTheme holds the dark JSON and customThemeJson the light.
     */
    fun applyThemeColors(forceDark: Boolean = false, forceLight: Boolean = false): String {
        val themeBean = ClientConfigManager.xConfig.themeColors
        // Once a result is cached, server colors are not read again.
        if (ThemeConfig.customThemeJson.isNotBlank()) {
            return when {
                forceDark -> ThemeConfig.customTheme
                forceLight -> ThemeConfig.customThemeJson
                else -> if (!isNightMode) ThemeConfig.customTheme else ThemeConfig.customThemeJson
            }
        }
        if (ThemeConfig.customThemeJson.isBlank() && themeBean != null) {
            // Overlays the server's color maps key by key onto fresh copies of the base themes,
            // then caches both.
            val lightTheme = GsonManager.instance.gson().fromJson(ThemeConfig.lightTheme, ItemThemeColor::class.java)
            val darkTheme = GsonManager.instance.gson().fromJson(ThemeConfig.darkTheme, ItemThemeColor::class.java)
            themeBean.darkColor?.let { darkTheme.themeColors?.putAll(it) }
            themeBean.lightColor?.let { lightTheme.themeColors?.putAll(it) }
            ThemeConfig.customThemeJson = GsonManager.instance.gson().toJson(lightTheme)
            ThemeConfig.customTheme = GsonManager.instance.gson().toJson(darkTheme)
            return when {
                forceDark -> ThemeConfig.customTheme
                forceLight -> ThemeConfig.customThemeJson
                else -> if (!isNightMode) ThemeConfig.customTheme else ThemeConfig.customThemeJson
            }
        }
        // Without server colors nothing is cached, so the next call checks again.
        return when {
            forceDark -> ThemeConfig.darkTheme
            forceLight -> ThemeConfig.lightTheme
            else -> if (!isNightMode) ThemeConfig.darkTheme else ThemeConfig.lightTheme
        }
    }

    /**
     * Any stored value other than the three AppCompat constants, the default 0 included, selects
     * dark. Every branch rewrites the AppConfig params.
     */
    fun refreshTheme(source: String) {
        val nightMode = manualMode
        DebugLog.logToTree(Timber.tag("skin-debug"), "source $source , manualMode:$nightMode AppCompatDelegate.getDefaultNightMode:${AppCompatDelegate.getDefaultNightMode()}")
        when (nightMode) {
            AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM -> {
                setFollowSystemTheme()
            }
            AppCompatDelegate.MODE_NIGHT_NO -> setLightTheme()

            AppCompatDelegate.MODE_NIGHT_YES -> setDarkTheme()

            else -> {
                setDarkTheme()
            }
        }
    }
}

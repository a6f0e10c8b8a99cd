/*
 * Keeps the equalizer presets in memory and persists them as a JSON list under the "eq_config" key
 * of the "eq_config" preferences. The first findConfig or getConfigs call loads that JSON. If
 * nothing is stored or the list is empty, the ten built-in defaults are copied in and saved at
 * once. The public methods copy on the way in and out, so callers' edits reach the cache only
 * through saveConfigs. A single lazily created instance is shared, and the band frequency table is
 * exposed under several names.
 */
package com.telmezo.android.renvolix.section.singnew.preview.eq

import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.GsonUtils

class EqConfigManager {

    /**
     * Null until loaded. Code in the module can read or replace it directly, without the copying
     * the public methods do.
     */
    internal var configs: MutableList<EQConfig>? = null

    /**
     * Reads storage only while the cache is null. After this runs, configs is never null, so the
     * let in getConfigs always copies.
     */
    private fun loadConfigs() {
        if (configs == null) {
            DebugLog.logDebug("not load eq configs")
            // Gson returns null for a missing string, which the empty check below then handles.
            configs = GsonUtils.instance.fromJson(StoragePrefs.getPrefs("eq_config").getString("eq_config", null), (object : TypeToken<List<EQConfig>>() {}).type)
            DebugLog.logDebug("eq configs loaded")
        }
        if (configs.isNullOrEmpty()) {
            DebugLog.logDebug("eq configs is empty, use default")
            // Copying keeps later edits to cached values from changing the shared default lists.
            configs = copyConfigs(defaultConfigs) // first time to use eq, create eq configs
            saveConfigs()
            DebugLog.logDebug("first save eq configs")
        }
    }

    /**
     * For example, "rock" yields a fresh EQConfig whose values can be changed freely. An unknown
     * id gives null.
     */
    fun findConfig(id: String?): EQConfig? {
        if (id == null || id == EQEnum.NONE.id) {
            return null
        } else {
            if (configs == null) {
                loadConfigs()
            }
            return configs?.firstOrNull { it.id == id }?.newOne()
        }
    }

    /**
     * Copies each preset and its values list, not just the outer list.
     */
    fun getConfigs(): MutableList<EQConfig>? {
        if (configs == null) {
            loadConfigs()
        }
        return configs?.let { copyConfigs(it) }
    }

    /**
     * With no argument, it writes the current cache unchanged. apply updates the preferences in
     * memory at once and writes the file later.
     */
    fun saveConfigs(newConfigs: MutableList<EQConfig>? = null) {
        newConfigs?.let {
            configs = copyConfigs(newConfigs)
        }
        val editor = StoragePrefs.getPrefs("eq_config").edit()
        editor.putString("eq_config", GsonUtils.instance.toJson(configs))
        editor.apply()
        DebugLog.logDebug("save eq config")
    }

    companion object {

        /**
         * SYNCHRONIZED makes concurrent first calls share one manager.
         */
        private val instanceLazy: Lazy<EqConfigManager> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { EqConfigManager() }
        /**
         * Renamed so the JVM getter does not clash with getInstance(). getInstance and
         * getConfigStore return this same object.
         */
        @get:JvmName("instance")
        val instance: EqConfigManager by instanceLazy

        fun getInstance(): EqConfigManager = instance

        /** The shared manager whose configs are saved (getInstance()). */
        fun getConfigStore(): EqConfigManager = instance

        /**
         * Keeps order. An empty input gives an empty list.
         */
        fun copyConfigs(configs: List<EQConfig>): MutableList<EQConfig> {
            val newOnes: MutableList<EQConfig> = arrayListOf()
            configs.forEach { newOnes.add(it.newOne()) }
            return newOnes
        }

        /**
         * Built on first use because names are read from string resources through App.context2.
         * Each values list has ten entries, the same count as frequencies. NONE and CUSTOM start
         * flat.
         */
        private val defaultConfigsLazy: Lazy<List<EQConfig>> = lazy {
            val configs: List<EQConfig> = listOf(
                EQConfig(EQEnum.NONE.id, App.context2.getString(R.string.edit_panel_no), Pair("edit_panel_no", "edit_panel_no_selected"), arrayListOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)),
                EQConfig(EQEnum.CUSTOM.id, App.context2.getString(R.string.edit_panel_customize), Pair("edit_panel_customize", "edit_panel_customize_selected"), arrayListOf(0, 0, 0, 0, 0, 0, 0, 0, 0, 0)),
                EQConfig(EQEnum.POPULAR.id, App.context2.getString(R.string.edit_panel_popular), Pair("edit_panel_popular", "edit_panel_popular_selected"), arrayListOf(4, 2, 0, -3, -6, -6, -3, 0, 1, 3)),
                EQConfig(EQEnum.BLUE.id, App.context2.getString(R.string.edit_panel_blue), Pair("edit_panel_blue", "edit_panel_blue_selected"), arrayListOf(3, 6, 8, 3, -2, 0, 4, 7, 9, 10)),
                EQConfig(EQEnum.CLASSICAL.id, App.context2.getString(R.string.edit_panel_classical), Pair("edit_panel_classical", "edit_panel_classical_selected"), arrayListOf(0, 0, 0, 0, 0, 0, -6, -6, -6, -8)),
                EQConfig(EQEnum.JAZZ.id, App.context2.getString(R.string.edit_panel_jazz), Pair("edit_panel_jazz", "edit_panel_jazz_selected"), arrayListOf(0, 0, 1, 4, 4, 4, 0, 1, 3, 3)),
                EQConfig(EQEnum.SLOW.id, App.context2.getString(R.string.edit_panel_slow), Pair("edit_panel_slow", "edit_panel_slow_selected"), arrayListOf(5, 4, 2, 0, -2, 0, 3, 6, 7, 8)),
                EQConfig(EQEnum.ELECTRON.id, App.context2.getString(R.string.edit_panel_electronic), Pair("edit_panel_electronic", "edit_panel_electronic_selected"), arrayListOf(6, 5, 0, -5, -4, 0, 6, 8, 8, 7)),
                EQConfig(EQEnum.ROCK.id, App.context2.getString(R.string.edit_panel_rock), Pair("edit_panel_rock", "edit_panel_rock_selected"), arrayListOf(7, 4, -4, 7, -2, 1, 5, 7, 9, 9)),
                EQConfig(EQEnum.COUNTRY.id, App.context2.getString(R.string.edit_panel_rural), Pair("edit_panel_rural", "edit_panel_rural_selected"), arrayListOf(5, 6, 2, -5, 1, 1, -5, 3, 8, 5))
            )
            return@lazy configs
        }
        val defaultConfigs: List<EQConfig> by defaultConfigsLazy

        /**
         * Needed because the property's JVM getter is already getDefaultConfigs.
         */
        @JvmName("defaultConfigsOf")
        fun getDefaultConfigs(): List<EQConfig> = defaultConfigs

        /**
         * Ten band frequencies in Hz, each roughly double the last.
         */
        internal val frequenciesLazy: Lazy<IntArray> = lazy { intArrayOf(31, 62, 125, 250, 500, 1000, 2000, 4000, 8000, 16000) }
        val frequencies: IntArray by frequenciesLazy

        /** The equalizer's band frequencies in Hz, under the names the EQ screens call. */
        fun getBandFrequencies(): IntArray = frequencies

        /**
         * All three names return the same array object, so a write through one is seen through the
         * others.
         */
        fun getInstanceLazy(): IntArray = frequencies

        fun getBands(): IntArray = frequencies
    }
}

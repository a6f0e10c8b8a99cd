/*
 * Decides whether auto-save is offered on this device and to this user, from hardware class, SDK
 * level, free disk space and a server switch, and keeps the result in companion-level flags shared
 * across the process. initAutoSave() has to run before canAutoSave(), isUserEnabledNow() or the
 * count getters give settled values. It evaluates getSaveAvailability() and uses a first-run
 * marker in preferences to fix the ready flag, then sets the hint and count state. The instance
 * checks run in a fixed order, and several of them write local_song_open_auto_save = false through
 * the preferences editor when free space is 2048 or less.
 */
package com.telmezo.android.renvolix.section.save

import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.config.ServerConfig
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.StorageUtils

/**
 * Instances hold no fields; every flag lives in the companion, so any instance reads the same
 * values as the singleton.
 */
class AutoSaveManager {
    /**
     * Outcome of checkEditPermission(), one value for each of its early returns in check order.
     */
    enum class EditResult {
        STATIC_FAIL,
        SECOND_FAIL,
        DISK_FAIL,
        USER_CLOSED_FAIL,
        SUCCESS
    }

    /**
     * Result of getSaveAvailability(); only SUCCESS lets a first run of initAutoSave() set ready
     * to true.
     */
    enum class SaveAvailability {
        LOW_HARDWARE,
        SERVER_FAIL,
        HARDWARE_FAIL,
        TOTAL_DISK_FAIL,
        FREE_DISK_FAIL,
        SUCCESS
    }

    companion object {
        /**
         * Volatile so that the unlocked first read in getInstance() sees an instance published by
         * another thread.
         */
        @Volatile
        private var sInstance: AutoSaveManager? = null

        val instance: AutoSaveManager
            @JvmName("instance") get() = getInstance()
        /**
         * These flags are plain fields with no locking; initialized makes initAutoSave() return at
         * once until setInitialized(false) clears it.
         */
        private var initialized: Boolean = false
        private var ready: Boolean = false
        private var userEnabled: Boolean = false
        private var editInProgress: Boolean = false
        /**
         * Read from experience_auto_save_count by loadAutoSaveCount(); hasAutoSaveCount() treats
         * any value above 0 as set.
         */
        internal var autoSaveCount: Int = 0

        /**
         * Double-checked locking: the lock is taken only while no instance exists, and the second
         * read inside it keeps two racing threads from each creating a manager.
         */
        fun getInstance(): AutoSaveManager {
            var m = sInstance
            if (m == null) {
                synchronized(AutoSaveManager::class.java) {
                    m = sInstance
                    if (m == null) {
                        m = AutoSaveManager().also { sInstance = it }
                    }
                }
            }
            return m!!
        }

        /**
         * The marker state_first_switch_apply_support_auto_save reads -1 when absent; the first
         * run writes 1 or 0 from availability, and later runs take ready from the marker instead,
         * though getSaveAvailability() is still called and logged on every uninitialized run.
         */
        suspend fun initAutoSave() {
            if (initialized) return
            val appStateSupport = getInstance().getSaveAvailability()
            AppLog.logValueEvent("auto_save", "user_static_apply_state", appStateSupport.toString())
            val spf = StoragePrefs.getPrefs("hintshow_mark")
            val firstSwitchResult = spf.getInt("state_first_switch_apply_support_auto_save", -1)
            // A stored value other than -1, 0 or 1 matches no branch and leaves ready unchanged.
            when (firstSwitchResult) {
                -1 -> {
                    if (appStateSupport === SaveAvailability.SUCCESS) {
                        // 首次并且支持自动保存
                        ready = true
                        spf.edit().putInt("state_first_switch_apply_support_auto_save", 1)
                    } else {
                        ready = false
                        spf.edit().putInt("state_first_switch_apply_support_auto_save", 0)
                    }
                }

                1 -> ready = true

                0 -> ready = false
            }
            val isFirst = firstSwitchResult == -1
            if (isFirst) {
                // On first run the count is 1 only when the server enables auto-save but
                // canAutoSave() is false, for example when availability failed and ready is false;
                // otherwise it is 0.
                saveAutoSaveCount(if (ServerConfig.config.isAutoSaveEnabled() && !canAutoSave()) 1 else 0)
            } else {
                loadAutoSaveCount()
            }
            // The hint stays due until check_auto_save_show_dialog_hint is true; the flag defaults
            // to false, so userEnabled defaults to true.
            userEnabled = !spf.getBoolean("check_auto_save_show_dialog_hint", false)
            initialized = true
        }

        /**
         * Needs both the ready flag from initAutoSave() and local_song_open_auto_save, which
         * counts as true when absent.
         */
        fun canAutoSave(): Boolean {
            return ready && StoragePrefs.getLocalSongRecordPrefs().getBoolean("local_song_open_auto_save",
                true)
        }

        private fun loadAutoSaveCount() {
            autoSaveCount = StoragePrefs.getDefaultPrefs().getInt("experience_auto_save_count", 0)
        }

        fun isUserEnabledNow(): Boolean = userEnabled

        fun isEnabledNow(): Boolean = isUserEnabledNow()

        fun isEditBusyNow(): Boolean = isEditBusy()

        /** The shared manager's device check, as the callers write it on the class. */
        fun isSupportedDevice(): Boolean = getInstance().isSupportedDevice()

        fun setUserEnabled(enabled: Boolean) {
            userEnabled = enabled
        }

        fun setEditInProgress(inProgress: Boolean) {
            editInProgress = inProgress
        }

        fun setInitialized(value: Boolean) {
            initialized = value
        }

        fun setReady(value: Boolean) {
            ready = value
        }

        fun saveAutoSaveCount(count: Int) {
            autoSaveCount = count
            StoragePrefs.getDefaultPrefs().edit().putInt("experience_auto_save_count", count)
        }

        fun getAutoSaveCountValue(): Int = autoSaveCount

        fun hasAutoSaveCount(): Boolean = getAutoSaveCountValue() > 0

        fun isEditBusy(): Boolean = editInProgress

        fun isInitializedFlag(): Boolean = initialized

        private fun isInitialized(): Boolean = initialized

        /**
         * The mine tab's check: while the hint is still due (userEnabled, cleared once shown) and
         * auto-save concerns this device (it can auto-save, or a count is kept for it), raise the
         * flag that the activity's next checkShowAutoSaveHint() shows the hint for.
         */
        suspend fun showAutoSaveHintIfNeeded() {
            initAutoSave()
            if (isUserEnabledNow() && (canAutoSave() || hasAutoSaveCount())) {
                setEditInProgress(true)
            }
        }
    }

    /**
     * The first failing check wins: a second edit on a ready device returns SECOND_FAIL before
     * disk is checked, and a first edit with 1000 free returns DISK_FAIL after writing the
     * preference false.
     */
    fun checkEditPermission(isSecondEdit: Boolean): EditResult {
        if (!canAutoSave()) return EditResult.STATIC_FAIL
        if (isSecondEdit) return EditResult.SECOND_FAIL
        if (!hasEnoughDisk()) {
            StoragePrefs.getLocalSongRecordPrefs().edit().putBoolean("local_song_open_auto_save", false)
            return EditResult.DISK_FAIL
        }
        val enabled = StoragePrefs.getLocalSongRecordPrefs().getBoolean("local_song_open_auto_save", true)
        if (!enabled) return EditResult.USER_CLOSED_FAIL
        return EditResult.SUCCESS
    }

    /**
     * Returns 8 for low hardware or an SDK below the configured level, 4 when free space is 2048
     * or less, and 0 otherwise; the device check only decides whether the preference is written
     * false before 0 is returned.
     */
    fun getCacheLevel(): Int {
        val highHardware = ConfigManager.xConfig.highHardware
        if (!highHardware) return 8
        val versionY = hasRequiredSdk()
        if (!versionY) return 8
        val diskEnough = hasEnoughDisk()
        if (!diskEnough) {
            StoragePrefs.getLocalSongRecordPrefs().edit().putBoolean("local_song_open_auto_save", false)
            return 4
        }
        val unsupportedDevice = !isSupportedDevice() && !StoragePrefs.getLocalSongRecordPrefs()
            .getBoolean("local_song_open_auto_save", false)
        if (!unsupportedDevice) return 0
        StoragePrefs.getLocalSongRecordPrefs().edit().putBoolean("local_song_open_auto_save", false)
        return 0
    }

    /**
     * The comparison is strictly greater, so exactly 2048 counts as not enough.
     */
    fun hasEnoughDisk(): Boolean {
        return StorageUtils.getAvailableSpaceMb() > 2048L
    }

    /**
     * The minimum SDK level comes from ConfigManager; an equal level passes.
     */
    fun hasRequiredSdk(): Boolean {
        val targetVersion = ConfigManager.getRecordAutoSaveVersion()
        val newest = android.os.Build.VERSION.SDK_INT
        return newest >= targetVersion
    }

    fun isSupportedDevice(): Boolean {
        val allow = ConfigManager.isServerAutoSaveEnabled()
        return allow
    }

    /**
     * Same order as getCacheLevel(), but too low an SDK reports HARDWARE_FAIL; with the server
     * switch off, a stored local_song_open_auto_save of true (default false here) still gives
     * SUCCESS, else SERVER_FAIL.
     */
    fun getSaveAvailability(): SaveAvailability {
        val highHardware = ConfigManager.xConfig.highHardware
        if (!highHardware) return SaveAvailability.LOW_HARDWARE
        val versionY = hasRequiredSdk()
        if (!versionY) return SaveAvailability.HARDWARE_FAIL
        val diskEnough = hasEnoughDisk()
        if (!diskEnough) {
            StoragePrefs.getLocalSongRecordPrefs().edit().putBoolean("local_song_open_auto_save", false)
            return SaveAvailability.FREE_DISK_FAIL
        }
        val allow = isSupportedDevice()
        if (allow) return SaveAvailability.SUCCESS
        val enabled = StoragePrefs.getLocalSongRecordPrefs().getBoolean("local_song_open_auto_save", false)
        return if (enabled) SaveAvailability.SUCCESS else SaveAvailability.SERVER_FAIL
    }
}

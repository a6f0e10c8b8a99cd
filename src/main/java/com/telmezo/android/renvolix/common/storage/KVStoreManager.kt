/*
 * Wraps MMKV for key-value storage. It opens named stores, initializing MMKV on demand, and moves
 * each SharedPreferences file listed by StoragePrefs into an MMKV store of the same name once.
 * init must run first at startup: it initializes MMKV and runs the one-time migration, whose
 * completion is recorded as a version marker in the default preferences.
 */
package com.telmezo.android.renvolix.common.storage

import android.content.Context
import android.util.Log
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.tencent.mmkv.MMKV
import com.tencent.mmkv.MMKVLogLevel
import logging.Logger2
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object KVStoreManager {
    fun getStore(storeFileName: String): MMKV {
        var store: MMKV? = null
        try {
            // A null root dir means MMKV is not initialized yet, so it is initialized before the
            // store is opened.
            if (MMKV.getRootDir() == null) {
                val appContext = App.getContext()
                MMKV.initialize(appContext)
            }
            store = MMKV.mmkvWithID(storeFileName)!!
        } catch (e: Exception) {
            if (e is IllegalStateException && (e.message?.contains("MMKV.initialize()") == true)) {
                val appContext = App.getContext()
                MMKV.initialize(appContext)
                e.printStackTrace()
            }
            // Retried for any exception, and if this second open fails the exception reaches the
            // caller.
            store = MMKV.mmkvWithID(storeFileName)!!
        }
        return store!!
    }

    /**
     * An absent or empty marker counts as not yet migrated.
     */
    private fun isMigrationNeeded(): Boolean {
        return StoragePrefs.getDefaultPrefs().getString("mmkv_version_name", "").isNullOrEmpty()
    }

    private fun putVersionName(version: String) {
        val editor = StoragePrefs.getDefaultPrefs().edit()
        editor.putString("mmkv_version_name", version)
        editor.apply()
    }

    private suspend fun tryMigrateAllSp(ctx: Context): Boolean {
        if (isMigrationNeeded()) {
            withContext(Dispatchers.IO) {
                val start = System.currentTimeMillis()
                val stringBuilder = StringBuilder()
                for (name in StoragePrefs.getPrefNames()) {
                    val startCost = System.currentTimeMillis()
                    val store = getStore(name)
                    store.importFromSharedPreferences(ctx.getSharedPreferences(name, Context.MODE_PRIVATE))
                    val allKeys = store.allKeys()
                    stringBuilder.append("file name:$name, ${allKeys?.size ?: 0} keys, cost ${System.currentTimeMillis() - startCost}s\n")
                }
                if (App.isDebug()) {
                    DebugLog.logWithTag(Logger2.tag("MMKV"), stringBuilder.append("import all SharedPreferences total cost ${System.currentTimeMillis() - start}s").toString())
                }
                // Written only after every file is imported, so a failure partway leaves the
                // marker empty and the next init repeats the import.
                putVersionName("1.0")
            }
        }
        // Returns true whether or not migration was needed.
        return true
    }

    suspend fun init(ctx: Context) {
        MMKV.initialize(ctx, MMKVLogLevel.LevelError)
        val t = System.currentTimeMillis()
        tryMigrateAllSp(ctx)
        if (App.isDebug()) {
            Log.d("MMKV", "KVStoreManager migrate cost ${System.currentTimeMillis() - t} s ")
        }
    }

    fun exit() {
        MMKV.onExit()
    }
}

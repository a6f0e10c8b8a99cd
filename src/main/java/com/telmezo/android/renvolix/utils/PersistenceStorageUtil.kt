/*
 * Keeps one string per storage name in two copies: a shared-preferences entry and a text file
 * named after the storage name, with a ".txt" suffix, in the app's internal files directory.
 * getValue reads the preference and hands it to resolveValue. A non-empty value is mirrored to the
 * file; an empty one falls back to the file. saveAsync writes both copies. The async methods run
 * on the IO dispatcher in the process lifecycle scope and pass their result to the callback on the
 * main dispatcher.
 */
package com.telmezo.android.renvolix.utils

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object PersistenceStorageUtil {

    // A non-empty preference value is mirrored to the file; otherwise the file copy is read back into the preferences.
    private fun resolveValue(storageName: String, value: String): String {
        // A missing key reads as "" and so takes this branch too. A missing file yields "".
        if (value.isEmpty())
            return File(StoragePaths.getInternalFilesDir(App.getInstance()).path + File.separator + storageName + ".txt").run {
                return if (exists())
                    readText().also {
                        // An empty file is not copied back, so the result is "" either way.
                        if (it.isNotEmpty())
                            writePreference(storageName, it)
                    }
                else
                    ""
            }
        // Every read of a non-empty value rewrites the file, so each getValue call can cost a file
        // write.
        writeToFile(storageName, value)
        return value
    }

    /**
     * With the "" default, a missing key reads as empty; the !! only throws if getString returns
     * null.
     */
    private fun readPreference(storageName: String) = StoragePrefs.getWebviewKeychainPrefs().getString(storageName, "")!!

    private fun persistValue(storageName: String, value: String) {
        writePreference(storageName, value)
        writeToFile(storageName, value)
    }

    private fun writeToFile(storageName: String, value: String) {
        File(StoragePaths.getInternalFilesDir(App.getInstance()).path + File.separator + storageName + ".txt").apply {
            // createNewFile runs only when the file is absent; writeText then replaces any old
            // content.
            if (!exists()) {
                createNewFile()
            }
            writeText(value)
        }
    }

    private fun writePreference(storageName: String, value: String) {
        StoragePrefs.getWebviewKeychainPrefs().edit().run {
            putString(storageName, value)
        }
    }

    /**
     * The callback runs on the main dispatcher, after getValue has finished on IO.
     */
    fun getAsync(storageName: String, callBack: (String) -> Unit) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            getValue(storageName).also {
                launch(Dispatchers.Main) {
                    callBack(it)
                }
            }
        }
    }

    fun getValue(storageName: String): String {
        return resolveValue(storageName, readPreference(storageName))
    }

    /**
     * The callback receives true whenever persistValue returns; if persistValue throws, the
     * callback is never called.
     */
    fun saveAsync(storageName: String, value: String, callback: (Boolean) -> Unit = {}) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            persistValue(storageName, value)
            launch(Dispatchers.Main) {
                callback(true)
            }
        }
    }
}

/*
 * Keeps the login token in three stores, a preference, a file in internal storage and an encrypted
 * block store entry, and lets each refill the others. getToken reads the preference first, falls
 * back to the file, then to the block store, and writes what it finds into the stores that lacked
 * it. Saving writes all three, and the async variants do the work on the IO dispatcher of the
 * process lifecycle scope and deliver results on the main thread.
 */
package com.telmezo.android.renvolix.utils

import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.BlockStoreManager
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.storage.StoragePaths
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.section.login.easy.LoginManager2
import com.telmezo.basic.utils.EncryptionUtil
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object LoginUtil {

    private fun resolveTokenFromFile(token: String) : String {
        // A non-empty preference value is returned and copied to the file; otherwise the file
        // content, if any, is returned and put back into the preference, and a missing file yields
        // an empty string.
        if (token.isNotEmpty()) {
            writeTokenFile(token)
            return token
        }

        val file = File(
            StoragePaths.getInternalFilesDir(App.context).path + File.separator
                    + "login_token.txt"
        )
        return if (file.exists()) {
            file.readText().also {
                if (it.isNotEmpty())
                    putTokenPref(it)
            }
        } else {
            ""
        }
    }

    private fun readTokenFromPrefs() : String {
        // A missing key gives the empty default.
        return StoragePrefs.getLoginPrefs().getString("login_token", "")!!
    }

    private fun resolveToken(token: String) : String {
        if (token.isNotEmpty()) {
            saveEncryptedToken(token)
            return token
        }
            
        // Reached only when preference and file are both empty; for example, if the cached entry
        // decrypts to abc, then abc is returned and written to preference and file. With no cached
        // entry the empty token comes back.
        val blockStoreToken = BlockStoreManager.getCachedValue("token")
        return if (blockStoreToken != null) {
            EncryptionUtil.decryptString(blockStoreToken).also {
                if (it.isNotEmpty()) {
                    putTokenPref(it)
                    writeTokenFile(it)
                }
            }
        } else token
    }

    private fun saveToken(token: String) {
        putTokenPref(token)
        writeTokenFile(token)
        saveEncryptedToken(token)
    }

    private fun writeTokenFile(token: String) {
        val file = File(
            StoragePaths.getInternalFilesDir(App.context).path + File.separator
                    + "login_token.txt"
        )
        try {
            if (!file.parentFile.exists()) {
                file.parentFile.mkdirs()
            }
            if (!file.exists()) {
                file.createNewFile()
            }
        } catch (e: Exception) {
           DebugLog.logThrowable(e)
        }
        // This runs even if creating the file failed above, and its own failure is not caught
        // here.
        file.writeText(token)
    }

    private fun putTokenPref(token: String) {
        val editor = StoragePrefs.getLoginPrefs().edit()
        editor.putString("login_token", token)
        editor.apply()
    }


    private fun saveEncryptedToken(token: String) {
        val value = EncryptionUtil.encryptString(token)
        // An empty encryption result is not stored, and a value equal to the cached one skips the
        // write.
        if (value.isEmpty()) {
            return
        }
        val cached = BlockStoreManager.getCachedValue("token")
        if (value == cached) {
            return
        }
        BlockStoreManager.putValue("token", value)
    }

    fun getAsync(callBack : (String) -> Unit) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            val token = getToken()
            // The token is read off the main thread and delivered on it.
            launch(Dispatchers.Main) { callBack(token) }
        }
    }

    fun getToken() : String {
        return resolveToken(resolveTokenFromFile(readTokenFromPrefs()))
    }

    fun saveAsync(token: String, callback: (Boolean) -> Unit) {
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO) {
            saveToken(token)
            // Reached only after saveToken returns, and always reports true.
            launch(Dispatchers.Main) { callback(true) }
        }
    }

    /**
     * The block store entry is overwritten with an empty value, so a later getToken cannot
     * restore the token from it.
     */
    fun clearToken() {
        putTokenPref("")
        writeTokenFile("")
        BlockStoreManager.putValue("token", "")
    }

    fun saveEasyLoginKey() {
        val accountKey = LoginManager2.EasyLoginKey("1", "1")
        val accountStr = GsonManager.instance.gson.toJson(accountKey)
        // Stores the Gson JSON of a fixed EasyLoginKey as the token in all three stores.
        saveToken(accountStr)
    }
}

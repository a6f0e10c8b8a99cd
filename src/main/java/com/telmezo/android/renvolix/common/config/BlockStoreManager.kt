/*
 * Keeps a small string map in the device's Block Store so that it can survive reinstall and
 * restore, with an in-memory copy for reads. init fetches the stored bytes asynchronously, parses
 * them as JSON into the cache and then sets loaded; until that happens, reads return null and
 * writes are refused. Each accepted write updates the cache and stores the whole map again,
 * serialized as JSON, with cloud backup requested. Only the "token" key is read or written.
 */
package com.telmezo.android.renvolix.common.config

import com.google.android.gms.auth.blockstore.Blockstore
import com.google.android.gms.auth.blockstore.BlockstoreClient
import com.google.android.gms.auth.blockstore.StoreBytesData
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.utils.GsonUtils
import logging.Logger2
import kotlin.text.Charsets

/**
 * The state lives in a process-wide singleton, so init must run before values can be read or
 * written.
 */
object BlockStoreManager {
    private val blockstoreClient: BlockstoreClient by lazy {
        Blockstore.getClient(App.context)
    }

    private val cache: HashMap<String, String?> by lazy {
        HashMap<String, String?>()
    }

    private var encryptionAvailable: Boolean = false

    // Set once the stored bytes have been retrieved
    @Volatile
    private var loaded: Boolean = false

    /**
     * Returns null in two cases: before the first successful retrieval, and for any key other than
     * "token".
     */
    fun getCachedValue(key: String): String? {
        if (!loaded) {
            return null
        }

        when (key) {
            "token" -> {
                return cache.get(key)
            }
        }
        return null
    }

    fun init() {
        DebugLog.debug(Logger2.tag("BlockStoreManager"), "init")
        // The result is saved in encryptionAvailable, and a failure is only reported as an event.
        blockstoreClient.isEndToEndEncryptionAvailable
                .addOnSuccessListener {
                    DebugLog.debug(Logger2.tag("BlockStoreManager"), "r success: " + it)
                    encryptionAvailable = it
                }
                .addOnFailureListener {
                    DebugLog.debug(Logger2.tag("BlockStoreManager"), "r failure: " + it.message)
                    AppLog.recordEvent("app_buginfo",
                            "BlockStoreManager", "encryption_support_error", hashMapOf("msg" to it.message.toString()))
                }

        // On failure, loaded stays false, so getCachedValue returns null and putValue returns
        // false until init runs again and succeeds.
        blockstoreClient.retrieveBytes()
                .addOnSuccessListener {
                    var result: String? = null
                    // result is declared outside the try so that the error event can include the
                    // raw text that failed to parse.
                    try {
                        result = String(it, charset = Charsets.UTF_8)
                        val type = object : TypeToken<HashMap<String, String>>() {}.type
                        val cacheLoaded = GsonUtils.getInstance().gson.fromJson<HashMap<String, String?>>(result, type)
                        cache.putAll(cacheLoaded)
                    } catch (e: Exception) {
                        AppLog.recordEvent("app_buginfo",
                                "BlockStoreManager",
                                "init_get_parse_error",
                                hashMapOf("msg" to e.message.toString(), "result" to result.toString()))
                    }
                    DebugLog.debug(Logger2.tag("BlockStoreManager"), "success: " + result)
                    // Set even when parsing threw, so later writes start from whatever the cache
                    // holds (possibly empty) and replace the stored map with it.
                    loaded = true
                }
                .addOnFailureListener {
                    AppLog.recordEvent("app_buginfo",
                            "BlockStoreManager", "init_get_error", hashMapOf("msg" to it.message.toString()))
                    DebugLog.debug(Logger2.tag("BlockStoreManager"), "failure: " + it.message)
                }
    }

    /**
     * Returns true once the store call has been issued, not when it completes. The outcome of the
     * write is only logged.
     */
    fun putValue(key: String, value: String?): Boolean {
        if (!loaded) {
            return false
        }

        when (key) {
            "token" -> {
                cache.put(key, value)
            }
            else -> {
                return false
            }
        }
        // The whole cache is written each time. For example, a cache holding token "abc" becomes
        // the JSON {"token":"abc"}, encoded as UTF-8 bytes.
        val content = GsonUtils.getInstance().gson.toJson(cache)
        val content_bytes = StoreBytesData.Builder()
                .setShouldBackupToCloud(true)
                .setBytes(content.toByteArray(Charsets.UTF_8))
                .build()
        blockstoreClient.storeBytes(content_bytes)
                .addOnSuccessListener {
                    DebugLog.debug(Logger2.tag("BlockStoreManager"), "post success: " + it)
                    AppLog.recordEvent("app_buginfo", "BlockStoreManager", "post_success", hashMapOf("length" to it.toString()))
                }
                .addOnFailureListener {
                    DebugLog.debug(Logger2.tag("BlockStoreManager"), "post failure: " + it.message)
                    AppLog.recordEvent("app_buginfo", "BlockStoreManager", "post_error", hashMapOf("msg" to it.message.toString()))
                }
        return true
    }
}

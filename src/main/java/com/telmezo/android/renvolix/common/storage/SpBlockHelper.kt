/*
 * Reads an on/off flag and, when it is on, uses reflection to replace collections inside
 * android.app.QueuedWork with wrapper objects built from the originals. On API 26 and later it
 * wraps the sFinishers and sWork lists in BackgroundSafeRunnableList. Below API 26 it wraps
 * sPendingWorkFinishers in DeferredFinisherQueue. On those older builds, handleMessage also clears
 * the pending-finisher queue when it receives one of a few message codes. initialize must run
 * first: enabled starts false, so handleMessage does nothing until then.
 */
package com.telmezo.android.renvolix.common.storage

import android.content.Context
import android.os.Build
import android.os.Message
import android.util.Log
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.log.logError
import com.telmezo.basic.utils.PackageUtils
import logging.Logger2
import java.io.File
import java.util.LinkedList
import java.util.concurrent.ConcurrentLinkedQueue
import org.chickenhook.restrictionbypass.Unseal

object SpBlockHelper {

    /**
     * Set only by initialize; when false, handleMessage returns at once.
     */
    private var enabled = false
    /**
     * Set true even when the reflective lookup fails, so the lookup is never retried and
     * pendingWorkFinishers stays null.
     */
    private var initialized = false
    private var pendingWorkFinishers: ConcurrentLinkedQueue<Runnable>? = null

    /**
     * Looks up the queue lazily on the first call, then empties it; with a null reference the
     * clear does nothing.
     */
    private fun beforeSpBlock(from: String?) {
        if (!initialized) {
            loadPendingWorkFinishers()
            initialized = true
        }
        Log.d("SpBlockHelper", "beforeSPBlock $from")
        pendingWorkFinishers?.clear()
    }

    // Reads QueuedWork.sPendingWorkFinishers via reflection
    private fun loadPendingWorkFinishers() {
        try {
            val queuedWorkClass = Class.forName("android.app.QueuedWork")
            val methodField = queuedWorkClass.getDeclaredField("sPendingWorkFinishers")
            if (methodField != null) {
                methodField.isAccessible = true
                pendingWorkFinishers = methodField.get(null) as ConcurrentLinkedQueue<Runnable>
            }
        } catch (e: Exception) {
            Logger2.tag("spblockhelper").logError("getPendingWorkFinishers ${e.message}")
        }
    }

    @JvmStatic
    fun handleMessage(msg: Message) {
        // Only builds below API 26 with the flag on go further.
        if (!enabled || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) return
        // The label is used only for the debug log; codes not listed here do nothing.
        when (msg.what) {
            103, 104 -> beforeSpBlock("STOP_ACTIVITY_${msg.what}")
            115 -> beforeSpBlock("SERVICE_ARGS")
            116 -> beforeSpBlock("STOP_SERVICE")
            137 -> beforeSpBlock("SLEEPING")
        }
    }

    /**
     * Builds the wrapper from the current queue and stores it in the static field (null receiver);
     * on any exception the field keeps its old value and the error is logged.
     */
    private fun initApi16() {
        try {
            val queuedWorkClass = Class.forName("android.app.QueuedWork")
            val methodField = queuedWorkClass.getDeclaredField("sPendingWorkFinishers")
            if (methodField != null) {
                methodField.isAccessible = true
                val oldSet = methodField.get(null) as ConcurrentLinkedQueue<Runnable?>
                val newSet = DeferredFinisherQueue(oldSet)
                methodField.set(null, newSet)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.tag("spblockhelper").logError("BypassProvider initAPI16 Exception ${e.message}")
            Logger2.tag("SpBlockHelper").error(e)
        }
    }

    /**
     * Wraps both lists only when sLock is non-null; otherwise nothing is replaced.
     */
    private fun initApi26() {
        try {
            val queuedWorkClass = Class.forName("android.app.QueuedWork")
            val methodField1 = queuedWorkClass.getDeclaredField("sLock").apply {
                isAccessible = true
            }
            val lock = methodField1.get(null)
            if (lock != null) {
                val methodField2 = queuedWorkClass.getDeclaredField("sFinishers").apply {
                    isAccessible = true
                }
                val oldSet = methodField2.get(null) as LinkedList<Runnable?>
                val newSet = BackgroundSafeRunnableList(oldSet)
                val methodField3 = queuedWorkClass.getDeclaredField("sWork").apply {
                    isAccessible = true
                }
                val oldSet3 = methodField3.get(null) as LinkedList<Runnable?>
                val newSet3 = BackgroundSafeRunnableList(oldSet3)
                // Both fields are swapped while holding the same lock object read from QueuedWork,
                // so code synchronizing on it sees either both old lists or both wrappers.
                synchronized(lock) {
                    methodField2.set(null, newSet)
                    methodField3.set(null, newSet3)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            Logger2.tag("spblockhelper").logError("BypassProvider initAPI26 Exception ${e.message}")
            Logger2.tag("SpBlockHelper").error(e)
        }
    }

    private fun isSpBlockEnabled(context: Context): Boolean {
        // The "== true" test lets a null or false debug value fall through to the stored
        // "sp_block_enable" preference, which defaults to false.
        if (ConfigManager.debug.spBlockEnable == true) {
            return true
        }
        return StoragePrefs.getDefaultPrefs().getBoolean("sp_block_enable", false)
    }

    fun initialize(ctx: Context) {
        this.enabled = isSpBlockEnabled(ctx)
        if (!enabled) {
            return
        }

        try {
            // A failure here is reported with the path, size and ABI of libnrb.so, and setup
            // continues to the API branch anyway.
            Unseal.unseal()
        } catch (e: UnsatisfiedLinkError) {
            e.printStackTrace()
            val file = File(ctx.applicationInfo.nativeLibraryDir, "libnrb.so")
            AppLog.logEvent(
                "app_buginfo",
                "BypassProvider",
                hashMapOf(
                    "error" to e.message.toString(),
                    "file" to file.absolutePath,
                    "size" to file.length().toString(),
                    "abi" to PackageUtils.getCPU_ABI()
                )
            )
        } catch (e: Exception) {
            e.printStackTrace()
            val file = File(ctx.applicationInfo.nativeLibraryDir, "libnrb.so")
            AppLog.logEvent(
                "app_buginfo",
                "BypassProvider",
                hashMapOf(
                    "error" to e.message.toString(),
                    "file" to file.absolutePath,
                    "size" to file.length().toString(),
                    "abi" to PackageUtils.getCPU_ABI()
                )
            )
        }

        // Build.VERSION_CODES.O is API 26, which picks the field layout to patch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            initApi26()
        } else {
            initApi16()
        }
    }
}

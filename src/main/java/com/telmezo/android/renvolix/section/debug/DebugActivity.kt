package com.telmezo.android.renvolix.section.debug

import android.os.Process
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.NotificationManagerCompat
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.config.InstallInfoManager
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.basic.image.picturelib.selector.permissions.RxPermissions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext
import logging.Logger2

class DebugActivity : AppCompatActivity() {
    val TAG: String = javaClass.simpleName

    /**
     * Shows the toast on the main thread, waits 2 seconds so it can be seen, then kills this
     * process so the change applies on the next launch.
     */
    private suspend fun exitAppAfterDelay() {
        withContext(Dispatchers.Main) {
            Toast.makeText(this@DebugActivity, "切换皮肤，重启后生效", Toast.LENGTH_SHORT).apply { show() }
        }
        delay(2000)
        Process.killProcess(Process.myPid())
    }

    private val avatarRepository by lazy { AvatarRepository2() }

    private val onSwitchFailed: (Throwable) -> Unit = {
        Toast.makeText(App.getAppContext(), "切换失败", Toast.LENGTH_SHORT).apply { show() }
    }

    private val onAccountStatusFailed: (Throwable) -> Unit = {
        Toast.makeText(App.getAppContext(), "获取用户账号状态失败", Toast.LENGTH_SHORT).apply { show() }
    }

    private val onRequestFailed: (Throwable) -> Unit = {
        Toast.makeText(this, "failed", Toast.LENGTH_SHORT).apply { show() }
    }

    private val onRequestError: (Throwable) -> Unit = {
        toastErrorDefault(it)
    }

    // Replaces the stored device id with a fresh test id; takes effect after a restart
    private val onDeviceIdChange: (Boolean) -> Unit = {
        val editor = StoragePrefs.getDefaultPrefs().edit()
        editor.putString("device_id", "test" + System.currentTimeMillis())
        editor.apply()
        Toast.makeText(this, "重启生效", Toast.LENGTH_SHORT).apply { show() }
    }

    private fun requestNotificationPermission() {
        Logger2.tag(TAG)
            .d("areNotificationsEnabled: " + NotificationManagerCompat.from(App.getAppContext()).areNotificationsEnabled())
        RxPermissions(this).request("android.permission.POST_NOTIFICATIONS")
            .subscribe({
                Toast.makeText(this, "succ", Toast.LENGTH_SHORT).apply { show() }
            }, {
                Toast.makeText(this, "failed", Toast.LENGTH_SHORT).apply { show() }
            })
    }

    private fun generationGuideReset() {
        val editor = StoragePrefs.getPrefs("tip_record").edit()
        editor.putLong("generation_guide_local_birthday", Long.MIN_VALUE + 1L)
        editor.apply()
        // Same "tip_record" file as above, committed in a second, separate apply.
        val editor1 = StoragePrefs.getPrefs("tip_record").edit()
        editor1.putString("generation_guide_local_generation", "")
        editor1.apply()

        InstallInfoManager.instance
            .requestProps(
                2,
                listOf("generation_guide_birth")
            )
    }

    private fun loadAvatarAlbums() {
        // The range is inclusive, so 101 requests are sent, for ids "0" to "100"; results and
        // errors are both ignored.
        for (i in 0..100) {
            HttpManager.instance.api.getAvatarAlbum(i.toString())
                .unwrapOnMainThread()
                .subscribe({}, {})
        }
    }

    private fun lowMemoryAllocator(memory: Int) {
        // Integer division runs first, so memory below 12 gives 0; memory 120 gives 120 / 4 / 3 =
        // 10, then 10 * 1024 * 1024 = 10,485,760 entries.
        val totalMemory = memory / 4 / 3 * 1024 * 1024

        // The range is inclusive, so totalMemory + 1 entries are added, at least one even when
        // totalMemory is 0.
        for (i in 0..totalMemory) {
            memoryHolder.add(i)
        }
    }

    companion object {
        // Holds allocated entries so they stay reachable and keep memory in use
        val memoryHolder = arrayListOf<Int>()
    }
}

/*
 * Hands a local video file to the Instagram app through an ACTION_SEND intent that carries a
 * content URI from PictureFileProvider. A null path does nothing. A missing file records an
 * analytics event instead of sharing. There is no listener, and exceptions from the launch are not
 * caught here.
 */
package com.telmezo.android.renvolix.common.share.platform

import android.app.Activity
import android.content.Intent
import com.telmezo.basic.image.picturelib.selector.PictureFileProvider
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.share.ShareHandler
import com.telmezo.android.renvolix.common.share.ShareListener
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.safedk.android.utils.Logger
import java.io.File
import java.util.HashMap

class InstagramShare(
    private val activity: Activity,
    private val videoPath: String?,
    private val title: String?
) : ShareHandler {
    companion object {
        // Logs the call, then starts the activity unless the intent is null
        @JvmStatic
        fun safedk_Activity_startActivity(activity: Activity, intent: Intent?) {
            Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V")
            if (intent == null) {
                return
            }
            activity.startActivity(intent)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //no activity need associate with
    }

    override fun isAvailable(): Boolean {
        return false
    }

    override fun dispose() {
        videoPath?.let { path ->
            val file = File(path)
            if (file.exists()) {
                Intent(Intent.ACTION_SEND)
                    .apply {
                        type = "video/*"
                        putExtra(
                            Intent.EXTRA_STREAM,
                            PictureFileProvider.getUriForFile(
                                activity,
                                activity.packageName + ".provider",
                                File(path)
                            )
                        )
                        putExtra(Intent.EXTRA_TITLE, title)
                        // Restricting the intent to this package skips any chooser; if that app is
                        // not installed, startActivity throws.
                        `package` = "com.instagram.android"
                        safedk_Activity_startActivity(activity, this)
                    }
                // Called right after the launch, whether or not the user completes the share in
                // the other app.
                ShareOuterDataProvider.selectPlatform(8)
            } else {
                AppLog.recordEvent("mv", "share_ins_fail", "file not exist", HashMap<String, String>().apply { put("path", path) })
            }
        }
    }
}

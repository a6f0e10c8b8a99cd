/*
 * Hands a local video to the YouTube app through an ACTION_SEND intent with a content URI and a
 * title, or logs share_youtube_fail with the path when the file is missing. isAvailable reports
 * false.
 */
package com.telmezo.android.renvolix.common.share.platform

import android.app.Activity
import android.content.Intent
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.share.ShareHandler
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.basic.image.picturelib.selector.PictureFileProvider
import java.io.File
import java.util.HashMap

class YoutubeShare(private val activity: Activity, private val videoPath: String?,
                  private val title: String?) : ShareHandler {

    override fun isAvailable(): Boolean {
        return false
    }

    override fun dispose() {
        if (videoPath == null) return
        if (File(videoPath).exists()) {
            val intent = Intent(Intent.ACTION_SEND).apply {
                type = "video/*"
                putExtra(Intent.EXTRA_STREAM, PictureFileProvider.getUriForFile(
                    activity, activity.packageName + ".provider", File(videoPath)))
                putExtra(Intent.EXTRA_TITLE, title)
                // If no activity in that package handles the intent, startActivity throws
                // ActivityNotFoundException to the caller.
                setPackage("com.google.android.youtube")
            }
            activity.startActivity(intent)
            // The platform is recorded only after startActivity returns, so a throw from the
            // launch skips it.
            ShareOuterDataProvider.selectPlatform(9)
        } else {
            val map = HashMap<String, String>()
            map["path"] = videoPath
            AppLog.recordEvent("mv", "share_youtube_fail", "file not exist", map)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    }
}

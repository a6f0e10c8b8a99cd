/*
 * Finishes a topic share after its image has downloaded. It gives the file a timestamped .jpg name
 * and hands the local path to ShareManager for a platform-2 share of the metadata link and
 * content. The share reports through ShareResultReporter with source type 14 and page
 * "topic_page".
 */
package com.telmezo.android.renvolix.common.share.action.topic

import android.app.Activity
import com.telmezo.android.renvolix.common.share.ShareManager
import com.telmezo.android.renvolix.common.share.action.ShareResultReporter
import com.telmezo.android.renvolix.common.share.data.ShareTopic
import com.telmezo.android.renvolix.data.bean.ShareMeta
import com.telmezo.android.renvolix.utils.toastErrorDefault
import image.DownloadCallback
import java.io.File

/**
 * Holds everything the share needs, because the download callback only receives url and filePath;
 * data, extraMap and logExtra may be null.
 */
class ImageDownloadCallback(private val activity: Activity, private val shareMeta: ShareMeta,
                            private val data: ShareTopic?, private val extraMap: HashMap<String, String>?,
                            private val logExtra: HashMap<String, String>?) : DownloadCallback {
    override fun onDownloadSuccess(url: String, filePath: String) {

        try {
            val file = File(filePath)
            // The new name sits in the same folder, e.g. parent /a/b at millis 1234 gives
            // /a/b/1234.jpg.
            val newPath = file.parent + File.separator + System.currentTimeMillis() + ".jpg"
            // Share the renamed .jpg file when the rename worked
            val renamedFile = File(newPath)
            // renameTo returns false on failure, so the original download path is shared instead.
            val imagePath = if (file.renameTo(renamedFile)) renamedFile.absolutePath else file.absolutePath

            // The returned share may be null and is disposed right after creation.
            ShareManager.createPlatformShare(
                    context = activity,
                    shareType = 2,
                    url = shareMeta.link,
                    imagePath = imagePath,
                    content = shareMeta.content,
                    resultCallback = ShareResultReporter(platform = 2,
                            sourceType = 14,
                            sourceId = data?.topic?.tagId.toString(),
                            page = "topic_page", null, logExtra = logExtra,
                            extraMap = extraMap))?.dispose()

        } catch (e: Exception) {
            // Any failure during rename or share creation is printed and shown as a toast instead
            // of escaping the download callback.
            e.printStackTrace()
            activity.toastErrorDefault(e)
        }
    }

    override fun onDownloadFailed(url: String) {
    }

}

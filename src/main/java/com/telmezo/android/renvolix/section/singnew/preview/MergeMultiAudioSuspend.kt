/*
 * Merges several audio sources into one new m4a file with ffmpeg and reports the outcome on the
 * main dispatcher, either through callbacks or as a nullable path from the returning form. The
 * URLs are mapped to local paths, joined into ffmpeg input arguments, and the output is judged by
 * its size.
 */
package com.telmezo.android.renvolix.section.singnew.preview

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.section.sing.download.SongDownloadHelper
import com.telmezo.basic.media.FFmpegCmd
import logging.Logger2
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun mergeMultiAudio(
  urls: List<String>,
  failFunc: () -> Unit,
  successFunc: (String) -> Unit
) {
  try {
    var musicMixPath = ""
    // An empty result goes straight to failFunc without running ffmpeg.
    val localPathsForUrls = SongDownloadHelper.getInstance(App.instance).mapUrlsToLocal(urls)
    if (localPathsForUrls.isNotEmpty()) {
      // Builds the "-i <path> -i <path> ..." input arguments for ffmpeg
      val sb = StringBuffer()
      for (i in localPathsForUrls.indices) {
        // The last input gets no trailing space, so paths a and b give "-i a -i b".
        if (i == localPathsForUrls.size - 1) {
          sb.append("-i " + localPathsForUrls[i])
        } else {
          sb.append("-i " + localPathsForUrls[i] + " ")
        }
      }
      // The current time in the name gives each call its own output file.
      musicMixPath = (SongDownloadHelper.getInstance(App.instance).getLocalPathForUrl(
          "ai_chorus_" + System.currentTimeMillis()) + ".m4a")
      val file = File(musicMixPath)
      if (!file.exists()) {
        file.createNewFile()
      }
      FFmpegCmd.mergeMultiAudio(sb.toString(), localPathsForUrls.size, musicMixPath)
      // Success depends only on the output file having bytes.
      val success = file.length() > 0
      Logger2.debug("-----> merge multi complete $musicMixPath")
      // Callbacks run on the main dispatcher, so they may touch UI.
      withContext(Dispatchers.Main) {
        if (success) {
          successFunc(musicMixPath)
        } else {
          failFunc()
        }
      }
    } else {
      withContext(Dispatchers.Main) {
        failFunc()
      }
    }
  } catch (e: Throwable) {
    Logger2.error(e)
    withContext(Dispatchers.Main) {
      failFunc()
    }
  }
}

/** The merge in the returning form: the merged file's path, or null when the merge failed. */
suspend fun mergeMultiAudio(urls: List<String>): String? {
  var mergedPath: String? = null
  // Both callbacks finish before the inner call returns, so mergedPath is already set when it is
  // read.
  mergeMultiAudio(urls, failFunc = {}, successFunc = { mergedPath = it })
  return mergedPath
}

/*
 * Makes EmojiCompat load its emoji metadata from a font file at path, rendered with the given
 * typeface. EmojiCompat invokes the nested loader, which reads the file into a MetadataRepo and
 * passes it to the callback. On failure the loader logs the error and reports it through onFailed.
 * For index, errno or I/O errors it also deletes the file.
 */
package com.telmezo.android.renvolix.common.karaemoji.emojimanager

import android.graphics.Typeface
import android.os.Build
import android.system.ErrnoException

import androidx.annotation.RequiresApi
import androidx.emoji2.text.EmojiCompat
import androidx.emoji2.text.MetadataRepo

import com.telmezo.android.renvolix.common.log.DebugLog

import logging.Logger2

import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException

class DownloadEmojiCompatConfig(val path: String, val type: Typeface) : EmojiCompat.Config(FileMetadataLoader(path, type)) {

    private class FileMetadataLoader(private val path: String, private val typeface: Typeface) : EmojiCompat.MetadataRepoLoader {

        /**
         * Called when this loader should initialize itself.
         *
         * @param loaderCallback The callback to call when loading is done.
         */
        @RequiresApi(Build.VERSION_CODES.KITKAT)
        override fun load(loaderCallback: EmojiCompat.MetadataRepoLoaderCallback) {
            var fis: FileInputStream? = null
            try {
                fis = FileInputStream(path)
                // onLoaded runs while the stream is still open; the finally block closes it only
                // after the callback returns.
                loaderCallback.onLoaded(MetadataRepo.create(typeface, fis))
                DebugLog.logDebug("DownloadEmojiCompatConfig load success")
            } catch (e: Exception) {
                Logger2.throwable(e)
                loaderCallback.onFailed(e)
                // FileNotFoundException already falls under IOException, while ErrnoException is
                // listed separately because it is not one.
                if (e is IndexOutOfBoundsException || e is ErrnoException || e is FileNotFoundException || e is IOException) {
                    try {
                        File(path).delete()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                }
                DebugLog.logDebug("DownloadEmojiCompatConfig load exception")
            } finally {
                fis?.close()
            }
        }
    }
}

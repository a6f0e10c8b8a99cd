/*
 * Copies the first audio track of a media file into a new MPEG-4 file without decoding it. The
 * extractor hands over compressed samples one at a time, and the muxer writes each one with its
 * original timestamp and flags. Any failure, including a file with no audio track, is caught and
 * only printed, so the method returns normally either way. Both native objects are released in
 * finally, whatever happened before.
 */
package com.telmezo.basic.media

import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import android.media.MediaMuxer

import logging.Logger2

import java.io.IOException
import java.nio.ByteBuffer

object MediaUtils {
    /**
     * 从mp4的音视频中提取出音频数据
     */
    fun extractAudioFromVideo(videoPath: String, audioPath: String) {
        Logger2.tag("crash_log").log("extractAudioFromVideo start ${Thread.currentThread().name}")
        val mediaExtractor = MediaExtractor()
        var mediaMuxer: MediaMuxer? = null
        try {
            mediaExtractor.setDataSource(videoPath)
            val numTracks = mediaExtractor.trackCount
            var audioTrackIndex = -1;
            for (i in 0 until numTracks) {
                val format = mediaExtractor.getTrackFormat(i)
                val mime = format.getString(MediaFormat.KEY_MIME)
                // The first track whose MIME type contains "audio/" wins; any later audio tracks
                // are ignored.
                if (mime != null && mime.contains("audio/")) {
                    audioTrackIndex = i
                    break
                }
            }
            if (audioTrackIndex == -1) {
                // Thrown only to reach the catch below, which prints it; the muxer has not been
                // created yet, so no output file is opened.
                throw IOException("No audio track found in the video file.")
            }
            mediaExtractor.selectTrack(audioTrackIndex)
            mediaMuxer = MediaMuxer(audioPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4)
            val muxerFormat = mediaExtractor.getTrackFormat(audioTrackIndex)
            // The track is added with the extractor's format unchanged. Tracks must be added
            // before start(), so this order is required.
            val writeAudioTrackIndex = mediaMuxer.addTrack(muxerFormat)
            mediaMuxer.start()
            // Each sample must fit in this 1 MiB buffer; readSampleData writes into it from offset
            // 0 on every pass, overwriting the previous sample.
            val maxBufferSize = 1024 * 1024
            val byteBuffer = ByteBuffer.allocate(maxBufferSize)
            val info = MediaCodec.BufferInfo()
            while (true) {
                info.offset = 0
                info.size = mediaExtractor.readSampleData(byteBuffer, 0)
                // A negative size means the extractor has no more samples, which ends the copy
                // before stop().
                if (info.size < 0) {
                    info.size = 0
                    break
                }
                info.presentationTimeUs = mediaExtractor.sampleTime
                info.flags = mediaExtractor.sampleFlags
                mediaMuxer.writeSampleData(writeAudioTrackIndex, byteBuffer, info)
                mediaExtractor.advance()
            }
            mediaMuxer.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            mediaExtractor.release()
            // release() stops a started muxer, which throws when no sample was written.
            runCatching { mediaMuxer?.release() }.onFailure { it.printStackTrace() }
        }
    }
}

/*
 * Feeds PCM from a stream through a MediaCodec AAC encoder and writes each encoded frame, behind
 * its own ADTS header, to a file. prepare builds the codec and opens the file at the path set
 * earlier, and encode throws until prepare has run. encode alternates feeding input and draining
 * output until the end-of-stream flag comes back out. The constructor's bit rate, sample rate and
 * channel count shape both the codec format and every header.
 */
package com.telmezo.android.renvolix.common.live.core

import android.media.MediaCodec
import android.media.MediaCodecInfo
import android.media.MediaFormat
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

/**
 * Encodes 16-bit PCM into an AAC-LC file with ADTS headers (the live singer's recorded vocal):
 * setOutputPath, prepare, encode (reads the PCM stream to its end), release.
 */
class AacWriter(private val bitRate: Int, private val sampleRate: Int, private val channels: Int) {
    private var outputPath: String? = null
    private var codec: MediaCodec? = null
    private var output: FileOutputStream? = null

    fun setOutputPath(path: String) {
        outputPath = path
    }

    @Throws(IOException::class)
    fun prepare() {
        val path = outputPath ?: throw IOException("no output path")
        val format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channels).apply {
            setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC)
            setInteger(MediaFormat.KEY_BIT_RATE, bitRate)
            // Caps each input buffer at 16 KiB; encode still reads at most 4096 bytes into each
            // one.
            setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 16 * 1024)
        }
        codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC).apply {
            configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE)
            start()
        }
        output = FileOutputStream(path)
    }

    /** Encodes the whole PCM stream; the sample rate gives the presentation times. */
    @Throws(IOException::class)
    fun encode(input: InputStream, sampleRate: Int) {
        val codec = codec ?: throw IOException("not prepared")
        val out = output ?: throw IOException("not prepared")
        val info = MediaCodec.BufferInfo()
        // Two bytes per 16-bit sample: for example, 44100 Hz stereo gives 176400 bytes a second.
        val bytesPerSecond = sampleRate.toLong() * channels * 2
        var readBytes = 0L
        var inputDone = false
        var outputDone = false
        val chunk = ByteArray(4096)
        while (!outputDone) {
            if (!inputDone) {
                val inIndex = codec.dequeueInputBuffer(10_000)
                if (inIndex >= 0) {
                    val buffer = codec.getInputBuffer(inIndex)!!
                    buffer.clear()
                    val n = input.read(chunk, 0, minOf(chunk.size, buffer.remaining()))
                    // The timestamp comes from the bytes already queued: 352800 bytes at 176400
                    // bytes per second is 2,000,000 us.
                    val timeUs = readBytes * 1_000_000 / bytesPerSecond
                    // A read of zero or -1 ends the input with an empty buffer flagged
                    // end-of-stream. The encoder later echoes that flag on an output buffer, which
                    // ends the loop.
                    if (n <= 0) {
                        codec.queueInputBuffer(inIndex, 0, 0, timeUs, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                        inputDone = true
                    } else {
                        buffer.put(chunk, 0, n)
                        codec.queueInputBuffer(inIndex, 0, n, timeUs, 0)
                        readBytes += n
                    }
                }
            }
            val outIndex = codec.dequeueOutputBuffer(info, 10_000)
            if (outIndex >= 0) {
                // Codec-config buffers hold the encoder's setup data, not audio frames, so they
                // are not written.
                if (info.size > 0 && info.flags and MediaCodec.BUFFER_FLAG_CODEC_CONFIG == 0) {
                    val buffer = codec.getOutputBuffer(outIndex)!!
                    // Seven bytes are left for the header, and the frame length written into it
                    // counts those seven too.
                    val packet = ByteArray(info.size + 7)
                    writeAdtsHeader(packet, packet.size)
                    buffer.position(info.offset)
                    buffer.get(packet, 7, info.size)
                    out.write(packet)
                }
                codec.releaseOutputBuffer(outIndex, false)
                if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) outputDone = true
            }
        }
    }

    fun release() {
        try {
            codec?.stop()
        } catch (e: IllegalStateException) {
            // Already stopped or never started.
        }
        codec?.release()
        codec = null
        output?.close()
        output = null
    }

    /** The 7-byte ADTS header of one AAC-LC frame of packetLength bytes (header included). */
    private fun writeAdtsHeader(packet: ByteArray, packetLength: Int) {
        val profile = 2 // AAC LC
        // A sample rate missing from the table falls back to index 4, the 44100 entry.
        val freqIndex = SAMPLE_RATES.indexOf(sampleRate).let { if (it < 0) 4 else it }
        packet[0] = 0xFF.toByte()
        packet[1] = 0xF9.toByte()
        // The profile is stored minus one, and the channel count is split: its third bit goes here
        // and its low two bits go in the next byte.
        packet[2] = (((profile - 1) shl 6) + (freqIndex shl 2) + (channels shr 2)).toByte()
        // The 13-bit frame length spans three bytes: its top two bits go here, the next eight in
        // byte 4 and the low three in byte 5.
        packet[3] = (((channels and 3) shl 6) + (packetLength shr 11)).toByte()
        packet[4] = ((packetLength and 0x7FF) shr 3).toByte()
        packet[5] = (((packetLength and 7) shl 5) + 0x1F).toByte()
        packet[6] = 0xFC.toByte()
    }

    private companion object {
        val SAMPLE_RATES = intArrayOf(96000, 88200, 64000, 48000, 44100, 32000, 24000, 22050, 16000, 12000, 11025, 8000, 7350)
    }
}

package com.telmezo.android.renvolix.media

import com.telmezo.basic.media.dsp.KaraDspEngine
import java.nio.ByteBuffer
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * The players' spectrum engine without its native audiofft library, which doesn't load on this JVM (as on a
 * device lacking it): the library isn't loaded and its calls compute nothing.
 */
@Implements(KaraDspEngine::class)
class NoNativeDspEngine {
    @Implementation protected fun nativeInit(freq: Float, len: Int) {}
    @Implementation protected fun nativeNeedInit(): Boolean = false
    @Implementation protected fun nativeProcess80(result: FloatArray, buffer: ByteBuffer, length: Int) {}
    @Implementation protected fun nativeProcess120(result: FloatArray, buffer: ByteBuffer, length: Int) {}
    @Implementation protected fun nativeDestroy() {}
    @Implementation protected fun nativeDropInit(freq: Float, len: Int) {}
    @Implementation protected fun nativeDropNeedInit(): Boolean = false
    @Implementation protected fun nativeDropProcess80(r80: FloatArray, r120: FloatArray, buffer: ByteBuffer, length: Int) {}
    @Implementation protected fun nativeDropProcess120(r80: FloatArray, r120: FloatArray, buffer: ByteBuffer, length: Int) {}

    companion object {
        @JvmStatic @Implementation protected fun __staticInitializer__() {}
    }
}

/** A mono 16-bit PCM WAV file of [seconds] of silence, as a recording the app made. */
fun silentWav(seconds: Int): java.io.File {
    val rate = 8000
    val data = rate * 2 * seconds
    val b = ByteBuffer.allocate(44 + data).order(java.nio.ByteOrder.LITTLE_ENDIAN)
    b.put("RIFF".toByteArray()).putInt(36 + data).put("WAVE".toByteArray())
    b.put("fmt ".toByteArray()).putInt(16).putShort(1).putShort(1).putInt(rate).putInt(rate * 2).putShort(2).putShort(16)
    b.put("data".toByteArray()).putInt(data)
    return java.io.File.createTempFile("take", ".wav").apply { writeBytes(b.array()); deleteOnExit() }
}

/** The player works on its own threads by the device clock: the main looper's clock moves on while they run. */
fun playUntil(done: () -> Boolean) {
    val main = org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper())
    repeat(1500) { if (!done()) { Thread.sleep(5); main.idleFor(java.time.Duration.ofMillis(40)) } }
    main.idle()
}

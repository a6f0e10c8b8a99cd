package com.telmezo.android.renvolix.media

import java.nio.ByteBuffer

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

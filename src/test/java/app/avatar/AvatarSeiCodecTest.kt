/*
 * Round-trips avatar messages through AvatarSeiCodec. encode writes bytes that start with a
 * four-byte marker, decodeToString reads them back into JSON text, and parseAvatarSeiData turns
 * that JSON into AvatarSeiData. Input without the marker, the marker with nothing after it, and
 * JSON without the avatar field all give null.
 */
package app.avatar

import android.app.Application
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class) // a plain Application: this part needs no app start
class AvatarSeiCodecTest {

    @Test
    fun anAvatarMessageTravelsCompressedInTheStreamAndReadsBack() {
        // A 100-character action made of one repeated piece, carried through the whole encode and
        // read-back.
        val action = "wave_".repeat(20)
        val bytes = AvatarSeiCodec.encode(action, "smile", null, 3)
        assertEquals("CMPS", String(bytes, 0, 4, Charsets.UTF_8))

        val data = AvatarSeiCodec.parseAvatarSeiData(JSONObject(AvatarSeiCodec.decodeToString(bytes)!!))
        // The null third argument to encode reads back as an empty string.
        assertEquals(AvatarSeiData(action, "smile", "", 3), data)
    }

    @Test
    fun plainJsonOrAnEmptyFrameIsNoMessageAndNoAvatarFieldMeansNothing() {
        assertNull(AvatarSeiCodec.decodeToString("{\"a\": \"wave\"}".toByteArray()))
        assertNull(AvatarSeiCodec.decodeToString("CMPS".toByteArray()))
        assertNull(AvatarSeiCodec.parseAvatarSeiData(JSONObject("{\"l\": 2}")))
    }
}

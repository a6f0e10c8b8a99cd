/*
 * Converts avatar action, expression, motion and loop settings to and from a byte payload. encode
 * writes a small JSON string and, when compression makes it shorter, prepends the four ASCII bytes
 * CMPS to the compressed bytes; otherwise it returns the plain UTF-8 JSON. decodeToString accepts
 * only the prefixed form and returns null for plain payloads. parseAvatarSeiData turns a parsed
 * JSONObject into AvatarSeiData.
 */
package app.avatar

import org.json.JSONException
import org.json.JSONObject
import t.Compressor

object AvatarSeiCodec {

    /**
     * Needs more than four bytes, so a header with no body after it is rejected.
     */
    private fun hasCmpsHeader(bytes: ByteArray): Boolean =
        bytes.size > 4 && bytes[0] == 'C'.code.toByte() && bytes[1] == 'M'.code.toByte() && bytes[2] == 'P'.code.toByte() && bytes[3] == 'S'.code.toByte()

    /**
     * The single-letter keys a, e, m and l are the same ones parseAvatarSeiData reads back.
     */
    private fun buildJson(
        action: String,
        expression: String,
        motion: String,
        loop: Int
    ): String = """{"a": "$action","e": "$expression","m": "$motion","l": $loop}"""


    fun decodeToString(bytes: ByteArray): String? {
        if (!hasCmpsHeader(bytes)) return null
        // Any exception from decompression or decoding is caught and turned into a null result.
        return try {
            val compressed = bytes.copyOfRange(4, bytes.size)
            val raw = Compressor.uncompress(compressed)
            String(raw, Charsets.UTF_8)
        } catch (_: Exception) {
            null
        }
    }

    @Throws(JSONException::class)
    fun parseAvatarSeiData(jsonObject: JSONObject): AvatarSeiData? {
        // A key that is present keeps its string even when empty; only absent keys become null,
        // which is what the check below tests.
        val action = if (jsonObject.has("a")) jsonObject.optString("a") else null
        val expression = if (jsonObject.has("e")) jsonObject.optString("e") else null
        val motion = if (jsonObject.has("m")) jsonObject.optString("m") else null
        // getInt throws JSONException when l is not numeric, which is why the method declares it.
        val loop = if (jsonObject.has("l")) jsonObject.getInt("l") else 0

        // Returns null only when none of a, e and m exist; otherwise any missing ones become empty
        // strings.
        if (action == null && expression == null && motion == null) {
            return null
        }

        return AvatarSeiData(
            action ?: "",
            expression ?: "",
            motion ?: "",
            loop
        )
    }

    fun encode(action: String?, expression: String?, motion: String?, loop: Int?): ByteArray {
        val json = buildJson(
            action ?: "",
            expression ?: "",
            motion ?: "",
            loop ?: 0
        )
        // If compression fails, the result is null and encode falls back to the raw JSON.
        val compressed: ByteArray? = try {
            Compressor.compress(json)
        } catch (_: Exception) {
            null
        }
        val raw = json.toByteArray(Charsets.UTF_8)
        // Example: for 60 bytes of JSON that compress to 40, the output is CMPS plus those 40
        // bytes, 44 bytes in all.
        return if (compressed != null && compressed.size < raw.size) {
            "CMPS".toByteArray(Charsets.UTF_8) + compressed
        } else {
            raw
        }
    }
}

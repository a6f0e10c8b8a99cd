package jsonutil

import org.json.JSONObject

/**
 * Reads one field of a socket message's JSON. A missing field and an explicit JSON null both give
 * null; any other value comes back as org.json holds it (JSONObject, JSONArray, String, Int, Long,
 * Double, Boolean), so callers take it with `as?`.
 */
fun JSONObject?.readField(name: String): Any? {
    val value = this?.opt(name)
    return if (value == JSONObject.NULL) null else value
}

/** The same read under the name some files import. */
fun JSONObject?.read(name: String): Any? = readField(name)

object JsonFieldReader {
    fun read(json: JSONObject?, name: String): Any? = json.readField(name)

    fun getField(json: JSONObject?, name: String): Any? = json.readField(name)

    fun readField(json: JSONObject?, name: String): Any? = json.readField(name)
}

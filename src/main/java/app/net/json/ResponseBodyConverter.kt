/*
 * Turns a Retrofit response body into a value: it reads the whole body as a string, passes it to
 * checkJson, then parses it with the Gson type adapter.
 */
package app.net.json

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import java.io.StringReader
import okhttp3.ResponseBody
import retrofit2.Converter

internal class ResponseBodyConverter<T> internal constructor(
    private val gson: Gson,
    private val adapter: TypeAdapter<T>
) :
    Converter<ResponseBody, T> {

    override fun convert(value: ResponseBody): T {
        val jsonStr = value.string()
        return try {
            checkJson(jsonStr)
            adapter.read(gson.newJsonReader(StringReader(jsonStr)))
        } finally {
            value.close()
        }
    }

    private fun checkJson(jsonStr: String) {
    }
}

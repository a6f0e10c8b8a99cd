package cache

import java.io.InputStream
import java.io.OutputStream
import java.lang.reflect.Type

/**
 * Turns the values that [CacheManager] stores into bytes and back.
 */
interface CacheConverter {

    fun write(value: Any?, output: OutputStream)

    fun read(input: InputStream, type: Type): Any?
}

package json

import com.telmezo.android.renvolix.utils.GsonUtils
import retrofit2.Converter
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Retrofit's JSON converter factory over the app's configured Gson.
 */
object JsonConverterFactory {

    @JvmStatic
    fun create(gsonUtils: GsonUtils): Converter.Factory = GsonConverterFactory.create(gsonUtils.gson)
}

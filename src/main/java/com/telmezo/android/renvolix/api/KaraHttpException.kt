/*
 * Wraps a server error reply as an unchecked exception carrying its code, messages, optional JSON
 * data and sub-code.
 */
package com.telmezo.android.renvolix.api

import com.telmezo.android.renvolix.data.bean.HttpResponse
import org.json.JSONObject

class KaraHttpException(val code: Int, override val message: String, val description: String = message,
                        errorData: JSONObject? = null, errorSubCode: Int? = 0) : RuntimeException()
{
    val data: JSONObject? = errorData
    val subCode: Int? = errorSubCode

    /**
     * A null response gives code -1 and empty messages, and the sub-code stays null when the reply
     * has none.
     */
    constructor(response: HttpResponse<*>?) : this(response?.err_code ?: -1,
            response?.err_msg?: "",
            response?.err_msg?: "",
            null,
            response?.err_sub_code)
}

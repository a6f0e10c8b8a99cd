/*
 * Generic response envelope that pairs an error code and message with a typed payload; the
 * companion builds envelopes in code without a server reply.
 */
package com.telmezo.android.renvolix.data.bean

import com.google.gson.annotations.SerializedName

data class HttpResponse<T>(

    @SerializedName("err_code")
    val err_code: Int,

    @SerializedName("err_msg")
    val err_msg: String,

    @SerializedName("data")
    val data: T,

    /**
     * 默认当做0处理
     */
    @SerializedName("err_sub_code")
    val err_sub_code: Int? = 0
) {
    companion object {
        /**
         * Error code 0 marks success here, and err_sub_code takes its default of 0.
         */
        fun <T> success(data: T) = HttpResponse(0, "success", data)

        /**
         * Falls back to code 400 with a client-side message unless the caller passes others.
         */
        fun <T> error(data: T, err_code: Int = 400, err_msg: String = "client created") = HttpResponse(err_code, err_msg, data)
    }
}

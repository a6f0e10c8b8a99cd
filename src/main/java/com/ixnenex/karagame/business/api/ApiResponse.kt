package com.ixnenex.karagame.business.api

import com.google.gson.annotations.SerializedName

/** The game server's reply envelope: err_code 0 and the data, or an error code and its message. */
data class ApiResponse<T>(
    @SerializedName("err_code") val code: Int = 0,
    @SerializedName("err_msg") val msg: String? = null,
    @SerializedName("data") val data: T? = null
) {
    /** The data of a successful reply; a failed one, or one without data, throws its ApiException. */
    fun unwrap(): T {
        if (code != 0 || data == null) throw ApiException(msg ?: "server error", code)
        return data
    }
}

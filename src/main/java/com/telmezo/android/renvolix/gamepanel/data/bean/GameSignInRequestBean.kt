package com.telmezo.android.renvolix.gamepanel.data.bean

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * @Description 签到请求参数
 *
 */
@Keep
class GameSignInRequestBean(
    @SerializedName("priv_id")
    val privId: Int? = null,
    @SerializedName("priv_key")
    val privKey: String? = null,
    @SerializedName("receive_key")
    val receiveKey: String? = null
) {
}

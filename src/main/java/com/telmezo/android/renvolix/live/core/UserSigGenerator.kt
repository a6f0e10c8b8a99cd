package com.telmezo.android.renvolix.live.core

import android.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

/**
 * Signs a user into a streaming app: the signature is an HMAC-SHA256, keyed by the app's secret,
 * over the user id, app id, issue time and lifetime, sent together with those fields.
 */
object UserSigGenerator {

    fun generate(userId: String, appId: Int, expireSeconds: Int, secretKey: String): String {
        val time = System.currentTimeMillis() / 1000
        val content = "identifier:$userId\nsdkappid:$appId\ntime:$time\nexpire:$expireSeconds\n"
        val mac = Mac.getInstance("HmacSHA256")
        mac.init(SecretKeySpec(secretKey.ifEmpty { "-" }.toByteArray(Charsets.UTF_8), "HmacSHA256"))
        val sig = Base64.encodeToString(mac.doFinal(content.toByteArray(Charsets.UTF_8)), Base64.NO_WRAP)
        val token = "$userId|$appId|$time|$expireSeconds|$sig"
        return Base64.encodeToString(token.toByteArray(Charsets.UTF_8), Base64.NO_WRAP or Base64.URL_SAFE)
    }
}

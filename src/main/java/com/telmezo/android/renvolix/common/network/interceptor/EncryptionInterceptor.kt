/*
 * Encrypts request bodies for four fixed API paths and decrypts response bodies marked with the
 * current encryption version. For those paths the whole body is buffered, passed to
 * EncryptionUtil.encrypt and sent as an application/octet-stream POST; all other requests pass
 * through unchanged. On the way back, a response whose encrypt-body-type header matches is read
 * fully, decrypted, decoded as UTF-8 and rebuilt with its original content type.
 */
package com.telmezo.android.renvolix.common.network.interceptor

import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.section.debug.DebugTool
import com.telmezo.basic.utils.EncryptionUtil
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import java.io.IOException
import java.nio.charset.Charset

class EncryptionInterceptor : Interceptor {

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {

        val req = if (chain.request().url.toUri().path == "/api/user/login"
                || chain.request().url.toUri().path == "/x/user/return/reward"
                || chain.request().url.toUri().path == "/x/wallet/packet/receive"
                || chain.request().url.toUri().path == "/x/play/box/preopen") {
            val buffer = Buffer()
            chain.request().body?.writeTo(buffer)
            val dataToEncrypt = buffer.readByteArray()
            // When debug is enabled, the plain login body is recorded before it is encrypted.
            if(App.isDebugEnabled() && chain.request().url.toUri().path == "/api/user/login") {
                DebugTool.Flags.recordLoginRequest(String(dataToEncrypt, Charsets.UTF_8))
            }
            val encryptedData = EncryptionUtil.encrypt(dataToEncrypt)
            val body = encryptedData.toRequestBody(
                "application/octet-stream".toMediaTypeOrNull()
            )
            // post() also sets the method to POST, whatever the original method was.
            chain.request().newBuilder().post(body).build()
        } else {
            chain.request()
        }
        val response = chain.proceed(req)

        return if (response.header("encrypt-body-type") == EncryptionUtil.CURRENT_ENCRYPTION_VERSION) {
            // Falls back to JSON with UTF-8 when the response body has no content type.
            val contentType = response.body?.contentType() ?: "application/json; charset=UTF-8".toMediaTypeOrNull()
            val decryptData = EncryptionUtil.decrypt(response.body?.bytes())
            val body = String(decryptData, Charset.forName("UTF-8")).toResponseBody(contentType)
            response.newBuilder().body(body).build()
        } else {
            response
        }
    }

}

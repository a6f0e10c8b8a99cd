/*
 * Suspend handler for a kick-off reply in JSON: a non-zero err_code shows err_desc as a short
 * toast, and zero shows the kick_apply_success string.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.text.TextUtils
import android.widget.Toast
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.utils.ToastUtils
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject

internal class KickOffResponseHandler(private val msg: JSONObject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // getInt throws JSONException if err_code is missing, failing this coroutine.
        val code = msg.getInt("err_code")
        if (code != 0) {
            val desc = msg.optString("err_desc")
            // optString returns an empty string when err_desc is absent, so a failure without a
            // description shows no toast at all.
            if (!TextUtils.isEmpty(desc)) {
                ToastUtils.toastMessage(App.getContext(), desc, Toast.LENGTH_SHORT)
            }
        } else {
            ToastUtils.toastResourceDuration(App.getContext(), R.string.kick_apply_success, Toast.LENGTH_SHORT)
        }
    }
}

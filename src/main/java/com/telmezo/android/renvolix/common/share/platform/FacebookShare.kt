/*
 * Shares a link through the Facebook SDK's ShareDialog. The link content is built once at
 * construction. dispose registers a callback on this instance's CallbackManager and shows the
 * dialog. The host activity must forward its onActivityResult here so the manager can deliver
 * success, cancel or error to the listener.
 */
package com.telmezo.android.renvolix.common.share.platform

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import com.facebook.CallbackManager
import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.share.Sharer
import com.facebook.share.model.ShareLinkContent
import com.facebook.share.widget.ShareDialog
import com.telmezo.android.renvolix.common.share.ShareHandler
import com.telmezo.android.renvolix.common.share.ShareListener

class FacebookShare(
    private val activity: Activity,
    private val linkUrl: String?,
    private val imageUrl: String?,
    private val title: String?,
    private val content: String?,
    private val listener: ShareListener?
) : ShareHandler {
    /**
     * The same manager is registered in dispose and fed results in onActivityResult, which ties
     * those two calls together.
     */
    private val callbackManager: CallbackManager = CallbackManager.Factory.create()

    /**
     * A null or empty linkUrl leaves the content URL unset.
     */
    private val shareContent: ShareLinkContent = ShareLinkContent.Builder().apply {
        if (!TextUtils.isEmpty(linkUrl)) {
            setContentUrl(Uri.parse(linkUrl))
        }
    }.build()


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        try {
            callbackManager.onActivityResult(requestCode, resultCode, data)
        } catch (e: Throwable) {
            // Any Throwable from the SDK, errors included, is wrapped in an Exception to fit the
            // listener's onError signature.
            listener?.onError(Exception(e))
        }
    }

    override fun isAvailable(): Boolean {
        return true
    }

    override fun dispose() {
        try {
            ShareDialog(activity)
                    .apply {
                        registerCallback(callbackManager, object : FacebookCallback<Sharer.Result> {
                            override fun onSuccess(result: Sharer.Result) {
                                listener?.onSuccess()
                            }

                            override fun onCancel() {
                                listener?.onCancel()
                            }

                            override fun onError(error: FacebookException) {
                                listener?.onError(error)
                            }
                        })
                        show(shareContent)
                    }
        } catch (e: Exception) {
            listener?.onError(e)
        }
    }
}

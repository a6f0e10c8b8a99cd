/*
 * Receives a platform sign-in outcome: cancel, error, or success with a token. The optional
 * success arguments default to null.
 */
package com.telmezo.android.renvolix.common.account

interface PlatformLoginCallback {
    fun onCancel(platform: Int, extra: HashMap<String, String>?)
    fun onSuccess(platform: Int, token: String, secret: String? = null,
                  extra: HashMap<String, String>? = null, businessRefer: String? = null)

    fun onError(platform: Int, error: Exception, extra: HashMap<String, String>?)
}

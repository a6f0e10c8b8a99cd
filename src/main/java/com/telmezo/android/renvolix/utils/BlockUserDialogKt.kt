@file:JvmName("BlockUserDialogKt")

package com.telmezo.android.renvolix.utils

import android.app.Activity
import com.telmezo.android.renvolix.data.bean.User

/**
 * showBlockUserDialog under the call names of the chat, fans and share screens: refer is the
 * logged event ("message", "share") and event its label ("click_blacklist_success").
 */
fun showBlockUserDialogWithDefaults(
    ctx: Activity,
    user: User?,
    refer: String? = null,
    event: String? = null,
    needNotify: Boolean = true
) = showBlockUserDialog(ctx, user, refer, event ?: "", needNotify)

@JvmName("showBlockUserDialogWithDefaultsExt")
fun Activity.showBlockUserDialogWithDefaults(
    user: User?,
    refer: String? = null,
    event: String? = null,
    needNotify: Boolean = true
) = showBlockUserDialogWithDefaults(this, user, refer, event, needNotify)

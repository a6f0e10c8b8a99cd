/*
 * Gives the share flow's confirmation callback, which shows the "invitation sent" toast from
 * string resources.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.toastResourceDefault

internal val LoungeDetailActivity.ShareInviteToastAction: () -> Unit
    get() = { toastResourceDefault(R.string.has_send_invitation_message) }

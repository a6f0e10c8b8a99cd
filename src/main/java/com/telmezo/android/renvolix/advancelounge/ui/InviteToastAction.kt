/*
 * Gives a callback that shows the "invitation sent" toast from the activity's string resources.
 */
package com.telmezo.android.renvolix.advancelounge.ui

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.utils.toastResourceDefault

internal val LoungeDetailActivity.InviteToastAction: () -> Unit
    get() = { toastResourceDefault(R.string.has_send_invitation_message) }

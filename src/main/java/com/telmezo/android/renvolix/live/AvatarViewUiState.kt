/*
 * Holds avatar view state; only show is required, with no user and the default action on by
 * default.
 */
package com.telmezo.android.renvolix.live

import com.telmezo.android.renvolix.data.bean.User

data class AvatarViewUiState(val show: Boolean, val resReady: Boolean = false, val user: User? = null, val needSendData:Boolean = false,
                             val needPlayDefaultAction: Boolean = true)

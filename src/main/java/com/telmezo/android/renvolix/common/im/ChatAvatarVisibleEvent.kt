/*
 * Carries one integer status, which defaults to -1 when none is given.
 */
package com.telmezo.android.renvolix.common.im

data class ChatAvatarVisibleEvent(val status: Int = -1)

/*
 * Immutable data-class event holding one SimpleUser; equality compares that user.
 */
package app.blacklist.event

import com.telmezo.android.renvolix.data.bean.SimpleUser

data class RemoveBlackListUserEvent(val user: SimpleUser)

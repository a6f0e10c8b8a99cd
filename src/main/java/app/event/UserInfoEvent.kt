/*
 * Wraps a non-null User; as a plain class it compares by identity.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.User

class UserInfoEvent(val user: User)

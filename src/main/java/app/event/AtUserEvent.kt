/*
 * Holds a nullable User; as a plain class, instances compare by identity.
 */
package app.event

import com.telmezo.android.renvolix.data.bean.User

class AtUserEvent(val atUser: User?)

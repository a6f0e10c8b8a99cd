package app.event

import com.telmezo.android.renvolix.data.bean.User

/**
 * Posted when a login finishes: user is the signed-in account, or null when the login failed.
 */
class LoginEvent(
    val user: User?,
    val fromAction: String? = null,
    val extras: HashMap<String, String>? = null,
    val platformCode: Int = 0
) {
    val isSuccess: Boolean
        get() = user != null

    val isLoggedIn: Boolean
        get() = user != null

    val isNewUser: Boolean
        get() = user?.isNewUser() == true

    fun hasUid(): Boolean = !user?.uid.isNullOrEmpty()
}

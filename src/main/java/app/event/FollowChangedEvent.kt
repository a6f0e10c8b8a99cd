package app.event

import com.telmezo.android.renvolix.data.bean.User

/**
 * Posted when the current account follows (isFollow true) or unfollows user.
 */
class FollowChangedEvent(val user: User, val isFollow: Boolean)

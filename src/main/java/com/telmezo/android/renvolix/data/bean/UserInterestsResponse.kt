package com.telmezo.android.renvolix.data.bean

/**
 * user interests response
 */
data class UserInterestsResponse(
    var interests: List<UserInterests>? = null
)

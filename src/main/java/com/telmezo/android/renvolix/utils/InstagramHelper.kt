package com.telmezo.android.renvolix.utils

import android.app.Activity

/** Opens Instagram's authorization page (openInstagramAuth). */
object InstagramHelper {
    fun openInstagramAuth(activity: Activity) = com.telmezo.android.renvolix.utils.openInstagramAuth(activity)
}

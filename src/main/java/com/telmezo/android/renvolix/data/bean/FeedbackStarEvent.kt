/*
 * Event carrying one nullable report flag, which stays null unless set.
 */
package com.telmezo.android.renvolix.data.bean

data class FeedbackStarEvent (
    var report: Boolean? = null
) {
}

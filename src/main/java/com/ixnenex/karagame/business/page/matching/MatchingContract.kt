/*
 * The matching screen and its presenter: the player's avatar, the wait animation and the predicted
 * wait, plus the longest wait, timeout and cancel.
 */
package com.ixnenex.karagame.business.page.matching

import com.ixnenex.karagame.business.entity.UserInfo

interface MatchingContract {
    interface View2 {
        fun showSelfAvatar(user: UserInfo)

        fun startMatching()

        fun showPredictWaitTime(predictWaitSeconds: Int)
    }

    interface Presenter<V : View2> {
        /** Seconds of waiting after which matching gives up. */
        fun getMaxWaitTime(): Long

        fun onMatchTimeout()

        fun cancel()
    }
}

/*
 * Refreshes the share count from the server once per calendar date, checking hourly whether the
 * date has changed.
 */
package com.telmezo.android.renvolix.section.save.share

import android.text.TextUtils
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestTask
import com.telmezo.basic.utils.TimeUtils

class DailyShareCountRefresher : LoopRequestTask() {
    private var currentDate: String = ""

    override fun init() {
        // 60 * 60 * 1000 = 3,600,000 ms, so the date check runs once an hour.
        intervalMillis = 60 * 60 * 1000
    }

    override fun tick() {
        super.tick()

        if (!TextUtils.equals(TimeUtils.currentDate(), currentDate)) {
            LimitShareHelper.requestShareCount {
                // currentDate is set only in the success callback, so a failed request is retried
                // on the next tick.
                currentDate = TimeUtils.currentDate()
            }
        }

    }
}

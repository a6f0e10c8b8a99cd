/*
 * Sends the user's chosen interests to the server and posts an event on the event bus on success;
 * failures are dropped silently.
 */
package com.telmezo.android.renvolix.section.discover

import android.annotation.SuppressLint
import event.InterestSavedEvent
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.UserInterests
import com.telmezo.android.renvolix.data.bean.UserInterestsRequest
import com.telmezo.android.renvolix.utils.RxUtils

object InterestSaver {

    @SuppressLint("CheckResult")
    fun saveInterests(interest: List<UserInterests>?) {
        // Null or empty lists make no request and post no event.
        if (interest.isNullOrEmpty()) {
            return
        }
        val request = RxUtils.unwrapOnMainThread(HttpManager.getApi().interestSave(UserInterestsRequest(interest)))
        request.subscribe({
            // InterestSavedEvent is posted only on success and carries no data.
            EventBusHelper.post(InterestSavedEvent())
        }, {
            // ignore
        })
    }
}

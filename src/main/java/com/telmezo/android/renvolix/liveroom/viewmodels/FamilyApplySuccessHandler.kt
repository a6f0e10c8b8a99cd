/*
 * Handles a successful family join response by posting it to the view model's dialog LiveData and
 * then logging the agreement for the user fixed at construction.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.family.data.bean.FamilyAddResponse
import com.telmezo.android.renvolix.liveroom.log.LiveRoomLog

internal class FamilyApplySuccessHandler(private val model: LiveRoomViewModel, private val fromUser: User) : (FamilyAddResponse)->Unit {

    override fun invoke(it: FamilyAddResponse) {
        // postValue lets this handler run off the main thread.
        model.showFamilyApplySuccessDialog.postValue(it)
        // log
        LiveRoomLog.logFamilyAgree(fromUser)
    }
}

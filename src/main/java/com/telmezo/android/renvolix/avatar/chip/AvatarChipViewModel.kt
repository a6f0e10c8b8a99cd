/*
 * Links the chip UI to AvatarRepository2: fetch and exchange calls pass straight to the
 * repository, and its two flows are shown as LiveData. Neither call returns anything, so results
 * reach observers only through avatarChipData and exchangeResult.
 */
package com.telmezo.android.renvolix.avatar.chip

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.avatar.bean.AvatarChipExchangeResult
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler

class AvatarChipViewModel(var avatarRepository: AvatarRepository2) : ViewModelWithExceptionHandler() {


    fun fetchAvatarChipData() {
        avatarRepository.fetchAvatarChipInfo()
    }


    fun exchangeAvatarChip( giftId: Long, giftName:String, amount: Int, consumeChipNum: Int, exchangeGiftNum: Int){
        avatarRepository.exchangeChipForGift(giftId, giftName, amount, consumeChipNum, exchangeGiftNum)
    }

    /**
     * asLiveData collects the flow only while the LiveData has active observers.
     */
    val avatarChipData: LiveData<AvatarChipInfo> = avatarRepository.getChipEventsFlow().asLiveData()

    val exchangeResult: LiveData<AvatarChipExchangeResult> = avatarRepository.getChipExchangeResultsFlow().asLiveData()

}

/*
 * Exposes the repository's singer first-up state as LiveData, so the home screen can show level
 * dialogs, and forwards the check for whether such a dialog still needs showing.
 */
package com.telmezo.android.renvolix.section.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.asLiveData
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository

class SongHomeViewModel(private val personalRepository: PersonalRepository) : ViewModelWithExceptionHandler() {

    val showSingLevelGuideDialogLiveData: LiveData<SingerFirstUpResponse?> = personalRepository.singerFirstUpStateFlow.asLiveData()

    fun hasSingLevelNeedShow(isMoment: Boolean = false): Boolean {
        return personalRepository.canShowSingerFirstUp(isMoment)
    }

}

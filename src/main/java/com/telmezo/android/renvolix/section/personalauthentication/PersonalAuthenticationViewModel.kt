/*
 * Holds the authentication screen's state, fed by the personal repository. Two coroutines started
 * in init collect its singer level-up and hide-status flows through collector classes that write
 * back into this view model. checkSingerLevel and getSingerLevelStatus only start repository
 * requests, and their results reach the UI through those same flows rather than return values.
 */
package com.telmezo.android.renvolix.section.personalauthentication

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.PersonalProvider
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.utils.launchScoped
import dagger.hilt.android.EntryPointAccessors
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PersonalAuthenticationViewModel : ViewModelWithExceptionHandler() {

    /**
     * Resolved from the application-wide Hilt entry point at construction, so App.getInstance()
     * must already be available when this view model is created.
     */
    private var personalRepository: PersonalRepository = EntryPointAccessors.fromApplication(App.getInstance(),
        PersonalProvider::class.java).personal
    /**
     * Internal so SingerLevelUpCollector can emit into it; null means no dialog should be shown.
     */
    internal val _showSingLevelUpDialog = MutableStateFlow<SingerFirstUpResponse?>(null)
    val showSingLevelUpDialog: StateFlow<SingerFirstUpResponse?> = _showSingLevelUpDialog

    val hideStatus = MutableLiveData<Pair<Int, Int>>()

    /**
     * Both collections run in viewModelScope and end when the view model is cleared.
     */
    init {
        viewModelScope.launch {
            personalRepository.singerFirstUpStateFlow.collect(SingerLevelUpCollector(this@PersonalAuthenticationViewModel))
        }
        viewModelScope.launch {
            personalRepository.hideStatusStateFlow.collect(HideStatusCollector(this@PersonalAuthenticationViewModel))
        }
    }

    fun checkSingerLevel() {
        viewModelScope.launchScoped {
            personalRepository.requestSingLevel()
        }
    }


    fun getSingerLevelStatus() {
        viewModelScope.launchScoped {
            personalRepository.requestSingLevelStatus()
        }
    }

}

/*
 * Mirrors two repository state flows into this view model so a screen can observe whether the
 * singer level is shown and whether a first sing-level-up guide is pending. It also wraps the
 * repository calls that open, show, report and clear that state. The caller stores the current
 * response with setData, and checkFirstOpenLevel and reportSingerFirstUpShow then read its type.
 * Some calls run in viewModelScope, while others go through launchDetached.
 */
package com.telmezo.android.renvolix.section.personalauthentication

import androidx.lifecycle.viewModelScope

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.PersonalProvider
import com.telmezo.android.renvolix.common.baseview.KaraBaseActivity
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.SingerFirstUpResponse
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.section.me.personal.PersonalRepository
import com.telmezo.android.renvolix.utils.launchDetached
import com.telmezo.android.renvolix.utils.launchInScope
import com.telmezo.android.renvolix.utils.toastResourceDefault

import dagger.hilt.android.EntryPointAccessors

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class PersonalSingLevelGuideViewModel : ViewModelWithExceptionHandler() {
    /**
     * Starts as null until the repository flow delivers its first value.
     */
    private val _isSingerLevelShown = MutableStateFlow<Boolean?>(null)
    val isSingerLevelShown: StateFlow<Boolean?> = _isSingerLevelShown
    private val _showSingLevelGuideDialog = MutableStateFlow<SingerFirstUpResponse?>(null)
    val showSingLevelGuideDialog: StateFlow<SingerFirstUpResponse?> = _showSingLevelGuideDialog

    private var personalRepository: PersonalRepository =
        EntryPointAccessors.fromApplication(
            App.getContext(),
            PersonalProvider::class.java
        ).personal

    internal var data: SingerFirstUpResponse? = null
    var hasCloseLevelFirst: Boolean = false
    var gotoDetail: Boolean = false

    init {
        // Each collect suspends for as long as its flow lives, so each flow needs its own
        // coroutine, or the second collect would never start.
        viewModelScope.launch {
            personalRepository.singVisibleStateFlow.collect {
                _isSingerLevelShown.emit(it)
            }
        }

        viewModelScope.launch {
            personalRepository.singerFirstUpStateFlow.collect {
                _showSingLevelGuideDialog.emit(it)
            }
        }
    }


    fun checkFirstOpenLevel() {
        // Once the caller sets this flag, no automatic opening happens.
        if (hasCloseLevelFirst) return
        // Only a response whose type equals 3 opens levels automatically. Null data or any other
        // type does nothing.
        if (data?.type == 3) {
            // Runs through launchDetached instead of viewModelScope, because withoutLifecycle is
            // true.
            openSingLevel(open = true, withoutLifecycle = true)
            KaraBaseActivity.currentActivity()?.toastResourceDefault(R.string.sung_open_levels)
        }

    }

    fun setData(data: SingerFirstUpResponse?) {
        this.data = data
    }

    fun getData(): SingerFirstUpResponse? {
        return data
    }

    fun checkSwitch() {
        viewModelScope.launch {
            personalRepository.getUserLevelSwitch()
        }
    }

    fun consumeSingLevel() {
        launchDetached(blockAction = {
            personalRepository.clearSingerFirstUpAsync()
        })
    }

    fun showSingLevel(show: Boolean) {
        personalRepository.setLevelHomeShow(show)
    }

    fun hasSingLevelNeedShow(): Boolean {
        // Reads the repository's current value directly, so it does not depend on the init
        // collector having copied it yet.
        return personalRepository.singerFirstUpStateFlow.value != null
    }

    fun reportSingerFirstUpShow() {
        // Without data, it returns before writing the pref, logging or reporting.
        val type = data?.type ?: return
        val editor = StoragePrefs.tipRecordPrefs.edit()
        editor.putBoolean("tip_record_has_show_sing_level_first_up", true)
        editor.apply()
        AppLog.logEvent(
            "popup",
            "pop",
            mapOf("popup_name" to "sing_level_${type}_new")
        )
        viewModelScope.launchInScope(block = {
            personalRepository.reportSingLevel(type)
        })
    }

    /**
     * With the default false, the call is launched in viewModelScope.
     */
    fun openSingLevel(open: Boolean, withoutLifecycle: Boolean = false) {
        if (withoutLifecycle) {
            launchDetached(blockAction = { personalRepository.openSingLevel(open) })
        } else {
            viewModelScope.launchInScope(block = { personalRepository.openSingLevel(open) })
        }
    }

}

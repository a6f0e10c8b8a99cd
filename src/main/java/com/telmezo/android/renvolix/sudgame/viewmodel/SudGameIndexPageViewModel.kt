/*
 * Connects the game repository to the game index page UI. On construction it starts collecting the
 * repository's round flow and gift-error flow in viewModelScope, and it posts each value into a
 * LiveData through postMainLiveValue. Callers start loads through getGameIndexPageData, and
 * results reach them only through those LiveData, never as return values.
 */
package com.telmezo.android.renvolix.sudgame.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.sudgame.repository.SudGameRepository
import com.telmezo.android.renvolix.utils.collectFlow
import com.telmezo.android.renvolix.utils.postMainLiveValue
import gamelist.GameIndexResponse

class SudGameIndexPageViewModel(
    var mRepository: SudGameRepository
) : ViewModelWithExceptionHandler() {
    val gameIndexPageLiveData by lazy { MutableLiveData<GameIndexResponse>() }
    val gameIndexPageErrorLiveData by lazy { MutableLiveData<Throwable>() }


    init {
        handleFlow()
    }

    private fun handleFlow() {
        collectFlow(
            mRepository.gameRoundFlow,
            scope = viewModelScope
        ) {
            gameIndexPageLiveData.postMainLiveValue(it)
        }
        collectFlow(
            mRepository.giftErrorFlow,
            scope = viewModelScope
        ) {
            gameIndexPageErrorLiveData.postMainLiveValue(it)
        }
    }

    /**
     * The default is page 0; the response reaches gameIndexPageLiveData through the flow collected
     * in handleFlow.
     */
    fun getGameIndexPageData(pageIndex: Int = 0){
        mRepository.requestRecordPage(pageIndex)
    }

}

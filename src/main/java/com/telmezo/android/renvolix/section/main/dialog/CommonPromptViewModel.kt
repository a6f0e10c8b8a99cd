/*
 * Picks the PopupManager popup whose popId equals currentId into currentPopup.
 */
package com.telmezo.android.renvolix.section.main.dialog

import com.telmezo.android.renvolix.common.base.BaseViewModel
import com.telmezo.android.renvolix.common.prompt.PopupManager
import com.telmezo.android.renvolix.data.bean.CommonPopupData

class CommonPromptViewModel : BaseViewModel() {
    var currentPopup: CommonPopupData? = null;
    var currentId: String? = null

    fun init() {
        for (popUp in PopupManager.commonPopups) {
            // Set currentId before init(); with duplicates the last match wins, and no match
            // leaves currentPopup as it was.
            if (popUp.popId == currentId) {
                currentPopup = popUp
            }
        }
    }

}

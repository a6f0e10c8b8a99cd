/*
 * Base for bottom popups in the AI gift flow, sharing the AiGiftManager singleton and, when the
 * context resolves to a FragmentActivity, the activity-scoped AiGiftViewModel; on dismiss each
 * sheet removes itself from the manager's sheet collection and logs the remaining count.
 */
package com.telmezo.android.renvolix.liveroom.aigift.sheets

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import com.lxj.xpopup.core.BottomPopupView
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.liveroom.aigift.AiGiftManager
import com.telmezo.android.renvolix.liveroom.aigift.viewmodel.AiGiftViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.utils.ActivityUtils
import logging.Logger2

abstract class AbsAiGiftBottomSheets(
    val mContext: Context,
    val mGiftViewModel: GiftViewModel? = null
) :
    BottomPopupView(mContext) {

    val mAiGiftManager: AiGiftManager by lazy { AiGiftManager.getInstance() }

    var mViewModel: AiGiftViewModel? = null

    /**
     * mViewModel stays null when no FragmentActivity is found, so subclasses must allow for a
     * missing view model.
     */
    init {
        mViewModel = ActivityUtils.findFragmentActivity(mContext)?.run {
            ViewModelProvider(this).get(AiGiftViewModel::class.java)
        }
    }

    override fun onDismiss() {

        mAiGiftManager.getSheets().remove(this)
        DebugLog.log(
            Logger2.tag("AiGiftManager"),
            "onDismiss: ${mAiGiftManager.getSheets().size}"
        )
    }
}

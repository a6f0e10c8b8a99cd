/*
 * Shows the frame-not-sendable tip dialog through the view model's context. Nothing is shown when
 * that context is not an Activity.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.app.Activity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.dialog.KaraTipDialog

internal class KnowTipAction(private val viewModel: GiftViewModel) : Function0<Unit> {
    override fun invoke() {
        val mContext = viewModel.mContext
        if (mContext is Activity) {
            KaraTipDialog(mContext, "", mContext.getString(R.string.frame_not_send_tip2),
                mContext.getString(R.string.frame_not_send_tip1)).show()
        }
    }
}

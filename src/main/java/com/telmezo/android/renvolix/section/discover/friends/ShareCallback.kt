/*
 * Handles the outcome of the header's invite share: success records the adapter's platform with
 * ShareOuterDataProvider and, for a logged-in account, asks the header holder to report the share;
 * an error shows the invite message toast; cancel does nothing.
 */
package com.telmezo.android.renvolix.section.discover.friends

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.share.ShareListener
import com.telmezo.android.renvolix.common.share.data.ShareOuterDataProvider
import com.telmezo.android.renvolix.utils.toastMessageDefault

class ShareCallback(private val adapter: InviteThirdPartRvAdapter, private val holder: InviteThirdPartRvAdapter.ThirdPartHeaderHolder) : ShareListener{

    override fun onSuccess() {
        ShareOuterDataProvider.selectPlatform(adapter.platform)
        if (AccountManager.instance.isLoggedIn()) {
            holder.reportShare()
        }
    }

    override fun onError(e: Exception) {
        val context = holder.view.root.context
        context.toastMessageDefault(holder.view.root.resources.getString(R.string.twitter_invite_msg))
    }

    override fun onCancel() {

    }
}

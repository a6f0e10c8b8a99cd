package com.telmezo.android.renvolix.section.playback.book

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.BuyBookVideoRequestBody
import com.telmezo.android.renvolix.section.playback.PlaybackActivity
import com.telmezo.android.renvolix.utils.toUiObservable
import com.telmezo.android.renvolix.utils.toastErrorDefault

/**
 * The purchase of a paid video book from the playback screen: loads the book's info, asks for
 * confirmation with its price, and buys it; a bought book reloads the MV on the playback screen
 * (PlaybackViewModel.bookBuySucceed).
 */
object BookBuyDialog {

    fun show(activity: FragmentActivity, bookId: String, mvId: Long) {
        HttpManager.api.getVideoBookInfo(bookId)
            .toUiObservable()
            .subscribe({ info ->
                if (activity.isFinishing || activity.isDestroyed) return@subscribe
                AlertDialog.Builder(activity)
                    .setTitle(info.name)
                    .setMessage(activity.getString(R.string.Audiobook_Paid_Tips, (info.price ?: 0L).toString()))
                    .setPositiveButton(R.string.ensure) { _, _ -> buy(activity, bookId, mvId) }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            }, { toastErrorDefault(activity, it) })
    }

    private fun buy(activity: FragmentActivity, bookId: String, mvId: Long) {
        HttpManager.api.buyBookVideo(BuyBookVideoRequestBody(mvId, bookId.toLongOrNull()))
            .toUiObservable()
            .subscribe({
                (activity as? PlaybackActivity)?.obtainViewModel()?.emitBookBuySucceed()
            }, { toastErrorDefault(activity, it) })
    }
}

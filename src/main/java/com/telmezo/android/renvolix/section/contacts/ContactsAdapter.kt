/*
 * Binds each user to an item_contacts row with name and avatar; tapping the row opens the profile
 * and the remove button offers an unblock. The unblock asks for confirmation, then calls
 * removeBlackList. On success the user is removed from the list shared with the owner, and
 * dataNumber is set to 0 once that list is empty so an observer can show an empty state. The
 * result is also posted as a BlockResult through EventBusHelper.
 */
package com.telmezo.android.renvolix.section.contacts

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.MutableLiveData
import app.eventbus.EventBusHelper
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.data.bean.RemoveBlackRequest
import com.telmezo.android.renvolix.data.bean.SimpleUser
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.utils.BlockResult
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import com.telmezo.android.renvolix.widget.BaseRecyclerAdapter

class ContactsAdapter(context: Context,
    private var datas: MutableList<SimpleUser>) : BaseRecyclerAdapter<SimpleUser>(
    context, datas) {
    /**
     * Only ever set to 0, and only after a successful unblock empties the list; no other count is
     * posted.
     */
    val dataNumber = MutableLiveData<Int>()

    /**
     * Returns null; calculateLayout supplies the same layout id for every position instead.
     */
    override fun buildHolderView(parent: ViewGroup): BaseViewHolder? {
        return null
    }

    override fun calculateLayout(itemData: SimpleUser?, position: Int): Int {
        return R.layout.item_contacts
    }

    override fun bindViewHolder(holder: BaseViewHolder, mContactsItem: SimpleUser?, position: Int) {
        // The calls are chained with safe calls, so if any step returns null, the remaining
        // bindings for this row are skipped.
        holder.setText(R.id.item_usernames, mContactsItem?.screenName)?.loadImage(
            R.id.item_userimg,
            mContactsItem?.avatarUrl,
            0,
            -1,
            null)
            ?.setOnClickListener(R.id.item_move) { v ->
                UmengLogger.logEvent("settings", "click_blacklist_remove")
                // The dialog only confirms the choice. The request is sent from the positive
                // button, and cancel just dismisses.
                val builder = AlertDialog.Builder(mContext)
                builder.setMessage(mContext.getString(R.string.unblacklist))
                    .setPositiveButton(R.string.ok) { _, _ ->
                        mContactsItem?.let {
                            removeBlacklist(it)
                        }
                    }
                    .setNegativeButton(R.string.cancel) { dialogInterface, _ -> dialogInterface.dismiss() }
                builder.create().show()
            }?.itemPanel?.setOnClickListener {
                // A null or blank uid makes the row tap do nothing.
                mContactsItem?.let { user ->
                    user.uid?.let {
                        if (it.isNotBlank()) {
                            ProfileActivity.openProfileByUid(
                                it, mContext, "black_list"
                            )
                        }
                    }
                }
            }
    }

    private fun removeBlacklist(user: SimpleUser) {
        // A null or blank uid returns before any request, so the uid!! below cannot fail.
        if (user.uid.isNullOrBlank()) {
            return
        }
        val removeSubject = HttpManager.getApi().removeBlackList(RemoveBlackRequest(user.uid!!))
            .unwrapOnMainThread()
        removeSubject
            .subscribe({ _ ->
                DebugLog.logBlockOperation(user.uid, isBlock = false)
                UmengLogger.logEvent("settings", "click_blacklist_remove_success")
                App.instance?.let {
                    it.toastResourceDefault(R.string.unBlack_success)
                }
                // datas is the same list object the activity passed in, so this removal also
                // shrinks the activity's list.
                datas.remove(user)
                notifyDataSetChanged()
                if (datas.size == 0) {
                    dataNumber.value = 0
                }
                EventBusHelper.post(BlockResult(user.uid, true, false))
            }, { error ->
                DebugLog.logBlockOperation(user.uid, isBlock = false, error = error)
                // On failure only a log and a toast follow; the row stays in the list.
                App.instance?.let {
                    it.toastResourceDefault(R.string.unBlack_fail)
                }
            })
    }
}

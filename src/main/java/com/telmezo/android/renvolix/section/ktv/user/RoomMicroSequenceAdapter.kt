/*
 * Shows the room's mic queue as a RecyclerView list of RoomUser rows and reports row clicks
 * through the action callback. New lists arrive through refreshData or refreshMatchMultiUser. Each
 * one diffs the new list against datas with RoomUserItemDiffCallback, swaps the contents of datas
 * and then dispatches the changes. refreshData also picks at most one row for the quick mic-on
 * layout, and getItemViewType reads that choice. The refresh setters redraw everything when a
 * setting changes, and the sing-animation methods send payloads to normal rows.
 */
package com.telmezo.android.renvolix.section.ktv.user

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ItemRoomMicroSequenceBinding
import com.telmezo.android.renvolix.databinding.ItemRoomMicroSequenceQuickMicOnBinding
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.widget.KaraViewHolder
import kotlinx.coroutines.CoroutineScope

/**
 * The lint warning is silenced because refreshAllData and the refresh setters redraw the whole
 * list with notifyDataSetChanged.
 */
@SuppressLint("NotifyDataSetChanged")
class RoomMicroSequenceAdapter(
    val datas: MutableList<RoomUser> = mutableListOf(),
    private var roomId: String? = null,
    private var mineIsOwner: Boolean = false,
    private var roomType: Int = 0,
    private var presenterUid: String? = null,
    private var glideWith: Any? = null,
    private var lifeScope: CoroutineScope? = null,
    val currentMicUser: () -> Current,
    val getPresenter: (() -> User?)?,
    val playWayType: () -> Int,
    val getRoomId: () -> String,
    private var action: (Int, Any?) -> Unit
) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    /**
     * The names MicSeqPresenter builds the adapter with: the scope and the getters go to
     * lifeScope, currentMicUser, getPresenter, playWayType and getRoomId. The click listener is
     * kept in viewClickListener; the rows report their clicks through action.
     */
    constructor(
        onClickListener: View.OnClickListener?,
        coroutineScope: CoroutineScope?,
        currentMicUserGetter: () -> Current,
        presenterGetter: (() -> User?)?,
        playWayTypeGetter: () -> Int,
        roomIdGetter: () -> String,
        action: (Int, Any?) -> Unit
    ) : this(
        lifeScope = coroutineScope,
        currentMicUser = currentMicUserGetter,
        getPresenter = presenterGetter,
        playWayType = playWayTypeGetter,
        getRoomId = roomIdGetter,
        action = action
    ) {
        // This body runs after every property initializer, so the null set at the declaration
        // below is replaced here and does not overwrite this value.
        viewClickListener = onClickListener
    }

    var viewClickListener: View.OnClickListener? = null

    /**
     * Action codes are the first argument given to action, view types come from getItemViewType,
     * and payload codes pass only from the sing-animation methods to the payload overload of
     * onBindViewHolder.
     */
    companion object {
        const val MIC_SEQ_ACTION_CLICK = 0
        const val MIC_SEQ_ACTION_INVITE_MIC_ON = 1

        const val VIEW_TYPE_NORMAL = 1
        const val VIEW_TYPE_QUICK_MIC_ON = 2

        private const val PAYLOAD_START_USER_SING_ANIMATE = 1001
        private const val PAYLOAD_STOP_USER_SING_ANIMATE = 1002
    }

    /*
        房间内，只有房主或者主播（自己）才可以看到快速排麦
     */

    private var quickMicPosition = -1

    /**
     * The blank check keeps a missing presenter from matching a signed-out user, where both sides
     * would be null and == would be true.
     */
    private fun mineIsPresenter(): Boolean {
        if (presenterUid.isNullOrBlank()) {
            return false
        }
        return presenterUid == AccountManager.currentUser?.uid
    }

    override fun getItemCount(): Int = datas.size

    /**
     * quickMicPosition stays -1 unless refreshData found a row, so at most one position uses the
     * quick mic-on layout.
     */
    override fun getItemViewType(position: Int): Int {
        /*
            主播和房主管快速排麦
         */
        return if (quickMicPosition == position) VIEW_TYPE_QUICK_MIC_ON else VIEW_TYPE_NORMAL
    }

    /**
     * Every row gets the same uid, not just the matching one; the normal holder then gets its row
     * through checkStartUserSingAnimate instead of a full rebind.
     */
    fun notifyStartUserSingAnimate(uid: String) {
        datas.forEachIndexed { index, roomUser ->
            roomUser.matchSingUid = uid
            notifyItemChanged(index, PAYLOAD_START_USER_SING_ANIMATE)
        }
    }

    fun notifyStopUserSingAnimate() {
        datas.forEachIndexed { index, roomUser ->
            roomUser.matchSingUid = null
            notifyItemChanged(index, PAYLOAD_STOP_USER_SING_ANIMATE)
        }
    }

    fun refreshAllData() {
        notifyDataSetChanged()
    }

    fun refreshData(list: List<RoomUser>) {
        // The caller's list is copied so that datas never shares a list object with the caller;
        // the RoomUser items themselves are shared.
        val newList = mutableListOf<RoomUser>()
        val s = System.currentTimeMillis()
        // The signed-in user's row gets the current play way before diffing, so a play-way change
        // counts as a content change.
        list.forEach {
            if (AccountManager.isSameUid(it.uid)) {
                it.currentPlayway = playWayType()
            }
        }
        newList.addAll(list)
        val diffResult =
            DiffUtil.calculateDiff(RoomUserItemDiffCallback(datas, newList))
        val interval = "${System.currentTimeMillis() - s}"
        AnalyticsTracker.recordEvent(
            "app_buginfo",
            "DiffUtil_calculateDiff",
            interval,
            mapOf(
                "source" to "RoomMicroSequenceAdapter_refreshData",
                "new_size" to list.size.toString(),
                "origin_size" to datas.size.toString()
            )
        )
        datas.clear()
        datas.addAll(newList)
        quickMicPosition = -1
        // Example: datas [A, P, B(status 0), C(status 1)] with P as presenter gives
        // quickMicPosition 3. Index 0 and the presenter are skipped, and only the first status 1
        // row counts.
        if (mineIsOwner || mineIsPresenter()) {
            for ((index, roomUser) in datas.withIndex()) {
                if (index != 0 && !TextUtils.equals(roomUser.uid, presenterUid)) {
                    if (roomUser.status == 1) {
                        quickMicPosition = index
                        // In later diffs, RoomUserItemDiffCallback treats this object as changed
                        // whenever it appears in the new list.
                        roomUser.hasChange = true
                        break
                    }
                }
            }
        }
        // Dispatched last so that the rebinds see the new datas and quickMicPosition.
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Does the same diff and swap as refreshData, but without the play-way stamp, the timing or a
     * quick row, so every row uses the normal layout.
     */
    fun refreshMatchMultiUser(list: List<RoomUser>) {
        val newList = mutableListOf<RoomUser>()
        newList.addAll(list)
        val diffResult =
            DiffUtil.calculateDiff(RoomUserItemDiffCallback(datas, newList))
        datas.clear()
        datas.addAll(newList)
        quickMicPosition = -1
        diffResult.dispatchUpdatesTo(this)
    }

    /**
     * Each refresh setter redraws only on a real change and only when rows exist. quickMicPosition
     * is not recomputed by any of them.
     */
    fun refreshMineIsOwner(isOwner: Boolean) {
        if (isOwner != mineIsOwner) {
            mineIsOwner = isOwner
            if (datas.size > 0) {
                notifyDataSetChanged()
            }
        }
    }

    fun refreshPresenter(presenterUid: String?) {
        if (this.presenterUid != presenterUid) {
            this.presenterUid = presenterUid
            if (datas.size > 0) {
                notifyDataSetChanged()
            }
        }
    }

    fun refreshRoomId(id: String?) {
        if (id != roomId) {
            roomId = id
            if (datas.size > 0) {
                notifyDataSetChanged()
            }
        }
    }

    fun refreshRoomType(type: Int) {
        if (roomType != type) {
            roomType = type
            if (datas.size > 0) {
                notifyDataSetChanged()
            }
        }
    }

    /**
     * Returns false for a null user or a blank presenterUid, so two missing uids never match.
     */
    fun userIsPresenter(user: User?): Boolean {
        return if (presenterUid.isNullOrBlank()) false else presenterUid == user?.uid
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        return if (viewType == VIEW_TYPE_QUICK_MIC_ON) {
            val binding = ItemRoomMicroSequenceQuickMicOnBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            RoomMicroSequenceQuickMicOnViewHolder(binding, glideWith)
        } else {
            val binding = ItemRoomMicroSequenceBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            RoomMicroSequenceViewHolder(binding, glideWith, lifeScope)
        }
    }

    /**
     * The third argument marks the last row, for example position 4 of 5 rows. Normal rows are
     * given the getters rather than their values.
     */
    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        if (holder is RoomMicroSequenceViewHolder) {
            holder.bind(
                datas[position],
                roomType,
                position == datas.size - 1,
                action,
                currentMicUser,
                getPresenter,
                playWayType,
                getRoomId
            )
        } else if (holder is RoomMicroSequenceQuickMicOnViewHolder) {
            holder.bind(datas[position], playWayType, action)
        }
    }

    override fun onBindViewHolder(
        holder: KaraViewHolder<*>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is read, and the as? casts leave quick mic-on rows untouched. An
        // empty payload list falls back to the full bind.
        if (payloads.isNotEmpty()) {
            if (payloads[0] == PAYLOAD_START_USER_SING_ANIMATE) {
                (holder as? RoomMicroSequenceViewHolder)?.checkStartUserSingAnimate(datas[position])
            } else if (payloads[0] == PAYLOAD_STOP_USER_SING_ANIMATE) {
                (holder as? RoomMicroSequenceViewHolder)?.stopUserSingAnimate()
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }
}

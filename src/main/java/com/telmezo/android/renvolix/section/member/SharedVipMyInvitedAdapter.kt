/*
 * Shows a user's VIP share invitations as a list, with an extra invite slot at position 0 whenever
 * fewer entries than maxShare exist, so every user row sits one position after its index in datas.
 * refreshData replaces the list and the limit and then redraws everything. changeCancelEdit flips
 * edit mode and sends a partial payload only to rows with status 0 or 2, which just shows or hides
 * their cancel button. The view holder uses one layout for both row kinds and styles it by status.
 * Every tap goes out through clickAction with an action code and an argument.
 */
package com.telmezo.android.renvolix.section.member

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.mini_anko.setTextColorRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.data.bean.ShareInvitation
import com.telmezo.android.renvolix.databinding.ItemSharedVipMyInvitedBinding
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setInvisible
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.KaraViewHolder
import java.util.Calendar

class SharedVipMyInvitedAdapter(
        val datas: MutableList<ShareInvitation> = mutableListOf(),
        var clickAction: ((actionType: Int, args: Any?) -> Unit)? = null
) : RecyclerView.Adapter<KaraViewHolder<*>>() {

    private val VIEW_TYPE_INVITE = 1
    private val VIEW_TYPE_USER = 2
    /**
     * Payload value that the three-argument onBindViewHolder matches, so that it updates only the
     * cancel button instead of rebinding the whole row.
     */
    private val PAYLOAD_EDIT = 1

    /**
     * First argument to clickAction. The second argument is null for ACTION_INVITE, the invitee
     * (toUser) for ACTION_PROFILE, and the ShareInvitation itself for both cancel actions.
     */
    companion object {
        const val ACTION_INVITE = 0
        const val ACTION_PROFILE = 1
        const val ACTION_CANCEL_INVITE = 2
        const val ACTION_CANCEL_SHARE_VIP = 3
    }

    /**
     * Edit mode decides whether status 0 and 2 rows show their cancel button; refreshData resets
     * it to false.
     */
    private var hasEdit = false

    /**
     * With the default of 1 and an empty list, the adapter shows just the invite slot.
     */
    private var maxShare = 1

    // While there is room for more shares, the first item is the invite slot.
    private fun hasEmptyInvite() = datas.size < maxShare

    fun changeCancelEdit() {
        hasEdit = !hasEdit
        datas.forEachIndexed { index, item ->
            if (item.status == 0 || item.status == 2) {
                // The position is shifted by one while the invite slot exists: with maxShare 3 and
                // two items, index 1 maps to position 2. Status 4 rows are skipped because their
                // cancel button stays hidden anyway.
                notifyItemChanged(if (hasEmptyInvite()) index + 1 else index, PAYLOAD_EDIT)
            }
        }
    }

    /**
     * Examples: maxShare 3 with 2 items gives 3 rows (invite slot plus 2); with 3 items it also
     * gives 3 rows, with no invite slot.
     */
    override fun getItemCount() = if (hasEmptyInvite()) {
        datas.size + 1
    } else {
        datas.size
    }

    override fun getItemViewType(position: Int): Int {
        return if (hasEmptyInvite() && position == 0) {
            VIEW_TYPE_INVITE
        } else {
            VIEW_TYPE_USER
        }
    }

    /**
     * A null list leaves datas empty, so with max at least 1 only the invite slot remains. The
     * full notifyDataSetChanged is used because the invite slot may appear or vanish and shift
     * every position.
     */
    fun refreshData(list: List<ShareInvitation>?, max: Int) {
        datas.clear()
        hasEdit = false
        if (list != null) {
            datas.addAll(list)
        }
        // getItemCount and getItemViewType read both datas and maxShare, so both must be set
        // before the notify call below.
        maxShare = max
        notifyDataSetChanged()
    }

    /**
     * Both view types inflate the same layout; bind decides whether it looks like the invite slot
     * or a user row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): KaraViewHolder<*> {
        val binding = ItemSharedVipMyInvitedBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return SharedVipMyInvitedViewHolder(binding)
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int) {
        when {
            getItemViewType(position) == VIEW_TYPE_INVITE -> (holder as? SharedVipMyInvitedViewHolder)?.bind(null, clickAction, false, true)
            // getOrNull turns an out-of-range position into null data. In that case bind returns
            // null and leaves the recycled views as they were.
            getItemViewType(position) == VIEW_TYPE_USER -> (holder as? SharedVipMyInvitedViewHolder)?.bind(datas.getOrNull(if (hasEmptyInvite()) position - 1 else position), clickAction, hasEdit)
        }
    }

    override fun onBindViewHolder(holder: KaraViewHolder<*>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            // An empty payload list means a full rebind, which the superclass forwards to the
            // two-argument onBindViewHolder above.
            super.onBindViewHolder(holder, position, payloads)
        } else {
            // Only the first payload is inspected; any other payload leaves the row unchanged.
            if (payloads.getOrNull(0) is Int) {
                val value = payloads.getOrNull(0) as? Int
                if (value == PAYLOAD_EDIT) {
                    (holder as? SharedVipMyInvitedViewHolder)?.changeCancelBtn(hasEdit)
                }
            }
        }
    }

    class SharedVipMyInvitedViewHolder(val v: ItemSharedVipMyInvitedBinding) : KaraViewHolder<ItemSharedVipMyInvitedBinding>(v) {
        /**
         * Returns Unit once the views are configured, or null when a user row has no data and
         * nothing was changed.
         */
        fun bind(data: ShareInvitation?, clickAction: ((actionType: Int, args: Any?) -> Unit)? = null, hasEdit: Boolean, inviteBtn: Boolean = false): Unit? {
            return v.run {
                if (inviteBtn) {
                    sharedVipMyInvitedName.text = root.resources.getString(R.string.start_invite_title)
                    sharedVipMyInvitedName.setTextColorRes(R.color.brand)
                    sharedVipMyInvitedAvatar.setInvisible()
                    sharedVipMyInvitedAvatarModifiers.setInvisible()
                    sharedVipMyInvitedPlace.setBackgroundResource(R.drawable.corners_br6_stroke1_stroke_gray)
                    sharedVipMyInvitedInviting.setGone()
                    sharedVipMyInvitedAdd.setVisible()
                    // In the invite slot the whole item is the tap target; user rows clear this
                    // listener again below.
                    itemView.setOnClickListener {
                        clickAction?.invoke(ACTION_INVITE, null)
                    }
                    sharedVipMyInvitedCancel.setGone()
                    Unit
                } else {
                    // Holders are recycled, so a holder that earlier showed the invite slot would
                    // otherwise keep its invite click.
                    itemView.setOnClickListener(null)
                    if (data != null) {
                        sharedVipMyInvitedAvatar.setVisible()
                        sharedVipMyInvitedAvatarModifiers.setVisible()
                        sharedVipMyInvitedAdd.setGone()
                        sharedVipMyInvitedName.setTextColorRes(R.color.white)
                        // This listener is set for every status, but the status decides the
                        // action, and status 4 hides the button.
                        sharedVipMyInvitedCancel.setOnClickListener {
                            if (data.status == 0) {
                                clickAction?.invoke(ACTION_CANCEL_INVITE, data)
                            } else if (data.status == 2) {
                                clickAction?.invoke(ACTION_CANCEL_SHARE_VIP, data)
                            }
                        }
                        when {
                            data.status == 0 -> {
                                sharedVipMyInvitedName.text = data.toUser?.screenName
                                sharedVipMyInvitedAvatar.setAvatar(data.toUser?.avatarUrl)
                                sharedVipMyInvitedAvatarModifiers.setOnlyDecoration(data.toUser?.avatarModifiers)
                                sharedVipMyInvitedPlace.setBackgroundResource(R.drawable.corners_br6_stroke1_stroke_brand)
                                sharedVipMyInvitedInviting.setVisible()
                                sharedVipMyInvitedInviting.text = root.resources.getString(R.string.waiting_for_acceptance)
                                sharedVipMyInvitedInviting.setTextColorRes(R.color.brand)
                                sharedVipMyInvitedAvatar.setOnClickListener {
                                    clickAction?.invoke(ACTION_PROFILE, data.toUser)
                                }
                                sharedVipMyInvitedAvatarModifiers.setOnClickListener {
                                    clickAction?.invoke(ACTION_PROFILE, data.toUser)
                                }
                                // Pending invitations show cancel only in edit mode;
                                // changeCancelBtn later toggles the same view through the payload
                                // path.
                                sharedVipMyInvitedCancel.setVisibleOrGone(hasEdit)
                            }
                            data.status == 2 -> {
                                sharedVipMyInvitedName.text = data.toUser?.screenName
                                sharedVipMyInvitedAvatar.setAvatar(data.toUser?.avatarUrl)
                                sharedVipMyInvitedAvatarModifiers.setOnlyDecoration(data.toUser?.avatarModifiers)
                                sharedVipMyInvitedPlace.setBackgroundResource(R.drawable.corners_br6_stroke1_stroke_gray)
                                sharedVipMyInvitedInviting.setGone()
                                sharedVipMyInvitedAvatar.setOnClickListener {
                                    clickAction?.invoke(ACTION_PROFILE, data.toUser)
                                }
                                sharedVipMyInvitedAvatarModifiers.setOnClickListener {
                                    clickAction?.invoke(ACTION_PROFILE, data.toUser)
                                }
                                sharedVipMyInvitedCancel.setVisibleOrGone(hasEdit)
                            }
                            data.status == 4 -> {
                                // shareEndTime is read as epoch milliseconds in the device's time
                                // zone. Calendar months are zero-based, so an end time in March
                                // passes 3 and the day of the month to the format string. A
                                // missing end time leaves the name empty.
                                sharedVipMyInvitedName.text = data.shareEndTime?.toLong()?.let {
                                    val cal = Calendar.getInstance().apply { timeInMillis = it }
                                    String.format(root.resources.getString(R.string.GroupVIP_ExpireDate), cal.get(Calendar.MONTH) + 1, cal.get(Calendar.DATE))
                                } ?: ""
                                // Expired entries show no avatar, and the avatar listeners are
                                // removed below so that no profile action fires.
                                sharedVipMyInvitedAvatar.setAvatar(null)
                                sharedVipMyInvitedAvatarModifiers.setOnlyDecoration(data.toUser?.avatarModifiers)
                                sharedVipMyInvitedPlace.setBackgroundResource(R.drawable.corners_br6_stroke1_dashed_marketing_1)
                                sharedVipMyInvitedInviting.setVisible()
                                sharedVipMyInvitedInviting.text = root.resources.getString(R.string.expire_invite)
                                sharedVipMyInvitedInviting.setTextColorRes(R.color.white)
                                sharedVipMyInvitedAvatar.setOnClickListener(null)
                                sharedVipMyInvitedAvatarModifiers.setOnClickListener(null)
                                // Always hidden whatever hasEdit is, which matches
                                // changeCancelEdit leaving status 4 rows out of its payload
                                // updates.
                                sharedVipMyInvitedCancel.setVisibleOrGone(false)
                            }
                        }
                        Unit
                    } else {
                        null
                    }
                }
            }
        }

        /**
         * Called only from the payload bind, so edit mode can be toggled without resetting text,
         * avatar or background.
         */
        fun changeCancelBtn(visible: Boolean) {
            v.apply {
                sharedVipMyInvitedCancel.setVisibleOrGone(visible)
            }
        }
    }
}

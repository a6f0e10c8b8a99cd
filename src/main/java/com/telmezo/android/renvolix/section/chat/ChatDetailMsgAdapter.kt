/*
 * Shows one chat's messages in a RecyclerView over a mutable list that the caller passes in and
 * the adapter then edits in place. Every list change (append, reset, diff merge, older page,
 * in-place resend) notifies the matching rows, and every change except the in-place resend then
 * calls startCountDownIfNeeded, which keeps at most one coroutine ticking the rank rows'
 * countdowns. Send results find their row by clientId. Playback and countdown changes go out as
 * payloads, so only that part of a holder rebinds. cancelCountDown stops the ticking early;
 * otherwise the loop ends once no countdown is above zero.
 */
package com.telmezo.android.renvolix.section.chat

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.data.bean.ConversationMsg
import com.telmezo.android.renvolix.data.bean.ConversationMsgMV
import com.telmezo.android.renvolix.section.chat.holder.ChatHolder
import com.telmezo.android.renvolix.section.chat.holder.ChatMessageHolderFactory
import com.telmezo.android.renvolix.utils.GsonUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

/**
 * The messages of one chat. View types and holders come from [ChatMessageHolderFactory]; the
 * adapter keeps the list, the send states, the MV that plays and the rank countdowns.
 */
class ChatDetailMsgAdapter(
    val _messages: MutableList<ConversationMsg>,
    private val clickListener: ConversationListener,
    private val coroutineScope: CoroutineScope
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    companion object {
        /** Message type of the MV shown on top of a chat opened from an MV. */
        const val ADAPTER_ITEM_MV = 22

        /**
         * Returns the same value as ADAPTER_ITEM_MV, for callers that ask through a function.
         */
        fun mvItemType(): Int = ADAPTER_ITEM_MV

        // Rows the adapter shows besides messages; their msg.type holds the view type itself.
        const val timeViewType = 1000
        const val recomViewType = 1001

        const val textRViewType = 1
        const val textLViewType = 2
        const val gifRViewType = 3
        const val gifLViewType = 4
        const val sysTipViewType = 5
        const val songLViewType = 6
        const val songRViewType = 7
        const val profileLViewType = 8
        const val profileRViewType = 9
        const val wishLViewType = 10
        const val wishRViewType = 11
        const val wishReplyLViewType = 12
        const val wishReplyRViewType = 13
        const val frameAnimLViewType = 14
        const val frameAnimRViewType = 15
        const val roomInviteLViewType = 16
        const val roomInviteRViewType = 17
        const val songHalfVocalLViewType = 18
        const val songHalfVocalRViewType = 19
        const val songTotalVocalLViewType = 20
        const val songTotalVocalRViewType = 21
        const val familyShareLViewType = 22
        const val familyShareRViewType = 23
        const val familyInviteLViewType = 24
        const val familyInviteRViewType = 25
        const val imageLViewType = 26
        const val imageRViewType = 27
        const val topicLViewType = 28
        const val topicRViewType = 29
        const val activityLViewType = 30
        const val activityRViewType = 31
        const val shareMemberInviteLViewType = 32
        const val shareMemberInviteRViewType = 33
        const val pokePushLViewType = 34
        const val accountDeleteLViewType = 35
        const val audioLiveLViewType = 36
        const val audioLiveRViewType = 37
        const val videoLiveLViewType = 38
        const val videoLiveRViewType = 39
        const val mvWithTitleViewType = 40
        const val videoLiveFragmentViewType = 41
        const val loungeMemberInviteLViewType = 42
        const val loungeMemberInviteRViewType = 43
        const val greetLViewType = 44
        const val giftSendLViewType = 45
        const val giftSendRViewType = 46
        const val videoRViewType = 47
        const val matchInviteLViewType = 48
        const val matchInviteRViewType = 49
        const val mvRankShareLViewType = 50
        const val mvRankShareRViewType = 51
        const val mvRewardPokePushLViewType = 52
        const val wealthOrSingerUpgradeLViewType = 53
        const val sudGameLViewType = 54
        const val sudGameRViewType = 55
        const val intimateRelationInviteLViewType = 56
        const val intimateRelationInviteRViewType = 57
        const val relegationTipViewType = 58
        const val qiHuaInviteLViewType = 59
        const val qiHuaInviteRViewType = 60
        const val avatarEmotionLViewType = 61
        const val avatarEmotionRViewType = 62
        const val avatarHomeShareLViewType = 63
        const val avatarHomeShareRViewType = 64
        const val memberGuideLViewType = 65
        const val zogoAvatarLViewType = 66
        const val zogoAvatarRViewType = 67
        const val commonInviteLViewType = 68
        const val commonInviteRViewType = 69

        /**
         * Payload keys for partial rebinds: PAYLOAD_PLAY only toggles playback on the holder, and
         * PAYLOAD_COUNTDOWN only updates the countdown.
         */
        private const val PAYLOAD_PLAY = "play"
        private const val PAYLOAD_COUNTDOWN = "countdown"
    }

    /** The uid of the other side of the chat, given to each holder. */
    var otherUid: String? = null

    /**
     * A read-only type over the same backing list, not a copy, so it reflects every later change
     * the adapter makes.
     */
    val message: List<ConversationMsg>
        get() = _messages

    /**
     * The JVM name avoids a clash with the getter Kotlin generates for the _messages property,
     * which is also get_messages; Java callers use messagesList().
     */
    @JvmName("messagesList")
    fun get_messages(): MutableList<ConversationMsg> = _messages

    /**
     * The single countdown loop; startCountDownIfNeeded launches a new one only when this is null
     * or no longer active.
     */
    private var countDownJob: Job? = null

    override fun getItemCount(): Int = _messages.size

    override fun getItemViewType(position: Int): Int =
        ChatMessageHolderFactory.getItemViewType(_messages[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ChatMessageHolderFactory.createViewHolder(parent, viewType, coroutineScope)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Holders from the factory that aren't ChatHolder are left unbound.
        val holder = holder as? ChatHolder<*> ?: return
        // otherUid is set before bind, so the holder already has it while binding.
        holder.otherUid = otherUid
        val msg = _messages[position]
        holder.bind(msg, clickListener, position)
        // Playback state is applied again on every full bind, because a recycled holder may still
        // show the state of its previous row.
        holder.togglePlay(msg.isPlaying())
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int, payloads: MutableList<Any>) {
        val chatHolder = holder as? ChatHolder<*>
        // An empty payload list is RecyclerView's request for a full bind, so it goes to the full
        // path, as does a holder that isn't a ChatHolder.
        if (payloads.isEmpty() || chatHolder == null) {
            onBindViewHolder(holder, position)
            return
        }
        val msg = _messages[position]
        payloads.forEach {
            when (it) {
                PAYLOAD_PLAY -> chatHolder.togglePlay(msg.isPlaying())
                // Only rows whose convertData rankMv has already parsed into a ConversationMsgMV
                // update here; other rows ignore this payload.
                PAYLOAD_COUNTDOWN -> (msg.convertData as? ConversationMsgMV)?.let { mv ->
                    chatHolder.updateCountDownTime(mv.countdown)
                }
                else -> onBindViewHolder(holder, position)
            }
        }
    }

    /**
     * A null message is ignored; otherwise it goes to the end, e.g. with 5 rows it is inserted at
     * position 5.
     */
    fun addNewMessage(msg: ConversationMsg?) {
        msg ?: return
        _messages.add(msg)
        notifyItemInserted(_messages.size - 1)
        startCountDownIfNeeded()
    }

    /**
     * Replaces every message with list.
     */
    fun resetMessage(list: List<ConversationMsg>) {
        _messages.clear()
        _messages.addAll(list)
        notifyDataSetChanged()
        startCountDownIfNeeded()
    }

    /**
     * Replaces the messages with list and moves only the rows that changed.
     */
    fun addDataWithDiffUtil(list: List<ConversationMsg>) {
        // The old rows are copied first because the list is cleared next. The diff is computed
        // before the swap and dispatched after it, so RecyclerView reads the new rows when it
        // rebinds.
        val result = DiffUtil.calculateDiff(ConversationDiffCallBack(ArrayList(_messages), list))
        _messages.clear()
        _messages.addAll(list)
        result.dispatchUpdatesTo(this)
        startCountDownIfNeeded()
    }

    /**
     * The first page from the server replaces the list; the local messages the page doesn't hold
     * yet (still sending, or failed and waiting for a resend) and the shared-MV row stay after it.
     * Returns the merged list. rewardScore (the page's chat reward score) changes no row.
     */
    fun mergeServerMsgAndSendingMsg(serverMsgs: List<ConversationMsg>, rewardScore: Int?): List<ConversationMsg> {
        // Kept from the local rows: the MV header row and any unsent message with a clientId,
        // unless the page already holds that clientId. E.g. local rows MV, failed "a" and sending
        // "b", with a page that holds "b", give the page followed by MV and "a"; "b" comes only
        // from the page, so it isn't shown twice.
        val local = _messages.filter { msg ->
            (msg.type == ADAPTER_ITEM_MV || (!msg.isSendSuccess() && msg.clientId != null)) &&
                serverMsgs.none { it.clientId != null && it.clientId == msg.clientId }
        }
        val merged = ArrayList<ConversationMsg>(serverMsgs.size + local.size)
        merged.addAll(serverMsgs)
        merged.addAll(local)
        addDataWithDiffUtil(merged)
        return merged
    }

    /**
     * Puts an older page before the shown messages (pull to refresh). Returns the page, whose size
     * is the position of the first message shown before.
     */
    fun addPreviousMessage(previous: List<ConversationMsg>): List<ConversationMsg> {
        // E.g. a page of 20 goes to positions 0..19 and the message that was first moves to 20; an
        // empty page inserts nothing.
        _messages.addAll(0, previous)
        notifyItemRangeInserted(0, previous.size)
        startCountDownIfNeeded()
        return previous
    }

    fun updateSendSuccess(clientId: String?, msgId: String?) {
        // Finds the first message with the same non-null clientId; a null clientId matches
        // nothing, so the call does nothing.
        val index = _messages.indexOfFirst { clientId != null && it.clientId == clientId }
        if (index < 0) return
        _messages[index].msgId = msgId
        _messages[index].sendSuccess()
        notifyItemChanged(index)
    }

    fun updateSendFail(clientId: String?) {
        val index = _messages.indexOfFirst { clientId != null && it.clientId == clientId }
        if (index < 0) return
        _messages[index].sendFail()
        notifyItemChanged(index)
    }

    /**
     * Puts the resent copy where the failed message stood.
     */
    fun resendMessage(msg: ConversationMsg, resendMsg: ConversationMsg) {
        // Found by equals. If the failed message is gone, the copy is appended as given, without
        // the sending() call below.
        val index = _messages.indexOf(msg)
        if (index < 0) {
            addNewMessage(resendMsg)
            return
        }
        resendMsg.sending()
        _messages[index] = resendMsg
        notifyItemChanged(index)
    }

    /**
     * Marks mvMsg as playing and every other message as stopped; null stops them all.
     */
    fun startOrStopPlayMV(mvMsg: ConversationMsg?) {
        // Rows are compared by equals, and only rows whose state changes are notified, with the
        // play payload, so the rest don't rebind.
        _messages.forEachIndexed { index, msg ->
            val play = mvMsg != null && msg == mvMsg
            if (play != msg.isPlaying()) {
                if (play) msg.play() else msg.stop()
                notifyItemChanged(index, PAYLOAD_PLAY)
            }
        }
    }

    /**
     * Counts the MV rank rows' countdowns down once a second while any is above zero.
     */
    private fun startCountDownIfNeeded() {
        // Every list change except the in-place resend calls this; the check keeps only one loop
        // running.
        if (countDownJob?.isActive == true) return
        countDownJob = coroutineScope.launch {
            while (isActive) {
                var running = false
                // Each pass takes one from every rank row above zero and redraws that row through
                // the countdown payload. E.g. countdowns 3 and 1 become 2 and 0, then 1, then 0;
                // the fourth pass finds none above zero and the loop ends, so a later list change
                // starts a new one.
                _messages.forEachIndexed { index, msg ->
                    val mv = rankMv(msg) ?: return@forEachIndexed
                    if (mv.countdown > 0) {
                        mv.countdown = mv.countdown - 1
                        running = true
                        notifyItemChanged(index, PAYLOAD_COUNTDOWN)
                    }
                }
                // Breaks before the delay, so a list with no countdown above zero ends the job on
                // its first pass.
                if (!running) break
                delay(1000)
            }
        }
    }

    private fun rankMv(msg: ConversationMsg): ConversationMsgMV? {
        // Only messages of type 30 take part; any other type returns null without parsing.
        if (msg.type != 30) return null
        val mv = msg.convertData as? ConversationMsgMV
            ?: msg.data?.let {
                try {
                    GsonUtils.getInstance().fromJson(it, ConversationMsgMV::class.java)
                } catch (e: Exception) {
                    null
                }
            }
        msg.convertData = mv
        return mv
    }

    fun cancelCountDown() {
        // Clearing the reference lets the next startCountDownIfNeeded launch a fresh loop, which
        // goes on from the countdown values already reached.
        countDownJob?.cancel()
        countDownJob = null
    }
}

/*
 * Renders the VIP member page as one RecyclerView of mixed sections. Each VipMemberBaseItem's
 * itemType picks a layout registered in init and a bind path in convert. Several sections go to
 * renderer objects; the song lists, the shared-VIP panel and the recharge product strip are bound
 * here, each backed by one lazily created inner adapter that is reattached to whichever holder
 * shows it. The adapter takes its NewVipMemberViewModel from the owning VipMemberActivity, stores
 * the share section's position in it, and replaces that row when the view model publishes a new
 * ShareInvitationBean. Binding also records the recharge and avatar row positions until reset, and
 * product choices and song taps leave the adapter as EventHub posts.
 */
package com.telmezo.android.renvolix.section.member.refactoring.adapter

import analytics.AnalyticsTracker
import android.content.Context
import android.util.SparseArray
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.BillingProduct
import com.telmezo.android.renvolix.data.bean.ShareInvitationBean
import com.telmezo.android.renvolix.data.bean.Song
import com.telmezo.android.renvolix.data.bean.VipMemberBaseItem
import com.telmezo.android.renvolix.section.billing.SharedBillingActivity
import com.telmezo.android.renvolix.section.me.ProfileActivity
import com.telmezo.android.renvolix.section.me.studentauth.StudentAuthActivity
import com.telmezo.android.renvolix.section.member.SharedVipMyInvitedAdapter
import com.telmezo.android.renvolix.section.member.VipMemberActivity
import com.telmezo.android.renvolix.section.member.VipSongAdapter
import com.telmezo.android.renvolix.section.member.refactoring.NewVipMemberViewModel
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setSizedEmphasisText
import com.telmezo.android.renvolix.utils.setStudentHint
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.widget.AvatarView
import com.telmezo.android.renvolix.widget.TipPagerTitleView
import java.util.Calendar
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import render.DescUiState
import app.vip.render.VipAvatarRenderer
import app.vip.render.VipEntranceRenderer
import app.vip.render.VipGiftRenderer
import app.vip.render.VipMemberCardRenderer
import app.vip.render.VipRecommendRenderer

/**
 * The activity serves both as the ViewModelStoreOwner for viewModel and as the LifecycleOwner for
 * the observer set up in init. The base adapter starts with no data.
 */
class VipMemberListAdapter(val viewModelStoreOwner: VipMemberActivity) : BaseMultiItemQuickAdapter<VipMemberBaseItem, BaseViewHolder>(null) {

    /**
     * Tab index of the shared-VIP panel, 0 or 1. switchSharedVipTab writes it, and it is reapplied
     * without logging whenever the share row is rebound.
     */
    private var shareVipCurrentSelected = 0
    /**
     * Holds -1 until a recharge row (type 12) is bound, then that row's adapter position until
     * reset.
     */
    private var rechargeGroupPos = -1
    /**
     * Maps a recharge row's adapter position to the product index last chosen in it, so a rebind
     * restores the choice. It is keyed by position and reset does not clear it.
     */
    private var rechargeSparseArray = SparseArray<Int>()
    /**
     * Holds -1 until an avatar row (type 8) is bound, then that row's adapter position until
     * reset.
     */
    private var avatarGroupPos = -1

    /**
     * This class only reads the map, passing it to SharedBillingActivity and to the share-rule
     * click log. Being public, it can be filled by callers.
     */
    val extra: HashMap<String, String> by lazy { hashMapOf<String, String>() }

    /**
     * Read-only view of rechargeGroupPos; -1 means no recharge row has been bound since creation
     * or the last reset.
     */
    val rechargePos
        get() = rechargeGroupPos

    val avatarPos
        get() = avatarGroupPos

    /**
     * Title views built by the share tab navigator, indexed by tab. initSharedVip reads entries 0
     * and 1 to set counts and click listeners, and skips any entry not yet created.
     */
    internal val sharedVipNavigatorTitleViewList = mutableListOf<TipPagerTitleView>()

    /**
     * One adapter per song section, reattached to whichever RecyclerView currently shows that
     * section, so two rows of the same type would share it.
     */
    private val earlySongAdapter by lazy { VipSongAdapter(mutableListOf(), songClickListener) }

    private val hQSongAdapter by lazy { VipSongAdapter(mutableListOf(), songClickListener) }

    private val limitSongAdapter by lazy { VipSongAdapter(mutableListOf(), songClickListener) }

    /** A song tap goes to the member page as the "event_vip_song_click" event (SongChooseData). */
    private val songClickListener = object : VipSongAdapter.OnSongClickListener {
        override fun onSongClick(view: android.view.View, song: Song, songType: Int) {
            eventhub.EventHub.post("event_vip_song_click", app.song.choose.SongChooseData(songType, song, view))
        }
    }

    /**
     * Shared by every bind of the share row. Any click inside it triggers a full
     * notifyDataSetChanged, which rebinds the share section and so reruns initSharedVip.
     */
    private val sharedVipMyInvitedAdapter by lazy {
        SharedVipMyInvitedAdapter(
                clickAction = { _, _ -> notifyDataSetChanged() },
        )
    }

    /**
     * Resolved from the activity's ViewModelStore, so the activity and this adapter get the same
     * instance. initObserver reads it from init, so it is created when the adapter is constructed.
     */
    internal val viewModel: NewVipMemberViewModel by lazy { ViewModelProvider(viewModelStoreOwner).get(NewVipMemberViewModel::class.java) }

    private val mRechargeAdapter: VipRechargeAdapter by lazy { VipRechargeAdapter() }

    /**
     * Registers one layout per itemType that convert handles; type 3 is neither registered nor
     * handled. init runs after the field initializers above it, so viewModel's lazy delegate
     * exists when initObserver reads it.
     */
    init {
        addItemType(1, 2131560018)
        addItemType(2, 2131560027)
        addItemType(4, 2131560021)
        addItemType(5, 2131560024)
        addItemType(6, 2131560028)
        addItemType(7, 2131560019)
        addItemType(8, 2131560016)
        addItemType(9, 2131560023)
        addItemType(10, 2131560015)
        addItemType(11, 2131560017)
        addItemType(12, 2131560025)
        addItemType(13, 2131560022)
        initObserver()
    }


    /**
     * On a new bean, replaces the item at vipShareItemPos with a fresh type-2 item and redraws
     * only that row; null values are ignored. Precondition: convert must have bound the share row
     * first, since that is what sets vipShareItemPos.
     */
    private fun initObserver() {
        viewModel.shareInvitationUpdateLiveData.observe(viewModelStoreOwner, Observer { it ->
            it?.let {
                this.data[viewModel.vipShareItemPos.value!!] = VipMemberBaseItem(2, it)
                this.notifyItemChanged(viewModel.vipShareItemPos.value!!)
            }
        })
    }


    /**
     * Dispatches on itemType. Types 2, 8 and 12 also record the bound row's position for later
     * lookup. Casts of item.data are unchecked, so each type's data must already have the expected
     * shape.
     */
    override fun convert(holder: BaseViewHolder, item: VipMemberBaseItem) {
        when (item.itemType) {
            1 -> VipMemberCardRenderer.bind(holder, item)
            2 -> {
                // Lets initObserver and the exit action in switchSharedVipTab locate the share
                // row.
                viewModel.vipShareItemPos.value = holder.absoluteAdapterPosition
                bindShareHolder(holder, item)
            }
            4 -> DescUiState.bind(holder, item)
            5 -> VipEntranceRenderer.convert(holder, item)
            6 -> VipRecommendRenderer.convert(holder, item)
            7 -> VipGiftRenderer.convert(holder, item)
            8 -> {
                avatarGroupPos = holder.absoluteAdapterPosition
                VipAvatarRenderer.convert(holder,item)
            }
            9 -> bindEarlySongsHolder(holder, item)
            10 -> bindHqSongHolder(holder, item)
            11 -> bindBottomTipHolder(holder, item)
            12 -> {
                rechargeGroupPos = holder.absoluteAdapterPosition
                // Type-12 items must carry a List<BillingProduct>. Each bind reattaches the single
                // mRechargeAdapter with a horizontal layout and gives it a fresh copy of the
                // products.
                val data = item.data as List<BillingProduct>
                holder.getView<RecyclerView>(R.id.rechargeListRecView).apply {
                    layoutManager = LinearLayoutManager(this@VipMemberListAdapter.context, RecyclerView.HORIZONTAL, false)
                    adapter = mRechargeAdapter
                }
                mRechargeAdapter.setNewInstance(data.toMutableList())
                // a remembered selection wins, otherwise the product marked as default, otherwise the first one
                val position = rechargeSparseArray[holder.absoluteAdapterPosition]?.takeIf { it in data.indices }
                        ?: data.find { it.defaultSelection }?.let { data.indexOf(it) } ?: 0
                // Example: with three products, nothing remembered and the second marked
                // defaultSelection, position is 1. A remembered 5 fails the indices check and
                // falls back the same way.
                mRechargeAdapter.setSelectPos(position)
                // This expects at least one product. With an empty list, no product info is
                // updated.
                data.getOrNull(position)?.let { updateRechargeInfo(holder, it, position) }
                // The listener is replaced on each bind, so it captures this bind's holder and
                // data. A tap moves the highlight, then updateRechargeInfo stores the new index
                // for this row.
                mRechargeAdapter.setOnItemClickListener { _, _, position1 ->
                    mRechargeAdapter.setSelectPos(position1)
                    updateRechargeInfo(holder, data[position1], position1)
                }
            }
            13 -> bindLimitSongHolder(holder, item)
        }
    }

    /**
     * Attaches the section's shared adapter with a vertical list and passes it the songs.
     * bindHqSongHolder and bindLimitSongHolder follow the same pattern with their own view ids and
     * adapters.
     */
    private fun bindEarlySongsHolder(holder: BaseViewHolder, item: VipMemberBaseItem) {
        val songsData = item.data as List<Song>
        holder.getView<RecyclerView>(R.id.vipEarlySongRecView).apply {
            layoutManager = LinearLayoutManager(this@VipMemberListAdapter.context)
            adapter = earlySongAdapter
        }
        earlySongAdapter.refresh(songsData)
    }

    private fun bindHqSongHolder(holder: BaseViewHolder, item: VipMemberBaseItem) {
        val songsData = item.data as List<Song>
        holder.getView<RecyclerView>(R.id.vipHQSongRecView).apply {
            layoutManager = LinearLayoutManager(this@VipMemberListAdapter.context)
            adapter = hQSongAdapter
        }
        hQSongAdapter.refresh(songsData)
    }

    private fun bindLimitSongHolder(holder: BaseViewHolder, item: VipMemberBaseItem) {
        val songsData = item.data as List<Song>
        holder.getView<RecyclerView>(R.id.vipLimitSongRecView).apply {
            layoutManager = LinearLayoutManager(this@VipMemberListAdapter.context)
            adapter = limitSongAdapter
        }
        limitSongAdapter.refresh(songsData)
    }

    /**
     * Type-11 items carry a plain String that becomes the tip text.
     */
    private fun bindBottomTipHolder(holder: BaseViewHolder, item: VipMemberBaseItem) {
        val text = item.data as String
        holder.getView<TextView>(R.id.vipRecommendTip).text = text
    }

    private fun bindShareHolder(holder: BaseViewHolder, item: VipMemberBaseItem) {
        initSharedVip(holder, item)
    }

    /**
     * Forwards a membership change to all three song adapters; rows of other types are not
     * refreshed by this call.
     */
    fun memberStatusChange() {
        earlySongAdapter.memberStatusChange()
        hQSongAdapter.memberStatusChange()
        limitSongAdapter.memberStatusChange()
    }

    /**
     * Builds the two-tab navigator once per MagicIndicator view and wires the invited-users list.
     * It hides the whole panel when nothing was sent and nothing was accepted. Otherwise it writes
     * counts into the tab titles and reselects the remembered tab without logging.
     */
    private fun initSharedVip(holder: BaseViewHolder, item: VipMemberBaseItem) {
        val bean = item.data as ShareInvitationBean
        val navigator = holder.getView<MagicIndicator>(R.id.sharedVipNavigator)
        val tabList = listOf(context.getString(R.string.vip_shared_vip_tab_title_my_shared), context.getString(R.string.vip_shared_vip_tab_title_my_accepted))

        // A recycled view keeps its navigator, so this builds one only on the first bind of each
        // view. Title views are created when CommonNavigator asks its adapter for them.
        if (navigator.navigator == null) {
            context?.let {
                val commonNavigator = CommonNavigator(it)
                commonNavigator.adapter = null
                commonNavigator.adapter = object : CommonNavigatorAdapter() {
                    override fun getCount(): Int = tabList.size

                    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
                        val titleView = TipPagerTitleView(context)
                        titleView.text = tabList[index]
                        // Replacing by index keeps one view per tab even if the navigator asks for
                        // titles again.
                        if (index < sharedVipNavigatorTitleViewList.size) sharedVipNavigatorTitleViewList[index] = titleView else sharedVipNavigatorTitleViewList.add(titleView)
                        return titleView
                    }

                    override fun getIndicator(context: Context): IPagerIndicator? = null
                }
                navigator.navigator = commonNavigator
            }
        }
        val sharedVipMyInvited = holder.getView<RecyclerView>(R.id.sharedVipMyInvited)
        sharedVipMyInvited.adapter = sharedVipMyInvitedAdapter
        sharedVipMyInvited.layoutManager = LinearLayoutManager(sharedVipMyInvited.context, RecyclerView.HORIZONTAL, false)
        // Adds the empty decoration once, since each rebind would otherwise stack another on the
        // same view.
        if (sharedVipMyInvited.itemDecorationCount == 0) {
            sharedVipMyInvited.addItemDecoration(object : RecyclerView.ItemDecoration() {})
        }
        val sharedVipLayout: ConstraintLayout? = holder.getView(R.id.sharedVipLayout)
        val introMsg: TextView? = holder.getView(R.id.sharedVipIntroMsg)
        // Hidden only when sent is null and the accepted list is null or empty. A non-null but
        // empty sent object still shows the panel.
        if (bean.sent == null && bean.accepted?.invitations?.isNotEmpty() != true) {
            introMsg?.setGone()
            sharedVipLayout?.setGone()
            return
        } else {
            introMsg?.setVisible()
            sharedVipLayout?.setVisible()
        }
        // Example: with 2 sent invitations and maxShare 5, tab 0 reads the title plus "(2/5)".
        // With maxShare null no count is added. Tab 1 gets "(n)" only for a non-empty accepted
        // list.
        sharedVipNavigatorTitleViewList.getOrNull(0)?.text = tabList[0] + if (bean.sent?.maxShare != null) "(${bean.sent?.invitations?.size ?: 0}/${bean.sent?.maxShare})" else ""
        sharedVipNavigatorTitleViewList.getOrNull(1)?.text = tabList[1] + if (bean.accepted?.invitations?.isNotEmpty() == true) "(${bean.accepted?.invitations?.size})" else ""

        // Listeners are set again on each bind so they capture the current holder and item. A tap
        // switches tabs with logging, unlike the automatic reselect at the end.
        sharedVipNavigatorTitleViewList.getOrNull(0)?.setOnClickListener {
            switchSharedVipTab(holder, item, 0)
            navigator.onPageSelected(0)
        }
        sharedVipNavigatorTitleViewList.getOrNull(1)?.setOnClickListener {
            switchSharedVipTab(holder, item, 1)
            navigator.onPageSelected(1)
        }

        switchSharedVipTab(holder, item, shareVipCurrentSelected, false)
    }

    /**
     * Tab 0 shows the invitations the user has sent, tab 1 the shared VIP the user has accepted.
     */
    private fun switchSharedVipTab(holder: BaseViewHolder, item: VipMemberBaseItem, index: Int, needReport: Boolean = true) {
        // Which branch shows is decided by the view model's empty checks, while the list contents
        // come from this item's bean.
        val bean = item.data as ShareInvitationBean

        val myAcceptedVipLayout = holder.getView<Group>(R.id.myAcceptedVipLayout)
        val emptyMsg = holder.getView<TextView>(R.id.sharedVipEmptyMsg)
        val sharedVipInvitationLayout = holder.getView<Group>(R.id.sharedVipInvitationLayout)
        val acceptEmptyMsgLayout = holder.getView<Group>(R.id.acceptEmptyMsgLayout)
        val editVip = holder.getView<TextView>(R.id.editCancelVip)
        val buyVip = holder.getView<TextView>(R.id.buyVip)
        val cover = holder.getView<View>(R.id.cover)
        val otherUserLayout: LinearLayout? = holder.getView(R.id.otherUserLayout)
        val remainSharedTime = holder.getView<TextView>(R.id.remainSharedTime)
        val remainSharedTimeTip = holder.getView<TextView>(R.id.remainSharedTimeTip)
        val otherUserAvatar = holder.getView<AvatarView>(R.id.otherUserAvatar)
        val otherUserExit: TextView? = holder.getView(R.id.otherUserExit)
        // The edit button toggles the invited adapter's cancel-edit mode; each branch below sets
        // whether it is visible.
        editVip.setOnClickListener {
            sharedVipMyInvitedAdapter.changeCancelEdit()
        }
        when (index) {
            0 -> {
                shareVipCurrentSelected = index
                myAcceptedVipLayout.setGone()
                if (viewModel.isSharedVipSentEmpty()) {
                    acceptEmptyMsgLayout.setVisible()
                    buyVip.setVisible()
                    cover.setVisible()
                    emptyMsg.text = context.getString(R.string.vipSharedIntroSentEmpty)
                    sharedVipInvitationLayout.setGone()
                    editVip.setVisibleOrGone(false)
                } else {
                    acceptEmptyMsgLayout.setGone()
                    buyVip.setGone()
                    cover.setGone()
                    sharedVipInvitationLayout.setVisible()
                    val sent = bean.sent
                    sent?.let {
                        sharedVipMyInvitedAdapter.refreshData(it.invitations, it.maxShare)
                        // True only when at least one invitation has status 0 or 2. A null
                        // invitations list yields null and so false, which hides the edit button.
                        val hasInvite = when (it.invitations?.any { it -> (it.status == 0 || it.status == 2) }) {
                            true -> true
                            else -> false
                        }
                        editVip.setVisibleOrGone(hasInvite)
                    }
                }
                // needReport is false only for the reselect from initSharedVip, so only tab taps
                // log the show event.
                if (needReport)
                    AppLog.logLabelEvent("vip", "public_vip_invite_show")
            }

            1 -> {
                shareVipCurrentSelected = index
                editVip.setVisibleOrGone(false)
                sharedVipInvitationLayout.setGone()
                if (viewModel.isSharedVipAcceptEmpty()) {
                    myAcceptedVipLayout.setGone()
                    acceptEmptyMsgLayout.setVisible()
                    emptyMsg.text = context.getString(R.string.vipSharedIntroAcceptedEmpty)
                    buyVip.setGone()
                    cover.setGone()

                } else {
                    myAcceptedVipLayout.setVisible()
                    acceptEmptyMsgLayout.setGone()
                    buyVip.setGone()
                    cover.setGone()
                    bean.accepted?.let {
                        // The extra user row shows only when there is more than one accepted
                        // invitation. Only the first invitation fills the fields below.
                        otherUserLayout?.setVisibleOrGone(it.invitations?.size ?: 0 > 1)
                        it.invitations?.getOrNull(0)?.let { invitation ->
                            remainSharedTimeTip.setSizedEmphasisText(invitation.user?.screenName.toString(), context.getString(R.string.GroupVIP_InviteUser), "#f0c47a")
                            // The share start date is shown as year, month and day in the device's
                            // default time zone. Calendar months are zero-based, hence the +1. A
                            // null start time falls back to 0, the epoch.
                            val calendar = Calendar.getInstance()
                            calendar.timeInMillis = invitation.shareStartTime ?: 0
                            remainSharedTime.text = String.format(context.getString(R.string.GroupVIP_InviteDate), calendar.get(Calendar.YEAR).toString(), (calendar.get(Calendar.MONTH) + 1).toString(), calendar.get(Calendar.DAY_OF_MONTH).toString())
                            otherUserAvatar.setAvatar(invitation.user?.avatarUrl, invitation.user?.avatarModifiers)
                            otherUserAvatar.setOnClickListener { _ ->
                                invitation.uid?.let { it1 -> context?.let { ctx -> ProfileActivity.openProfileByUid(it1, ctx, "vip_home") } }
                            }
                            // Asks for confirmation before leaving; nothing happens without a user
                            // uid or a context. On yes, the view model exits with this row's
                            // position and redraws the whole list in its callback. The button
                            // click is logged right after the dialog is shown.
                            otherUserExit?.setOnClickListener {
                                invitation.user?.let exitP@{ user ->
                                    val uid = user.uid ?: return@exitP
                                    val ctx = context ?: return@exitP
                                    AlertDialog.Builder(ctx)
                                            .setMessage(R.string.tip_exit_group_of_other)
                                            .setPositiveButton(R.string.yes) { dialog, _ ->
                                                viewModel.exitSharedVip(uid, invitation.subId, holder.absoluteAdapterPosition) { notifyDataSetChanged() }
                                                AppLog.logLabelEvent("vip", "quit_click_affirm")
                                                dialog?.dismiss()
                                            }
                                            .setNegativeButton(R.string.no) { dialog, _ ->
                                                AppLog.logLabelEvent("vip", "quit_click_cancel")
                                                dialog?.dismiss()
                                            }
                                            .create()
                                            .show()
                                    AppLog.logLabelEvent("vip", "click_quit_button")
                                }
                            }
                        }
                    }
                }
                if (needReport)
                    AppLog.logLabelEvent("vip", "public_vip_join_show")
            }
        }
    }

    /**
     * Clears the recorded row positions, so rechargePos and avatarPos read -1 until those rows
     * bind again. Remembered recharge choices and the share tab are kept.
     */
    fun reset() {
        rechargeGroupPos = -1
        avatarGroupPos = -1
    }

    /**
     * Called on bind and on each product tap. It stores the choice for this row, posts the product
     * as "event_vip_recharge_select", then sets the reward text and the product-specific footer.
     */
    private fun updateRechargeInfo(holder: BaseViewHolder, data: BillingProduct, selectPos: Int) {
        rechargeSparseArray.put(holder.absoluteAdapterPosition, selectPos)
        eventhub.EventHub.post("event_vip_recharge_select", data)
        val rechargeLayout = holder.getView<RelativeLayout>(R.id.rechargeNowLayout)
        val giftTip = holder.getView<TextView>(R.id.rechargeGiftTipText)
        val studentAuth = holder.getView<TextView>(R.id.rechargeStudentText)
        val rechargeEventText = holder.getView<TextView>(R.id.rechargeEventText)
        val rechargeBtn = holder.getView<TextView>(R.id.rechargeButton)
        if (AccountManager.instance.isMember()) {
            rechargeBtn.text = context.getString(R.string.vip_button_try_again)
        } else {
            rechargeBtn.text = context.getString(R.string.vip_button_try_again)
        }
        // The reward line is shown only when levelRewardDesc has non-blank text; otherwise it is
        // hidden and emptied.
        rechargeEventText.setVisibleOrGone(!data.levelRewardDesc.isNullOrBlank()).also { rechargeEventText.text = if (data.levelRewardDesc.isNullOrBlank()) "" else data.levelRewardDesc }

        // Matched by product id. The student product shows the buy layout with a student hint that
        // opens StudentAuthActivity. The share product hides the buy layout and shows a link to
        // the share rules. Any other id hides both.
        when (data.id) {
            "1month_student" -> {
                rechargeLayout.setVisibleOrGone(true)
                giftTip.setGone()
                studentAuth.setStudentHint(false, data.isStudent)
                studentAuth.setOnClickListener {
                    StudentAuthActivity.start(context)
                }
            }
            "pseudo_share" -> {
                rechargeLayout.setVisibleOrGone(false)
                giftTip.setVisible()
                giftTip.text = context.resources.getString(R.string.check_vip_share_rule)
                giftTip.setOnClickListener {
                    SharedBillingActivity.start(context, pageDesc = "vip_recharge_page", extra = extra)
                    AppLog.logEvent("vip_recharge_page", "click_public_vip_details", extra)
                }
            }
            else -> {
                rechargeLayout.setGone()
                giftTip.setGone()
            }
        }
    }
}

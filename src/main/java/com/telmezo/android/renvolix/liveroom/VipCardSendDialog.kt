/*
 * Shows a bottom sheet for sending a VIP duration card as a paid gift, with a card list, a
 * greeting, a send count, a receiver and the user's coin balance. On open it asks
 * MemberCardGiftViewModel for card options and greetings, binds the layout, wires the listeners
 * and then starts the observers. Each choice the user makes is written into the
 * SendPaidGiftRequest held by that view model, which works as the shared state of the dialog.
 * Sending goes one of two ways. Without a GiftViewModel, the card view model sends the gift and a
 * result observer deducts coins, plays an animation and closes the dialog. With one, the gift is
 * handed to GiftViewModel.realSendVipPaidGift. The dialog owns its ViewModelStore, so the card
 * view model lives only as long as the popup.
 */
package com.telmezo.android.renvolix.liveroom

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.DynamicDrawableSpan
import android.text.style.ImageSpan
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.BottomPopupView
import com.telmezo.android.mini_anko.appendWithSpan
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.app.AppResourceCache
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.view.KaraNumberInputKeyboard
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.DialogVipGiftCardBinding
import com.telmezo.android.renvolix.liveroom.adapter.GiftQuickSendAdapter
import com.telmezo.android.renvolix.liveroom.data.MemberDurationCard
import com.telmezo.android.renvolix.liveroom.viewmodels.GiftViewModel
import com.telmezo.android.renvolix.liveroom.viewmodels.MemberCardGiftViewModel
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.section.member.VipMemberActivity
import com.telmezo.android.renvolix.section.message.VipCardSendHistoryActivity
import com.telmezo.android.renvolix.section.playback.view.GiftAnimator
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.ActivityUtils
import com.telmezo.android.renvolix.utils.LoadingDialog
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.basic.image.BitmapUtils
import image.loadStaticImageWithDefaults
import com.lxj.xpopup.interfaces.XPopupCallback
import java.util.UUID

/**
 * currentUser preselects the receiver, users fills the receiver picker, and refer controls header
 * visibility and is passed to the view model and the coin shop.
 */
class VipCardSendDialog(
    val mContext: Context,
    val giftViewModel: GiftViewModel? = null,
    val currentUser: User?,
    val users: MutableList<User>?,
    val sendRequest: SendPaidGiftRequest,
    val refer: String = ""
) : BottomPopupView(mContext), GiftQuickSendAdapter.ItemClickListener, ViewModelStoreOwner {

    override fun getViewModelStore(): ViewModelStore = mViewModelStore
    /**
     * Must stay above mViewModel: Kotlin runs property initializers in declaration order, and
     * ViewModelProvider(this) calls getViewModelStore, which reads this field.
     */
    private var mViewModelStore = ViewModelStore()
    private lateinit var mViewBinding: DialogVipGiftCardBinding
    private val mAdapter by lazy { VipCardAdapter() }
    /**
     * Passing this registers the dialog as the adapter's ItemClickListener, so count picks arrive
     * in onGiftQuickItemClick.
     */
    private val giftQuickSendAdapter = GiftQuickSendAdapter(this, context)
    private var mViewModel: MemberCardGiftViewModel? =
        ViewModelProvider(this).get(MemberCardGiftViewModel::class.java)
    /**
     * Selected card. It stays null until the first info arrives or a card is tapped. Until then
     * the delegated send path returns early, and the standalone path prices the gift at 0.
     */
    private var curMemberDurationData: MemberDurationCard? = null
    /**
     * Server greetings, used for the default greeting and for random picks from tvChange. Each
     * info emission appends to this list and does not replace it.
     */
    private val greetingList = mutableListOf<String>()
    private var maxInputLength: Int = 35 //上限
    private var curGreeting: String = ""
    /**
     * Number of cards to send. It is multiplied by the card cost for the balance check and for the
     * local deduction.
     */
    private var amount: Int = 1
    /**
     * Receiver uid. It is copied into sendRequest.tUid only when the send button is pressed, so
     * picking a receiver alone changes nothing in the request.
     */
    private var curUid: String = ""
    private var curUser: User? = null

    companion object {

        /**
         * Builds the dialog and displays it through XPopup. The caller gets no handle back, so the
         * dialog closes itself after a send or through back.
         */
        fun show(
            context: Context,
            giftViewModel: GiftViewModel? = null,
            currentUser: User?,
            users: MutableList<User>? = null,
            sendRequest: SendPaidGiftRequest,
            refer: String = "",
        ) {
            val dialog = VipCardSendDialog(
                context, giftViewModel,
                currentUser, users, sendRequest, refer
            )
            XPopup.Builder(context)
                .k(true)
                .b(300)
                .j(false)
                .g(true)
                .h(false)
                .e(false)
                .o(false)
                .asCustom(dialog)
                .show()
        }
    }

    init {
        // Runs after the property initializers, so mViewModel already exists. The request passed
        // in is the same object that later handlers change field by field.
        mViewModel?.refer = refer
        mViewModel?.sendRequest = sendRequest
    }

    /**
     * Shortens large balances into the Song_Times1 or Song_Times2 templates. For example, 12,345
     * gives "1.23" and 456,789 gives "45.7", both in Song_Times1.
     */
    private fun getFormatGiftCount(count: Long): String {
        return when (count) {
            in 10_000..99_999 -> {
                java.lang.String.format(mContext.getString(R.string.Song_Times1), String.format("%.2f", count.toFloat() / 10000))
            }

            in 100_000..999_999 -> {
                java.lang.String.format(mContext.getString(R.string.Song_Times1), String.format("%.1f", count.toFloat() / 10000))
            }

            in 1_000_000..99_999_999 -> {
                // Integer division drops the fraction here, so 1,234,567 becomes 123.
                java.lang.String.format(mContext.getString(R.string.Song_Times1), count / 10000)
            }

            in 100_000_000..Long.MAX_VALUE -> {
                // For example, 250,000,000 gives "2.50" in the Song_Times2 template.
                java.lang.String.format(mContext.getString(R.string.Song_Times2), String.format("%.2f", count.toFloat() / 100000000))
            }

            else -> {
                // Values below 10,000, including zero and negatives, are shown as plain digits.
                count.toString()
            }
        }
    }

    /**
     * Decodes the bitmap at the target size and sets matching bounds, so the span takes exactly
     * width × height and sits on the text baseline.
     */
    private fun getImageSpan(res: Int, width: Int, height: Int): ImageSpan {
        val bitmap = BitmapUtils.decodeResourceByStream(resources, res, width, height)
        val drawable = BitmapDrawable(resources, bitmap)
        drawable.setBounds(0, 0, width, height)
        return ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE)
    }

    /**
     * Observers use this popup as their lifecycle owner and touch mViewBinding, so they are
     * registered only after initView in initPopupContent.
     */
    private fun initObserver() {
        mViewModel?.memberCardGiftInfoData?.observe(this) { memberCardGiftInfo ->
            maxInputLength = memberCardGiftInfo.contentMaxLength
            setGone(mViewBinding.flLoading)
            memberCardGiftInfo?.memberDurationCardList.let { list ->
                if (!list.isNullOrEmpty()) {
                    // Selecting position 0 and calling refreshMemberCared means a send without any
                    // tap still carries the first card's giftId and duration.
                    mAdapter.setList(list)
                    mAdapter.selectPos = 0
                    refreshMemberCared(list[0])
                }
            }
            memberCardGiftInfo?.blessings.let { list ->
                if (!list.isNullOrEmpty()) {
                    // The first greeting becomes the default and is written into the request
                    // through refreshGreeting.
                    greetingList.addAll(list)
                    refreshGreeting(greetingList[0])
                }
            }
        }
        // A false result only closes the loading dialog and leaves this dialog open for a retry.
        mViewModel?.senResultData?.observe(this) { isSuccess ->
            LoadingDialog.dismissDialog()
            if (isSuccess) {
                AppLog.logEvent("user", "gift", HashMap<String, String>().apply {
                    put("site", VipCardSendHistoryActivity.getSendGiftSite())
                    put("gift_id", "${curMemberDurationData?.giftId ?: ""}")
                    put("gift_count", "$amount")
                })
                //更新钱包金币数
                val totalAmount = (curMemberDurationData?.cost ?: 0) * amount
                // Local deduction matching the server charge. A card costing 30 sent twice
                // subtracts 60 from the cached balance, and the wallet observer then redraws the
                // balance label.
                AccountManager.updateWalletCoin(
                    AccountManager.currentUser?.uid, (AccountManager
                        .walletLiveData.value?.coinAmount ?: 0) - totalAmount
                )
                //发送礼物动画
                (mContext as? GiftAnimator)?.let {
                    // Plays only when the hosting context implements GiftAnimator. Missing users
                    // fall back to an empty User().
                    GiftAnimator.showGiftAnimation2(it,
                        AccountManager.currentUser ?: User(),
                        curUser ?: User(),
                        mViewModel?.sendRequest?.giftId ?: 0,
                        mViewModel?.sendRequest?.amount ?: 0,
                        mViewModel?.sendRequest?.groupId ?: "",
                        0,
                        false
                    )
                }
                dismiss()
            }
        }
        AccountManager.walletLiveData.observe(this) {
            updateCoinWallet()
        }

    }

    private fun initView() {
        mViewBinding.includeHeader.tvVipLabel.setGradientColor(
            Color.parseColor("#FFE9C2"),
            Color.parseColor("#E5A841"),
            0
        )
        mViewBinding.ivBack.setOnClickListener { dismiss() }
        // Opens the editor with the shown text and the current length limit. The result is trimmed
        // before it is stored.
        mViewBinding.tvGreeting.setOnClickListener {
            val curSpanData = mViewBinding.tvGreeting.text.toString()
            VipCardGreetingInputDialog.showDialog(
                mContext, curSpanData, maxInputLength
            ) { greeting ->
                refreshGreeting(greeting.trim())
            }
        }
        mViewBinding.ivRule.setOnClickListener {
            // Does nothing until card info has loaded and carries an openUrl.
            mViewModel?.memberCardGiftInfoData?.value?.openUrl?.let {
                WebViewLauncher.openUrl(mContext, it)
            }
        }

        mViewBinding.rvCard.run {
            layoutManager = LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false)
            adapter = mAdapter
            // The adapter compares each row with selectPos, so the full refresh is what moves the
            // highlight. refreshMemberCared then updates the request and the header.
            mAdapter.setOnItemClickListener { _, _, position ->
                mAdapter.selectPos = position
                mAdapter.notifyDataSetChanged()
                refreshMemberCared(mAdapter.data[position])
            }
        }

        mViewBinding.sendGiftRemain.setOnClickListener {
            // Passes the cached balance, or 0 when the wallet has not loaded, to the coin shop.
            GoldenCoinActivity.start(mContext, AccountManager.walletLiveData.value?.coinAmount ?: 0)
        }

        mViewBinding.sendGiftQuicklyNums.run {
            layoutManager = LinearLayoutManager(mContext)
            adapter = giftQuickSendAdapter
        }

        //显示隐藏发送数量对话框
        mViewBinding.sendGiftQuicklyLeft.setOnClickListener {
            // Toggles the count list together with the mask. The arrow icon shows the new state.
            if (mViewBinding.sendGiftQuicklyNumsFl.isVisible.not()) {
                mViewBinding.sendGiftQuicklyLeftMore.setImageResource(R.drawable.ic_gift_nums_expanded)
                setVisible(mViewBinding.sendGiftQuicklyNumsFl)
                setVisible(mViewBinding.viewMask)
            } else {
                mViewBinding.sendGiftQuicklyLeftMore.setImageResource(R.drawable.ic_gift_nums_collapsed)
                setGone(mViewBinding.sendGiftQuicklyNumsFl)
                setGone(mViewBinding.viewMask)
            }
        }
        // Tapping the mask collapses the count list the same way a second arrow tap does.
        mViewBinding.viewMask.setOnClickListener {
            mViewBinding.sendGiftQuicklyLeftMore.setImageResource(R.drawable.ic_gift_nums_collapsed)
            setGone(mViewBinding.sendGiftQuicklyNumsFl)
            setGone(mViewBinding.viewMask)
        }

        // Clearing also writes an empty string into memberCardContent.
        mViewBinding.tvClear.setOnClickListener { refreshGreeting("") }

        mViewBinding.includeHeader.tvRule.setOnClickListener {
            //跳转VIP会员页
            ActivityUtils.findFragmentActivity(mContext)?.let { it1 -> VipMemberActivity.start(it1) }
        }

        mViewBinding.tvChange.setOnClickListener {
            if (greetingList.isNotEmpty()) {
                // Picks any server greeting at random, possibly the one already shown.
                refreshGreeting(greetingList.random())
            }
        }

        // Count and receiver are committed to the shared request first, so both send paths see the
        // same values.
        mViewBinding.sendGiftQuicklyRight.setOnClickListener {
            mViewModel?.sendRequest?.amount = amount
            mViewModel?.sendRequest?.tUid = curUid
            // Standalone path. It rejects a blank receiver and the sender's own uid with a toast
            // before any balance check.
            if (giftViewModel == null) {
                if (mViewModel?.sendRequest?.tUid.orEmpty().isBlank()) {
                    ActivityUtils.findFragmentActivity(mContext)?.let { it1 ->
                        it1.toastMessageDefault(
                            App.getInstance().getString(R.string.vip_card_select_receiver)
                        )
                    }
                    return@setOnClickListener
                } else if (mViewModel?.sendRequest?.tUid == AccountManager.currentUser?.uid) {
                    ActivityUtils.findFragmentActivity(mContext)?.let { it1 ->
                        it1.toastMessageDefault(
                            App.getInstance().getString(R.string.vip_card_cannot_send_to_self)
                        )
                    }
                    return@setOnClickListener
                }
                val totalAmount = (curMemberDurationData?.cost ?: 0) * amount
                // An exact balance is enough. With cost 30 × 2 = 60, a balance of 60 sends, while
                // 59 opens the coin shop with refer.
                if ((AccountManager.walletLiveData.value?.coinAmount
                        ?: 0) >= totalAmount
                ) {
                    ActivityUtils.findFragmentActivity(mContext)?.let { activity ->
                        LoadingDialog.showSafely(activity, cancelable = false)
                    }
                    // The loading dialog is closed by the senResultData observer, which therefore
                    // must already be registered.
                    mViewModel?.sendVipCardGift()
                } else {
                    ActivityUtils.findFragmentActivity(mContext)?.let {
                        GoldenCoinActivity.start(
                            it,
                            AccountManager.walletLiveData.value?.coinAmount ?: 0,
                            refer
                        )
                    }
                }
            } else {
                // Delegated path. With no selected card or no request there is nothing to send, so
                // the click is ignored.
                val memberDurationCard = curMemberDurationData ?: return@setOnClickListener
                val sendRequest = mViewModel?.sendRequest ?: return@setOnClickListener
                val currentGiftItem = giftViewModel.getCurrentGiftItem()
                currentGiftItem?.giftId = memberDurationCard.giftId
                currentGiftItem?.toUid = mViewModel?.sendRequest?.tUid
                currentGiftItem?.giftItem?.giftId = memberDurationCard.giftId
                currentGiftItem?.giftItem?.realGiftId = memberDurationCard.giftId
                currentGiftItem?.giftCount = mViewModel?.sendRequest?.amount
                // A fresh group id per send, copied into the request below so the gift item and
                // the request share it.
                currentGiftItem?.groupId = UUID.randomUUID().toString()
                currentGiftItem?.isVipCardGift = true

                sendRequest.groupId = currentGiftItem?.groupId ?: ""
                // Only the callback passed here closes the dialog on this path, and the
                // senResultData observer is not involved.
                giftViewModel.realSendVipPaidGift(
                    currentGiftItem, sendRequest, memberDurationCard
                ) { dismiss() }
            }
        }

        mViewBinding.sendGiftTxt.setOnClickListener {
            //房间里送的时候才显示
            if (users.isNullOrEmpty().not()) {
                context?.let {
                    val popupWindow = LiveRoomGiftUsersPopupWindow(users, it)
                    XPopup.Builder(it)
                        .j(false)
                        .k(false)
                        .r(object : XPopupCallback {
                            override fun onCreated(popupView: BasePopupView?) {
                            }

                            override fun beforeShow(popupView: BasePopupView?) {
                            }

                            override fun onKeyboardStateChanged(popupView: BasePopupView?, height: Int) {
                            }

                            // The mask is hidden in onDismiss and shown in onShow, so it tracks the picker
                            // popup.
                            override fun onDismiss(popupView: BasePopupView?) {
                                setGone(mViewBinding.viewMask)
                            }

                            override fun onBackPressed(popupView: BasePopupView?): Boolean {
                                return false
                            }

                            override fun beforeDismiss(popupView: BasePopupView?) {
                            }

                            override fun onDrag(
                                popupView: BasePopupView?, value: Int, percent: Float, upOrLeft: Boolean
                            ) {
                            }

                            override fun onShow(popupView: BasePopupView?) {
                                setVisible(mViewBinding.viewMask)
                            }

                            override fun onClickOutside(popupView: BasePopupView?) {
                            }
                        }).b(400).l(true).asCustom(popupWindow).show()

                    // Marks the current receiver in the picker after the popup is shown.
                    popupWindow.setSelectUid(curUid ?: "")
                    popupWindow.setOnUserSelectListener(
                        object : LiveRoomGiftUsersPopupWindow.OnUserSelectListener {
                            // Updates the header and the pending receiver. sendRequest.tUid is set
                            // only on the next send click.
                            override fun onUserSelected(user: User) {
                                curUid = user.uid
                                curUser = user
                                mViewBinding.ivAvatar.loadStaticImageWithDefaults(user.avatarUrl)
                                mViewBinding.tvNickname.text = user.screenName
                            }
                        })
                }
            }
        }
        // Runs after the listeners are set, so the header reflects refer and the initial receiver.
        // The balance label is drawn once before the wallet observer starts.
        refreshGiftUser()
        updateCoinWallet()
    }

    private fun refreshGiftUser() {
        // Live audio, video and radio rooms show the receiver header only to the room owner. game
        // and live_room always show it, and any other refer hides it.
        if (refer == "live_audio"
            || refer == "live_video"
            || refer == "live_radio"
        ) {
            if (giftViewModel?.ownerUidByRefer == AccountManager.getCurrentUidOrFallback()) {
                setVisible(mViewBinding.llHeader)
                setVisible(mViewBinding.sendGiftTxt)
            } else {
                setGone(mViewBinding.llHeader)
                setGone(mViewBinding.sendGiftTxt)
            }
        } else if (refer == "game"
            || refer == "live_room"
        ) {
            setVisible(mViewBinding.llHeader)
            setVisible(mViewBinding.sendGiftTxt)
        } else {
            setGone(mViewBinding.llHeader)
            setGone(mViewBinding.sendGiftTxt)
        }

        // A given currentUser wins and keeps the visibility chosen above. Otherwise the first
        // listed user is preselected.
        if (currentUser != null) {
            curUid = currentUser.uid
            curUser = currentUser
            mViewBinding.ivAvatar.loadStaticImageWithDefaults(currentUser.avatarUrl)
            mViewBinding.tvNickname.text = currentUser.screenName
        } else {
            //点名礼物默认第一个
            if (users.isNullOrEmpty().not()) {
                curUid = users?.get(0)?.uid ?: ""
                curUser = users?.get(0)
                mViewBinding.ivAvatar.loadStaticImageWithDefaults(users?.get(0)?.avatarUrl)
                mViewBinding.tvNickname.text = users?.get(0)?.screenName
            } else {
                // With neither a receiver nor a list there is nobody to show or pick, so the
                // header is hidden whatever refer said.
                setGone(mViewBinding.llHeader)
                setGone(mViewBinding.sendGiftTxt)
            }
        }
    }


    /**
     * Keeps four places in step: the clear button, the request content, the card preview label and
     * the length counter. For example, "Hi" with a limit of 35 shows "2/35".
     */
    private fun refreshGreeting(greeting: String) {
        mViewBinding.tvClear.setVisibleOrGone(TextUtils.isEmpty(greeting).not())
        mViewModel?.sendRequest?.memberCardContent = greeting
        curGreeting = greeting
        mViewBinding.includeHeader.tvVipLabel1.text = curGreeting
        mViewBinding.tvGreeting.text = curGreeting
        mViewBinding.tvLength.text = "${curGreeting.length}/$maxInputLength"
    }

    /**
     * Stores the card for pricing and copies its giftId and duration into the request, so a send
     * uses the last selected card.
     */
    private fun refreshMemberCared(memberInfo: MemberDurationCard) {
        this.curMemberDurationData = memberInfo
        mViewModel?.sendRequest?.giftId = memberInfo.giftId
        mViewModel?.sendRequest?.duration = memberInfo.duration
        mViewBinding.includeHeader.tvVipLabel.text = memberInfo.cardName
    }

    /**
     * Horizontal card list. The selection lives only in selectPos, and callers must refresh rows
     * after changing it.
     */
    class VipCardAdapter : BaseQuickAdapter<MemberDurationCard, BaseViewHolder>(R.layout.item_vip_card) {

        var selectPos = 0

        override fun convert(holder: BaseViewHolder, item: MemberDurationCard) {
            holder.setText(R.id.tv_content, item.displayName)
            holder.setText(R.id.tv_buy, "x${item.cost}")

            val rootLayout = holder.getView<ConstraintLayout>(R.id.fl_root)
            val tvContent = holder.getView<TextView>(R.id.tv_content)
            val tvBuy = holder.getView<TextView>(R.id.tv_buy)
            // The selected row gets the highlighted background and dark text, and every other row
            // gets the unselected style.
            if (holder.layoutPosition == selectPos) {
                rootLayout.setBackgroundResource(R.drawable.bg_vip_card_selected)
                tvContent.setTextColor(context.getColor(com.mbridge.msdk.R.color.black))
                tvBuy.setTextColor(context.getColor(R.color.color_77))
            } else {
                rootLayout.setBackgroundResource(R.drawable.bg_vip_card_unselected)
                tvContent.setTextColor(context.getColor(com.mbridge.msdk.R.color.white))
                tvBuy.setTextColor(context.getColor(R.color.common_text255_20))
            }
        }
    }


    /**
     * Builds the label "<balance text>: <coin icon> <formatted count> " from the cached wallet. A
     * missing wallet shows 0.
     */
    private fun updateCoinWallet() {
        val spannableStringBuilder = SpannableStringBuilder()
        val coinCount = AccountManager.walletLiveData.value?.coinAmount ?: 0
        //剩余数
        var text = resources.getString(R.string.KTV_Goldbalance)
        spannableStringBuilder.append(text)
        spannableStringBuilder.append(":")
        spannableStringBuilder.append(" ")
        context?.let {
            // The coin icon is a square, with both sides set to
            // AppResourceCache.getDimenSecondary(), attached as an ImageSpan to the appended text
            // "img".
            spannableStringBuilder.appendWithSpan(
                "img",
                getImageSpan(
                    R.drawable.ic_gold_coin,
                    AppResourceCache.getDimenSecondary().toInt(),
                    AppResourceCache.getDimenSecondary().toInt()
                )
            )
        }
        spannableStringBuilder.append(" ")
        spannableStringBuilder.append(getFormatGiftCount(coinCount))
        spannableStringBuilder.append(" ")
        mViewBinding.sendGiftRemain.text = spannableStringBuilder
    }

    /**
     * mViewBinding is lateinit and is bound here from the container's first child. Code that reads
     * it must run only after this.
     */
    override fun addInnerContent() {
        super.addInnerContent()
        val view = DialogVipGiftCardBinding.bind(bottomPopupContainer.getChildAt(0))
        mViewBinding = view
    }

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_vip_gift_card
    }

    override fun initPopupContent() {
        super.initPopupContent()
        AppLog.logEvent("popup", "pop", HashMap<String, String>().apply {
            put("popup_name", "vip_gift_card_buy")
        })
        //获取会员卡配置相关信息
        mViewModel?.getMemberCardGiftInfo()
        // initView comes before initObserver, so the listeners and the receiver header are in
        // place before any loaded data arrives.
        initView()
        initObserver()
    }


    /**
     * Clearing the store releases MemberCardGiftViewModel when the popup closes.
     */
    override fun onDismiss() {
        super.onDismiss()
        mViewModelStore.clear()
    }


    /**
     * Handles a pick from the count list. The list always collapses, and the mask stays while the
     * custom keyboard is open.
     */
    override fun onGiftQuickItemClick(
        item: Triple<String, Boolean, Int>,
        isLastPos: Boolean
    ) {
        setGone(mViewBinding.sendGiftQuicklyNumsFl)
        mViewBinding.sendGiftQuicklyLeftMore.setImageResource(R.drawable.ic_gift_nums_collapsed)

        // Only the last row with the input label opens the numeric keyboard. The fixed text is the
        // fallback when context is null.
        if (isLastPos && item.first == (context?.getString(R.string.gift_count_input) ?: "入力する")) {
            // The typed number becomes the send count and the button label, and the mask is hidden
            // only once input finishes.
            val keyboard = KaraNumberInputKeyboard(mContext) { amountInputStr ->
                setGone(mViewBinding.viewMask)
                mViewBinding.sendGiftQuicklyLeftContent.text = amountInputStr.toString()
                amount = amountInputStr
            }
            XPopup.Builder(mContext)
                .k(true)
                .b(ViewGroup.LayoutParams.MATCH_PARENT)
                .j(false)
                .g(false)
                .h(false)
                .e(true)
                .o(true)
                .asCustom(keyboard).show()
        } else {
            setGone(mViewBinding.viewMask)
            // The adapter's selectText must be numeric here, since toInt() turns it into the send
            // count.
            amount = giftQuickSendAdapter.selectText.toInt()
            mViewBinding.sendGiftQuicklyLeftContent.text = giftQuickSendAdapter.selectText
        }
    }
}

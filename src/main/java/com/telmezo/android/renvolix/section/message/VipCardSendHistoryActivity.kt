/*
 * Shows the details of one VIP member-card gift transaction, picked by a transaction id from the
 * launching Intent, and offers one follow-up action. onCreate reads the id, asks
 * MemberCardGiftViewModel to load the detail, wires the views, adds the gift-effect fragment and
 * then observes the result. refreshUI and the button listener both compare the card's sender uid
 * with the current account. A match means send another card; otherwise it means return a gift.
 * refreshUI also records that choice in a companion field, and gift animations from GiftAnimator
 * are forwarded to GiftEffectViewModel.
 */
package com.telmezo.android.renvolix.section.message

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.gift.GiftEffectFragment
import com.telmezo.android.renvolix.common.gift.GiftEffectViewModel
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.GiftExtra
import com.telmezo.android.renvolix.data.bean.GiftRankInfo
import com.telmezo.android.renvolix.data.bean.SendPaidGiftRequest
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityVipCardSendHistoryBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.liveroom.VipCardSendDialog
import com.telmezo.android.renvolix.liveroom.data.MemberCardDetail
import com.telmezo.android.renvolix.liveroom.viewmodels.MemberCardGiftViewModel
import com.telmezo.android.renvolix.media.GlobalPlayer
import com.telmezo.android.renvolix.section.playback.view.GiftAnimator
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.setColoredHtml
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup
import effect.EffectGift
import gifteffect.UserInfoMapper
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class VipCardSendHistoryActivity : KaraActivity<ActivityVipCardSendHistoryBinding>(),
    GiftAnimator {

    private var giftDialogFragment: LiveRoomGiftFragment? = null
    /**
     * Empty when the Intent carries no "tx_id" extra; the empty id is still passed to the view
     * model.
     */
    private var txId: String = ""

    private val mViewModel: MemberCardGiftViewModel by viewModels()
    private val giftViewModel: GiftEffectViewModel by viewModels()

    companion object {

        // Puts the id under "tx_id", the key onCreate reads back, so the two must stay in step.
        fun start(context: Context, txId: String) {
            context.startActivity(Intent(context, VipCardSendHistoryActivity::class.java).apply {
                putExtra("tx_id", txId)
            })
        }

        const val SITE_GIFT_SEND_AGAIN = "gift_send_again"
        const val SITE_GIFT_RETURN = "gift_return"

        // Held in the companion object, so every instance of this activity shares one value. The
        // last refreshUI call sets it, and any instance's onDestroy clears it.
        private var sendGiftSite = ""

        // Returns "" before a detail has been shown or after onDestroy; otherwise one of the two
        // SITE constants.
        fun getSendGiftSite(): String {
            return sendGiftSite
        }
    }

    /**
     * Reads the value as epoch milliseconds in the device's default time zone and prints
     * zero-padded year, month and day joined by dots.
     */
    private fun formatTime(timeStamp: Long): String {
        val formatter = SimpleDateFormat("yyyy.MM.dd", Locale.getDefault())
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = timeStamp
        return formatter.format(calendar.time)
    }

    /**
     * Not added to the back stack, so Back finishes the activity instead of removing this
     * fragment.
     */
    private fun initGiftEffectFragment() {
        addFragment(
            GiftEffectFragment.newInstance("vip_gift_card_detail"),
            R.id.giftEffectFragmentFrame,
            addToBack = false
        )
    }

    private fun initObserver() {
        // The content group is made visible on each emission, just before its fields are filled.
        mViewModel.memberCardGiftSendData.observe(this) { cardDetail ->
            mViewBinding.groupContainer.setVisible()
            refreshUI(cardDetail)
        }
    }

    private fun initView() {
        mViewBinding.tvVipLabel.setGradientColor(
            Color.parseColor("#FFE9C2"),
            Color.parseColor("#E5A841"),
            0
        )

        mViewBinding.ivBack.setOnClickListener {
            finish()
        }

        mViewBinding.btnSend.setOnClickListener {
            // Before the detail loads, data is null and so is data?.sender?.uid. The first branch
            // then runs only if the current uid is also null; otherwise showGiftFragment(null)
            // returns without showing anything.
            val data = mViewModel.memberCardGiftSendData.value
            // A new random groupId is made on every click.
            val request = SendPaidGiftRequest(
                groupId = UUID.randomUUID().toString(),
                refer = "vip_gift_card_detail",
                amount = 0,
                tUid = ""
            )
            // This is the same sender check refreshUI uses, so the button's label matches the
            // action taken here.
            if (data?.sender?.uid == AccountManager.instance.getCurrentUidOrFallback()) {
                // 再次送出

                val param: HashMap<String, String> = HashMap()
                param["btn_name"] = "send_gift_again"
                AppLog.logEvent(
                    "gift",
                    "gift_card_info_page_click",
                    param
                )

                // Sending again targets the card's original receiver.
                VipCardSendDialog.show(
                    this, currentUser = data?.receiver, sendRequest = request, refer = "vip_gift_card_detail"
                )
            } else {
                // 赠送礼物

                val param: HashMap<String, String> = HashMap()
                param["btn_name"] = "return_gift"
                AppLog.logEvent(
                    "gift",
                    "gift_card_info_page_click",
                    param
                )

                // A return gift goes back to the card's sender.
                showGiftFragment(data?.sender?.uid)

            }
        }
    }

    private fun refreshUI(cardDetail: MemberCardDetail) {
        // 送给用户名
        mViewBinding.tvToNickname.setColoredHtml(
            String.format(
                getString(R.string.VIP_Gift_ToUser),
                cardDetail.receiver.screenName
            ), getColor(R.color.v3_text_link)
        )
        // 通过xxx名
        mViewBinding.tvFromNickname.setColoredHtml(
            String.format(
                getString(R.string.VIP_Gift_FromUser),
                cardDetail.sender.screenName
            ), getColor(R.color.v3_text_link)
        )
        // 卡片sub label
        mViewBinding.tvVipLabel1.text = cardDetail.memberCardContent
        // 卡片label
        mViewBinding.tvVipLabel.text = cardDetail.cardName
        // 花费label & 赠送月数
        mViewBinding.tvLabel.text =
            String.format(getString(R.string.VIP_Gift_DurationPlus_Details), cardDetail.amount, cardDetail.month)
        // 日期
        mViewBinding.tvDate.text = formatTime(cardDetail.txDate)


        // The label set here and sendGiftSite below are both chosen by this single comparison.
        if (cardDetail.sender.uid == AccountManager.instance.getCurrentUidOrFallback()) {
            // 如果是自己赠送的，则显示“再次赠送”按钮
            mViewBinding.btnSend.text = getString(R.string.member_card_send_action)
            sendGiftSite = SITE_GIFT_SEND_AGAIN
        } else {
            // 所以别人赠送给自己的都显示“回赠”按钮
            mViewBinding.btnSend.text = getString(R.string.member_card_return_action)
            sendGiftSite = SITE_GIFT_RETURN
        }
    }

    private fun showGiftFragment(toUid: String?) {
        // A null uid leaves no receiver, so no dialog is shown.
        toUid?: return
        // Each call builds a fresh fragment and replaces the stored reference.
        giftDialogFragment = LiveRoomGiftFragment.newInstance(
            source = "vip_gift_card_detail",
            toUsers = listOf(User(uid = toUid)),
            defaultReceiverUid = toUid
        )
        giftDialogFragment?.show(supportFragmentManager, "LiveRoomGiftFragment")
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppLog.logLabelEvent("page", "page_show")
        txId = intent.getStringExtra("tx_id") ?: ""
        // The load is requested before the observer is attached in initObserver. LiveData hands
        // its latest value to an observer when it becomes active, so a result that arrives first
        // is not lost.
        mViewModel.getMemberCardSendDetile(txId)
        initView()
        initGiftEffectFragment()
        initObserver()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the shared site so getSendGiftSite returns "" once this screen is gone.
        sendGiftSite = ""
    }

    /**
     * Every gift is queued in the slot display. Gifts that GiftManager marks as effect gifts also
     * play a full effect.
     */
    override fun showGiftAnimation(
        fromUser: User,
        toUser: User,
        giftId: Long,
        count: Int,
        groupId: String,
        accDays: Int,
        quickSend: Boolean,
        rankInfo: GiftRankInfo?,
        giftExtra: GiftExtra?
    ) {
        giftViewModel.run {
            showSlotGift(
                LiveRoomGiftGroup.GiftShowBean(
                    fromUser = UserInfoMapper.toUserInfo(fromUser),
                    toUser = UserInfoMapper.toUserInfo(toUser),
                    giftId = giftId,
                    giftCount = count,
                    groupId = groupId,
                    accDays = accDays,
                    quickSend = quickSend,
                    rankInfo = if (GlobalPlayer.getInstance().mv?.isVideoBook() == true) {
                        // 视频书不显示礼物排名
                        null
                    } else {
                        rankInfo
                    }
                )
            )

            if (GiftManager.instance.isEffectGift(giftId)) {

                // Falls back to -1L when giftConfig is null or has no video for this gift.
                val videoId =
                    ConfigManager.xConfig.giftConfig?.getVideoIdByGiftId(giftId) ?: -1L
                // The URL argument is null when giftExtra or its aigcUrl is null.
                showEffectGift(EffectGift(videoId, giftId, fromUser, toUser, giftExtra?.aigcUrl?.getFirstValidUrl()))
            }
        }
    }

    override fun bindingView(): ActivityVipCardSendHistoryBinding {
        return ActivityVipCardSendHistoryBinding.inflate(layoutInflater)
    }
}

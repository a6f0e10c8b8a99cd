/*
 * Shows a gift ranking screen as one web page inside a ViewPager2, with a gift-effect overlay
 * fragment driven by GiftEffectViewModel. The companion start method puts ID, REFER and EXTRA into
 * the intent. onCreate reads those keys from the intent on a fresh launch, or from the saved
 * bundle after recreation, and onSaveInstanceState writes the same three keys back.
 * showGiftAnimation passes each received gift to the view model as a slot banner and, for effect
 * gifts, also as a video effect. showGiftFragment opens a gift-sending dialog and reports a
 * successful send through the stored callback.
 */
package com.telmezo.android.renvolix.section.discover.recommend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.viewpager2.widget.ViewPager2
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.baseview.KaraActivity
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftEffectFragment
import com.telmezo.android.renvolix.common.gift.GiftEffectViewModel
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.data.bean.GiftExtra
import com.telmezo.android.renvolix.data.bean.GiftRankInfo
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.databinding.ActivityGiftRankBinding
import com.telmezo.android.renvolix.liveroom.LiveRoomGiftFragment
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.section.playback.view.GiftAnimator
import com.telmezo.android.renvolix.section.webview.BrowserFragment
import com.telmezo.android.renvolix.section.webview.FeatureSwitch
import com.telmezo.android.renvolix.section.webview.buildWebUrl
import com.telmezo.android.renvolix.utils.addFragment
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup
import effect.EffectGift
import gifteffect.UserInfoMapper

class GiftRankActivity : KaraActivity<ActivityGiftRankBinding>(), GiftAnimator {

    companion object {
        fun start(
            ctx: Context,
            id: String,
            refer: String? = null,
            extra: HashMap<String, String>? = null
        ) {
            // When the feature switch "GiftRankActivity_start" is off, this returns without
            // starting anything, and the caller gets no signal.
            if (!FeatureSwitch.isEnabled("GiftRankActivity_start")) {
                return
            }
            val i = Intent(ctx, GiftRankActivity::class.java)
            // A context that is not an Activity has no task to start into, so
            // FLAG_ACTIVITY_NEW_TASK is required.
            if (ctx !is Activity) {
                i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            }
            i.putExtra("ID", id)
            i.putExtra("REFER", refer)
            i.putExtra("EXTRA", extra)
            ctx.startActivity(i)
        }
    }

    /**
     * These three fields hold the launch arguments under the keys "REFER", "EXTRA" and "ID". They
     * are restored in onCreate and saved in onSaveInstanceState.
     */
    private var refer: String? = null
    private var extra: HashMap<String, String>? = null
    private var id: String? = null

    /**
     * The adapter receives this same list object.
     */
    private var fragments: MutableList<Fragment> = mutableListOf()

    private var pagerAdapter: GiftRankPagerAdapter? = null

    private var isGiftInit: Boolean = false
    /**
     * showGiftFragment replaces this on every call, so only the most recent caller is told about a
     * successful send, with the value 1.
     */
    private var sendGiftResultCallback: ((Int) -> Unit)? = null

    private var giftDialogFragment: LiveRoomGiftFragment? = null

    override fun isAttachMiniPlayer(): Boolean {
        return true
    }

    override fun getPathId(): String {
        return "mv_gift"
    }

    override fun getStatusBarView(): View = mViewBinding.statusBarView

    override fun bindingView(): ActivityGiftRankBinding {
        return ActivityGiftRankBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null bundle means a fresh launch, so the arguments come from the intent rather than
        // from saved state.
        if (savedInstanceState == null) {
            refer = intent.getStringExtra("REFER")
            extra = intent.getSerializableExtra("EXTRA") as? HashMap<String, String>
            id = intent.getStringExtra("ID")
        } else {
            refer = savedInstanceState.getString("REFER")
            extra = savedInstanceState.getSerializable("EXTRA") as? HashMap<String, String>
            id = savedInstanceState.getString("ID")
        }
        // initData uses the id restored just above. initGiftEffectFragment touches the view model,
        // which creates it on first access.
        initView()
        initData()
        initGiftEffectFragment()
    }

    private fun initData() {
        val api = "https://api.app.example/webkara/page/cli@rank_list@dist@receive?screen_id=rank_list_receive"
        // The page URL is buildWebUrl(api) with "&t_uid=" and the id appended. A null id appears
        // in the URL as the text null.
        fragments.add(BrowserFragment.newInstance(buildWebUrl(api) + "&t_uid=$id", true).apply {
            localPathId = "rank_list_receive"
            localPathParent = "com.telmezo.android.renvolix.section.discover.recommend.GiftRankActivity"
        })
        // The adapter pages over fragments, which holds only the one BrowserFragment added above.
        pagerAdapter = GiftRankPagerAdapter(this, fragments)
        mViewBinding.giftRankVp.adapter = pagerAdapter
        mViewBinding.giftRankVp.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Position 0 is the receive-rank page, so selecting it logs the
                // enter_gift_rank_receive event.
                if (position == 0) {
                    UmengLogger.logEvent("profile", "enter_gift_rank_receive")
                }
            }
        })
    }


    private fun initGiftEffectFragment() {
        // The call stops here whenever isGiftInit is true.
        if (isGiftInit) return
        // The overlay is added into R.id.container. The view model's slotGiftPosition is then set
        // to 0.4f.
        addFragment(GiftEffectFragment.newInstance("rcv_rank"), R.id.container, false)
        giftViewModel.slotGiftPosition.value = 0.4f
    }

    override fun onDestroy() {
        // Queued gifts are cleared first. A visible dialog is dismissed with state loss allowed,
        // because the activity may already have saved its state.
        giftViewModel.clearGifts()
        giftDialogFragment?.run {
            if (isVisible) {
                dismissAllowingStateLoss()
            }
        }
        giftDialogFragment = null
        super.onDestroy()
    }

    private fun initView() {
        mViewBinding.btnBack.setOnClickListener {
            finish()
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putString("REFER", refer)
        outState.putSerializable("EXTRA", extra)
        outState.putString("ID", id)
        super.onSaveInstanceState(outState)
    }


    /**
     * viewModels() scopes the view model to this activity and creates it lazily on first access.
     */
    private val giftViewModel: GiftEffectViewModel by viewModels()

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
        // slot
        giftViewModel.showSlotGift(
            LiveRoomGiftGroup.GiftShowBean(
                fromUser = UserInfoMapper.toUserInfo(fromUser),
                toUser = UserInfoMapper.toUserInfo(toUser),
                giftId = giftId,
                giftCount = count,
                groupId = groupId,
                accDays = accDays,
                quickSend = quickSend,
                rankInfo = rankInfo
            )
        )

        // effect
        if (GiftManager.instance.isEffectGift(giftId)) {
            // The effect video id comes from the client gift config. It falls back to -1L when the
            // config or the mapping is missing.
            val videoId = ClientConfigManager.xConfig.giftConfig?.getVideoIdByGiftId(giftId) ?: -1L
            // The last argument is the first valid AIGC URL from giftExtra, or null when there is
            // none.
            giftViewModel.showEffectGift(
                EffectGift(
                    videoId, giftId, fromUser, toUser,
                    giftExtra?.aigcUrl?.firstValidUrl
                )
            )
        }
    }

    /**
     * A null or empty toUid falls back to the page's id, or to "" if that is also null. For
     * example, with toUid "" and id "42", the dialog targets user "42".
     */
    fun showGiftFragment(toUid: String?, callback: ((Int) -> Unit)?) {
        sendGiftResultCallback = callback
        val uid = if (toUid.isNullOrEmpty()) {
            this@GiftRankActivity.id ?: ""
        } else {
            toUid
        }
        giftDialogFragment = LiveRoomGiftFragment.newInstance(
            "rcv_rank",
            listOf(
                User(
                    uid
                )
            ),
            uid,
            defaultGiftId = 0,
            onSendSuccess = {
                sendGiftResultCallback?.invoke(1)
            }
        )
        // The dialog is shown under the tag "LiveRoomGiftFragment".
        giftDialogFragment?.show(supportFragmentManager, "LiveRoomGiftFragment")
    }

    /**
     * Checks run in order. A logged-out user is sent to login with action and trigger set to
     * "gift". The flow then stops when isDifferentUid is false for the page id, and it shows a
     * toast and stops when the account is being deleted or has been deleted.
     */
    private fun startGift(
        giftId: Long? = null,
        childGiftId: Long? = null,
        toUid: String? = null,
        giftTab: String? = null
    ) {
        val accountManager = AccountManager.instance
        if (!accountManager.isLoggedIn) {
            val extra = hashMapOf<String, String>()
            extra["action"] = "gift"
            extra["trigger"] = "gift"
            LoginActivity.start(
                this,
                "playback",
                extra,
                null,
                null,
                false
            )
            return
        }
        val t_uid = id
        if (!accountManager.isDifferentUid(t_uid)) {
            return
        }
        val currentUser = accountManager.currentUser
        if (currentUser?.isLogOffing() == true) {
            toastResourceDefault(R.string.cant_gift_cancel_in)
            return
        }
        if (currentUser?.isLogOff() == true) {
            toastResourceDefault(R.string.cant_gift_cancel_already)
            return
        }
        val extra = hashMapOf<String, String>()
        extra["send_from"] = "playback"
        // A null childGiftId counts as 0, so only positive ids are added to extra.
        if ((childGiftId ?: 0L) > 0L) {
            extra["child_gift_id"] = childGiftId.toString()
        }

        val uid = this@GiftRankActivity.id ?: ""
        val users = listOf(
            User(
                uid
            )
        )
        // When no giftId is given, the dialog opens on gift 1000.
        val defaultGiftId: Long = giftId ?: 1_000
        // This copies extra so that gift_tab is added only to the map passed to the dialog.
        val e = HashMap(extra)
        if (!giftTab.isNullOrEmpty()) {
            e["gift_tab"] = giftTab
        }
        // A successful send reports 1 through sendGiftResultCallback, as in showGiftFragment.
        LiveRoomGiftFragment.newInstance(
            "rcv_rank",
            users,
            id,
            defaultGiftId = defaultGiftId,
            extra = e,
            onSendSuccess = {
                sendGiftResultCallback?.invoke(1)
            }
        )
        giftDialogFragment?.show(supportFragmentManager, "LiveRoomGiftFragment")

    }
}

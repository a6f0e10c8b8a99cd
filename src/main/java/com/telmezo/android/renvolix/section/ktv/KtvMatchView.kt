/*
 * Shows a six-seat match panel for a live room: a top bar whose content depends on the match state
 * and the viewer's role, and six seat views fed either by room mic data or by match players. The
 * host calls setUpContext first to hand over the model and scope, which wires each seat's click
 * callback and applies small-screen sizing. initUsers, setState and updatePlayers then push data,
 * and each rebuilds the top bar only when the stored state changes. Manager choosers open a popup
 * that writes the picked option back through the model's match session, and the labels are read
 * back from that session's live data.
 */
package com.telmezo.android.renvolix.section.ktv

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.PopupWindow
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.AppResourceCache
import functional.QuadFunction
import com.telmezo.android.renvolix.utils.urlEncode
import com.telmezo.android.renvolix.data.bean.match.LiveMGMatchPlayer
import com.telmezo.android.renvolix.databinding.KtvMatchLayoutBinding
import com.telmezo.android.renvolix.databinding.PopKtvMatchChooseLayoutBinding
import com.telmezo.android.renvolix.liveroom.data.RoomChatMic
import com.telmezo.android.renvolix.liveroom.data.RoomChatMicImage
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.isCodeOne
import com.telmezo.android.renvolix.utils.isCodeZero
import com.telmezo.android.renvolix.utils.isValueZero
import com.telmezo.android.renvolix.utils.setConstraintMargins
import com.telmezo.android.renvolix.utils.setFrameMargins
import com.telmezo.android.renvolix.utils.setLayoutSize
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

class KtvMatchView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : FrameLayout(context, attrs, defStyleAttr) {
    private val mViewBinding = KtvMatchLayoutBinding.inflate(LayoutInflater.from(this.context), this, true)

    /**
     * Any index outside 0..5, negatives included, falls back to match5, so a bad index redraws the
     * last seat instead of throwing.
     */
    private fun getUserView(index: Int): KtvMatchUserView {
        return when (index) {
            0 -> mViewBinding.match0
            1 -> mViewBinding.match1
            2 -> mViewBinding.match2
            3 -> mViewBinding.match3
            4 -> mViewBinding.match4
            5 -> mViewBinding.match5
            else -> mViewBinding.match5
        }
    }

    /**
     * Starts null, so the first initUsers or setState call always differs from it and builds the
     * top bar.
     */
    private var mState: Int? = null
    var model: LiveRoomViewModel? = null
    /**
     * Holds the mic list from the latest initUsers; updateBigImage and updateMicDynamicStyle
     * search it, and updatePlayers leaves it unchanged.
     */
    private var list: List<RoomChatMic>? = ArrayList()
    var lifeScope: CoroutineScope? = null

    /**
     * Runs each time a manager's top bar is built in the prepare state; setOnClickListener
     * replaces the old listeners, so repeated calls do not stack them. The "play with other" pair
     * opens the open/closed chooser, and the mode pair opens the online/offline chooser.
     */
    private fun matchPrepareForOwner() {
        setMatchPlayWithOther()
        mViewBinding.ktvMatchInfo.setOnClickListener {
            WebViewLauncher.openUrl(context, ktvMatchDescUrl)
        }
        mViewBinding.ktvMatchOuterIv.setOnClickListener {
            showChooseView(KTV_MATCH_ING)
        }
        mViewBinding.ktvMatchOuter.setOnClickListener {
            showChooseView(KTV_MATCH_ING)
        }
        mViewBinding.ktvMatchIngModeIv.setOnClickListener {
            showChooseView(KTV_MATCH_PREPARE)
        }
        mViewBinding.ktvMatchIngMode.setOnClickListener {
            showChooseView(KTV_MATCH_PREPARE)
        }
    }

    /**
     * In the prepare state (mState.isCodeZero()) the chooser bar for managers or the read-only bar
     * for others is shown. In every other state both bars are hidden and only a state image is
     * shown: one image when isCodeOne() holds, and a second for any other state, such as
     * KTV_MATCH_SUCCESS.
     */
    private fun setMatchTopView() {
        if (mState.isCodeZero()) {
            if (model?.isManager() == true) {
                mViewBinding.ktvMatchOwner.setVisibleOrGone(true)
                mViewBinding.ktvMatchGeneral.setVisibleOrGone(false)
                matchPrepareForOwner()
            } else {
                mViewBinding.ktvMatchOwner.setVisibleOrGone(false)
                mViewBinding.ktvMatchGeneral.setVisibleOrGone(true)
            }
            // Runs for managers and non-managers alike, because setMatchOption itself picks which
            // label to fill.
            setMatchOption()
            mViewBinding.ktvMatchState.setVisibleOrGone(false)
            mViewBinding.ktvMatchIngSplit.setVisibleOrGone(true)
        } else {
            mViewBinding.ktvMatchOwner.setVisibleOrGone(false)
            mViewBinding.ktvMatchGeneral.setVisibleOrGone(false)
            mViewBinding.ktvMatchState.setVisibleOrGone(true)
            mViewBinding.ktvMatchIngSplit.setVisibleOrGone(false)
            if (mState.isCodeOne()) {
                mViewBinding.ktvMatchState.setImageResource(R.drawable.ic_state_other_match)
            } else {
                mViewBinding.ktvMatchState.setImageResource(R.drawable.ic_state_matching)
            }
        }
    }


    /**
     * The type picks which arrow turns on, which texts and actions the popup offers, and which
     * view it anchors to. Any open popup is dismissed first, so only one exists at a time.
     */
    private fun showChooseView(type: Int) {
        if (type == KTV_MATCH_ING) {
            mViewBinding.ktvMatchOuterIv.setImageResource(R.drawable.ic_on)
        } else {
            mViewBinding.ktvMatchIngModeIv.setImageResource(R.drawable.ic_on)
        }
        popWindow?.dismiss()
        popWindow = PopupWindow(context).apply {
            // A background plus isFocusable lets a tap outside or the back key close the popup,
            // and the dismiss listener then resets both arrows to off.
            setBackgroundDrawable(ColorDrawable(0))
            setOnDismissListener {
                mViewBinding.ktvMatchOuterIv.setImageResource(R.drawable.ic_off)
                mViewBinding.ktvMatchIngModeIv.setImageResource(R.drawable.ic_off)
            }
            height = WRAP_CONTENT
            width = WRAP_CONTENT
            isFocusable = true
        }
        // Inflated without a parent, so the popup sizes the content by its own WRAP_CONTENT
        // values.
        val chooseViewBinding = PopKtvMatchChooseLayoutBinding.bind(LayoutInflater.from(context).inflate(R.layout.pop_ktv_match_choose_layout, null))
        popWindow?.contentView = chooseViewBinding.root
        if (type == KTV_MATCH_PREPARE) {
            chooseViewBinding.ktvMatchChooseTv1.setTextRes(R.string.ktv_match_chooser_online)
            chooseViewBinding.ktvMatchChooseTv2.setTextRes(R.string.ktv_match_chooser_offline)
            chooseViewBinding.ktvMatchChooseTv1.setOnClickListener {
                popWindow?.dismiss()
                // The popup closes on every pick, but the remote call is skipped when the session
                // already holds the chosen option, so re-picking the current mode sends no
                // request.
                if (model?.matchSession?.matchOptionLiveData?.value == KTV_MATCH_PREPARE) {
                    return@setOnClickListener
                }
                model?.matchSession?.setMatchOptionRemote(KTV_MATCH_PREPARE)
            }
            chooseViewBinding.ktvMatchChooseTv2.setOnClickListener {
                popWindow?.dismiss()
                if (model?.matchSession?.matchOptionLiveData?.value == KTV_MATCH_ING) {
                    return@setOnClickListener
                }
                model?.matchSession?.setMatchOptionRemote(KTV_MATCH_ING)
            }
        } else {
            chooseViewBinding.ktvMatchChooseTv1.setTextRes(R.string.ktv_match_chooser_opened)
            chooseViewBinding.ktvMatchChooseTv2.setTextRes(R.string.ktv_match_chooser_closed)
            chooseViewBinding.ktvMatchChooseTv1.setOnClickListener {
                popWindow?.dismiss()
                // A null live value counts as open. Example: with no value yet, picking "opened"
                // returns early, and picking "closed" sees !(true) as false and sends
                // setCanJoinRemote(false).
                if (model?.matchSession?.outerUserLiveData?.value ?: true) {
                    return@setOnClickListener
                }
                model?.matchSession?.setCanJoinRemote(true)
            }
            chooseViewBinding.ktvMatchChooseTv2.setOnClickListener {
                popWindow?.dismiss()
                if (!(model?.matchSession?.outerUserLiveData?.value ?: true)) {
                    return@setOnClickListener
                }
                model?.matchSession?.setCanJoinRemote(false)
            }
        }
        // Anchors below the chooser that opened it, using the same type test as the arrow at the
        // start.
        popWindow?.showAsDropDown(
                if (type == KTV_MATCH_ING) mViewBinding.ktvMatchOuter else mViewBinding.ktvMatchIngMode,
                0, 0, Gravity.TOP or Gravity.CENTER_HORIZONTAL
        )
    }

    private var popWindow: PopupWindow? = null

    /**
     * Only small screens are changed. Text sizes go to 12 (sp, the TextView default unit), and
     * margins and icon sizes come from the cached dimensions, so calling it again reapplies the
     * same values.
     */
    private fun updateForDevice() {
        if (!AppResourceCache.isSmallScreen) {
            return
        }
        mViewBinding.ktvMatchState.setLayoutSize(null, AppResourceCache.dimenWidth.toInt())
        (mViewBinding.ktvMatchInfo).setLayoutSize(
                AppResourceCache.dimenSmallPad.toInt(), AppResourceCache.dimenSmallPad.toInt()
        )
        mViewBinding.ktvMatchOuter.textSize = 12f
        mViewBinding.ktvMatchIngMode.textSize = 12f
        mViewBinding.ktvMatchGeneralWait.textSize = 12f
        mViewBinding.ktvMatchGeneralMode.textSize = 12f
        (mViewBinding.ktvMatchGeneralInfo).setLayoutSize(
                AppResourceCache.dimenSmallPad.toInt(), AppResourceCache.dimenSmallPad.toInt()
        )
        mViewBinding.ktvMatchOuter.setConstraintMargins(AppResourceCache.dimenCaption.toInt(), 0, 0, 0)
        mViewBinding.match0.setConstraintMargins(
                AppResourceCache.dimenCaption.toInt(), 0, 0,
                AppResourceCache.dimenRow.toInt()
        )
        mViewBinding.match3.setConstraintMargins(
                AppResourceCache.dimenCaption.toInt(), 0, 0,
                AppResourceCache.dimenRow.toInt()
        )
        mViewBinding.ktvMatchIngSplit.setConstraintMargins(
                AppResourceCache.dimenHeight.toInt(), 0,
                AppResourceCache.dimenHeight.toInt(),
                AppResourceCache.dimenCell.toInt()
        )
        mViewBinding.ktvMatchIngMode.setConstraintMargins(
                AppResourceCache.dimenTextSize.toInt(),
                AppResourceCache.dimenRow.toInt(), 0,
                AppResourceCache.dimenExtra.toInt()
        )
        mViewBinding.ktvMatchGeneralWait.setConstraintMargins(
                AppResourceCache.dimenTextSize.toInt(),
                AppResourceCache.dimenRow.toInt(), 0,
                AppResourceCache.dimenExtra.toInt()
        )
        mViewBinding.ktvMatchCs.setFrameMargins(
                AppResourceCache.dimenCell.toInt(), 0,
                AppResourceCache.dimenCell.toInt(), 0
        )
    }

    /**
     * Each of seats 0..5 gets the first mic whose index equals the seat, or null if none does. The
     * owner and presenter flags are written onto those shared RoomChatMic objects before the seat
     * reads them.
     */
    fun initUsers(new: List<RoomChatMic>, state: Int) {
        this.list = new
        if (state != mState) {
            mState = state
            setMatchTopView()
        }
        val ownerState = model?.isOwnerOnChatMic() == true
        // Both conditions must hold; a presenter on the mic in a room reporting no presenter
        // counts as absent.
        val presenterState = model?.isPresenterOnChatMic() == true && model?.hasPresenter() == true
        (0 until 6).forEach {
            val micItem = new.find { m -> m.index == it }
            micItem?.ownerOnMic = ownerState
            micItem?.presenterOnMic = presenterState
            getUserView(it)?.setData(micItem, state, it)
        }
    }

    /**
     * Reads the session option: when it passes isValueZero() the online text is shown, otherwise
     * the offline text. Presenters and owners see it on the chooser label ktvMatchIngMode, and
     * others on ktvMatchGeneralMode.
     */
    fun setMatchOption() {
        val state = model?.matchSession?.matchOptionLiveData?.value
        if (model?.isPresenter() == true) {
            mViewBinding.ktvMatchIngMode.setTextRes(if (state.isValueZero()) R.string.ktv_match_chooser_online else R.string.ktv_match_chooser_offline)
        } else {
            if (model?.isOwner() == true) {
                mViewBinding.ktvMatchIngMode.setTextRes(if (state.isValueZero()) R.string.ktv_match_chooser_online else R.string.ktv_match_chooser_offline)
            } else {
                mViewBinding.ktvMatchGeneralMode.setTextRes(if (state.isValueZero()) R.string.ktv_match_chooser_online else R.string.ktv_match_chooser_offline)
            }
        }
        mViewBinding.ktvMatchGeneralInfo.setOnClickListener {
            WebViewLauncher.openUrl(context, ktvMatchDescUrl)
        }
    }

    fun setMatchPlayWithOther() {
        // A null value counts as open, matching the popup's check. Viewers who are neither
        // presenter nor owner return without any label change.
        val state = model?.matchSession?.outerUserLiveData?.value ?: true
        if (!(model?.isPresenter() == true || model?.isOwner() == true)) {
            return
        }
        mViewBinding.ktvMatchOuter.setTextRes(if (state) R.string.ktv_match_chooser_opened else R.string.ktv_match_chooser_closed)
    }

    /**
     * Changes only the state of each seat and the top bar; the seats keep their current data.
     */
    fun setState(state: Int) {
        if (state != mState) {
            mState = state
            setMatchTopView()
        }
        (0 until 6).forEach {
            getUserView(it)?.setState(state)
        }
    }

    fun setUpContext(model: LiveRoomViewModel, lifeScope: CoroutineScope, clickOption: (LiveRoomViewModel, String, RoomChatMic, Int) -> Unit) {
        this.model = model
        this.lifeScope = lifeScope
        (0 until 6).forEach {
            // A click with no room model or no seat data has nothing to act on.
            getUserView(it)?.setUpContext(model, lifeScope, object : QuadFunction<LiveRoomViewModel?, String, RoomChatMic?, Int, Unit> {
                override fun invoke(p1: LiveRoomViewModel?, p2: String, p3: RoomChatMic?, p4: Int) {
                    if (p1 != null && p3 != null) clickOption(p1, p2, p3, p4)
                }
            })
        }
        // Device sizing runs here, after the model is set, so it happens once per setUpContext
        // call.
        updateForDevice()
    }

    /**
     * Every list entry with a matching uid is updated, along with the seat's own data, and that
     * seat is then told to redraw its big image. The seat is chosen by the entry's index, so an
     * index outside 0..5 lands on match5.
     */
    fun updateBigImage(uid: String, bigImage: RoomChatMicImage) {
        list?.forEach {
            if (it.user?.uid == uid) {
                it.bigImage = bigImage
                getUserView(it.index)?.data?.bigImage = bigImage
                getUserView(it.index)?.controlBigImage()
            }
        }
    }

    /**
     * Only a true flag has an effect: it sets the style state to 1 and starts the avatar
     * animation. A false flag changes nothing and does not reset an earlier 1.
     */
    fun updateMicDynamicStyle(pair: Pair<String, Boolean>) {
        list?.forEach {
            if (it.user?.uid == pair.first && pair.second) {
                it.micDynamicStyleState = 1
                getUserView(it.index)?.data?.micDynamicStyleState = 1
                getUserView(it.index)?.controlAvatarAnimate()
            }
        }
    }

    companion object {
        const val KTV_MATCH_PREPARE = 0
        const val KTV_MATCH_ING = 1
        const val KTV_MATCH_SUCCESS = 2

        /**
         * Help page opened by both info icons; the inner address is url-encoded so that it travels
         * as a single query value of the local scheme.
         */
        val ktvMatchDescUrl = "local://present_webview?url=${"https://api.music-app.example/static/online/cli/match/dist/help.html&height=0.6&bottom_mask_enabled=0&hide_close=1".urlEncode()}"
    }

    /**
     * Forces the success state and rebuilds each seat from the player whose joinIndex equals that
     * seat. Seats with no player get a RoomChatMic with a null user. Each built item carries index
     * 0, while the real seat number reaches the seat through setData's third argument.
     */
    fun updatePlayers(list: List<LiveMGMatchPlayer>?) {
        if (mState != KTV_MATCH_SUCCESS) {
            mState = KTV_MATCH_SUCCESS
            setMatchTopView()
        }
        (0 until 6).forEach { idx ->
            getUserView(idx)?.let {
                val p = list?.find { it.joinIndex == idx }
                val user = RoomChatMic(user = p?.user, index = 0)
                it.setData(user, KTV_MATCH_SUCCESS, idx)
            }
        }
    }

    /**
     * Unlike the other updates, this rebuilds the top bar without a state check, so a role change
     * is reflected even when the state stays the same.
     */
    fun updatePresenter() {
        setMatchTopView()
        (0 until 6).forEach {
            getUserView(it)?.updatePresenter()
        }
    }
}

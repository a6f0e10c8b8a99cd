/*
 * Shows a pre-game lobby for one game type: a header image, the signed-in user's profile, four
 * rank and stat counters, a list of game-mode entries and a list of recommended players. onCreate
 * first reads the type from the intent into the shared view model and wires clicks in initView. It
 * then subscribes to the view model's LiveData in initObserver and only then calls
 * getGameNortaVikInfo, so each observer redraws its own section whenever the view model posts.
 * Clicks are passed to methods inherited from SudGameBasePrepareActivity, and each mode entry
 * carries its model as a view tag. Callers enter through ActivityLauncher.start, which sends
 * logged-out users to login instead.
 */
package com.telmezo.android.renvolix.sudgame.ui.prepare

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.telmezo.android.mini_anko.setTextRes
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.data.bean.NortaVikModel
import com.telmezo.android.renvolix.data.bean.NortaVikPlayer
import com.telmezo.android.renvolix.databinding.ActivitySudGamePrepareBinding
import com.telmezo.android.renvolix.section.login.LoginActivity
import com.telmezo.android.renvolix.sudgame.log.InteractiveGameLog
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.addViewImpressionCallback
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setNickColor
import com.telmezo.android.renvolix.utils.setThrottledClickListener
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.toastErrorDefault
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.widget.MemberBadgeDrawer
import com.telmezo.basic.image.picturelib.selector.tools.ScreenUtils
import image.GlideImageOptions
import image.loadStaticImageWithDefaults

class SudGamePrepareActivity :
    SudGameBasePrepareActivity<ActivitySudGamePrepareBinding>() {
    companion object ActivityLauncher {
        /**
         * Opens this screen only when an account is logged in; otherwise it launches login with
         * the source "sud_game_prepare", and the requested type is not passed on.
         */
        fun start(
            context: Context,
            type: Int,
        ) {
            if (AccountManager.instance.isLoggedIn) {
                val intent =
                    Intent(context, SudGamePrepareActivity::class.java)
                // The "TYPE" key must match the one read in initIntent.
                intent.putExtra("TYPE", type)
                context.startActivity(intent)
            } else {
                LoginActivity.launch(
                    context,
                    "sud_game_prepare"
                )
            }
        }
    }

    override fun bindingView(): ActivitySudGamePrepareBinding {
        return ActivitySudGamePrepareBinding.inflate(layoutInflater)
    }

    override fun getStatusBarView(): View {
        return mViewBinding.statusBarView
    }

    /**
     * Must run before initView, because the header image chosen there branches on gameType.
     */
    override fun initIntent() {
        // A missing extra falls back to type 2, which selects the second header image in initView.
        viewModel.gameType = intent.getIntExtra("TYPE", 2)
    }

    override fun initObserver() {
        // Keeps the base class observers and adds this screen's observers after them.
        super.initObserver()
        viewModel.mUser.observe(this) {
            // A null user leaves whatever profile data is already shown.
            if (it != null) {
                mViewBinding.userAvatar.setAvatar(it.avatarUrl, it.avatarModifiers, placeHolderResId = 2131232016)
                mViewBinding.userName.controlShowItem(
                    true, false, true, false
                )
                mViewBinding.itemProfileUsername.text = it.screenName
                mViewBinding.itemProfileUsername.setNickColor(it.nickColors)
                mViewBinding.userName.controlShowItem(
                    showLabel = false, showVipIcon = true
                )
                mViewBinding.userName.setData(
                    it,
                    vipSize = MemberBadgeDrawer.BadgeSize.SMALL
                )
            }
        }
        viewModel.rankToady.observe(this) {
            // Null, zero and any rank above 1000 show the empty-rank text: 1001 shows that text,
            // while 1000 shows "1000". The text size is set in both branches because the same view
            // is reused across posts.
            if (it == null || it == 0 || it > 1000) {
                mViewBinding.rankTodayCount.setTextRes(R.string.game_prepare_rank_empty)
                mViewBinding.rankTodayCount.textSize = 15f
            } else {
                mViewBinding.rankTodayCount.text = it.toString()
                mViewBinding.rankTodayCount.textSize = 20f
            }
        }
        viewModel.rankMonth.observe(this) {
            // Uses the same bounds as today's rank but leaves the text size unchanged.
            if (it == null || it == 0 || it > 1000) {
                mViewBinding.rankMonthCount.setTextRes(R.string.game_prepare_rank_empty)
            } else {
                mViewBinding.rankMonthCount.text = it.toString()
            }
        }
        viewModel.numWin.observe(this) {
            // A null count is shown as 0.
            val num = it ?: 0
            // Caps the displayed count: 99999 shows as is, while 100000 shows "99999+".
            if (num <= 99999) {
                mViewBinding.rankVictoryCount.text = num.toString()
            } else {
                mViewBinding.rankVictoryCount.text = "99999+"
            }
        }
        viewModel.numLike.observe(this) {
            // Uses the same cap as the win counter, with null treated as 0.
            if ((it ?: 0) > 99999) {
                mViewBinding.rankLikeCount.text = "99999+"
            } else {
                mViewBinding.rankLikeCount.text = (it ?: 0).toString()
            }
        }
        viewModel.playModels.observe(this) {
            // Clears the old entries so each post rebuilds the list instead of appending to it.
            mViewBinding.gameEnterContainer.removeAllViews()
            if (!it.isNullOrEmpty()) {
                for (index in it.indices) {
                    val model = it[index]
                    // The factory may return null, in which case that model gets no entry and the
                    // loop moves on to the next one.
                    modeEnterViewFactory.createView(context = this, model, viewModel.gameType)
                        ?.apply {
                            // Stores the model on its own view so the click handler reads the
                            // model bound to this entry.
                            setTag(R.id.mode_enter_item, model)
                            setThrottledClickListener(1000L) {
                                val modelFromView =
                                    getTag(R.id.mode_enter_item) as? NortaVikModel
                                if (modelFromView != null) {
                                    // "stick" and "stick_a" share one handler and pass the model's
                                    // num, or 100 when num is null. Any other unlisted mode does
                                    // nothing on click but is still logged below.
                                    when (modelFromView.gameMode) {
                                        "classic" -> {
                                            clickNormalClassicGame()
                                        }
                                        "new" -> {
                                            clickNewModeGameEnter()
                                        }
                                        "stick" -> {
                                            clickUNOLightStickGame(model.num ?: 100, model.gameMode)
                                        }
                                        "coin" -> {
                                            clickUNOCoinGame()
                                        }
                                        "stick_a" -> {
                                            clickUNOLightStickGame(model.num ?: 100, model.gameMode)
                                        }
                                    }
                                    // Every mode except "new" sends a game_mode_click event that
                                    // includes the mode name.
                                    if (modelFromView.gameMode != "new") {
                                        AnalyticsTracker.logEvent(
                                            "interactive_game",
                                            "game_mode_click",
                                            baseLogExtra().apply {
                                                put("game_mode", modelFromView.gameMode.toString())
                                            }
                                        )
                                    }
                                }
                            }
                            // The view is added before its margin is set, so that layoutParams
                            // already hold the LinearLayout.LayoutParams the container assigns.
                            mViewBinding.gameEnterContainer.addView(this)
                            // Only entries after the first get a 12 dp top margin, which spaces
                            // them apart without offsetting the first one.
                            if (index != 0) {
                                (layoutParams as? LinearLayout.LayoutParams)?.topMargin =
                                    DisplayUtils.dpIntToPx(12).toInt()
                            }
                        }
                }
            }
        }
        viewModel.recPlayers.observe(this) {
            // A null or empty list hides the title, the refresh button and the list together.
            if (it.isNullOrEmpty()) {
                mViewBinding.gameUserRecTitle.setGone()
                mViewBinding.gameUserUpdateBtn.setGone()
                mViewBinding.gameUserRecList.setGone()
            } else {
                mViewBinding.gameUserRecTitle.setVisible()
                mViewBinding.gameUserUpdateBtn.setVisible()
                mViewBinding.gameUserRecList.setVisible()
                // With fewer than three players while newRecPlayer equals 1, only a tip toast is
                // shown and the adapter keeps its previous items. For example, 2 players trigger
                // the toast, while 3 refresh the list.
                if (it.size < 3 && newRecPlayer == 1) {
                    applicationContext.toastResourceDefault(R.string.game_prepare_room_rec_load_more_tips)
                } else {
                    adapter.refresh(it)
                }
            }
        }
        viewModel.prepareInfoError.observe(this) {
            // Null errors are ignored, so the toast appears only for a non-null value.
            if (it != null) {
                applicationContext.toastErrorDefault(it)
            }
        }
        viewModel.likeHint.observe(this) {
            // The first value of the pair is a flag and the second is a count. The badge shows
            // only when both hold, so (true, 0) hides it.
            val isHint = it.first
            val likeCount = it.second ?: 0
            if (isHint && likeCount > 0) {
                mViewBinding.rankLikeRedPoint.setVisible()
                mViewBinding.rankLikeRedPoint.showNumberAirWithLevel(likeCount)
            } else {
                mViewBinding.rankLikeRedPoint.setGone()
            }
        }
    }

    override fun initView() {
        super.initView()
        // gameType picks the header background; any value other than 1, 2 or 3 loads no image.
        when (viewModel.gameType) {
            1 -> {
                mViewBinding.headerBg.loadStaticImageWithDefaults(
                    2131231706,
                    options = GlideImageOptions.Builder().transform(CenterCrop())
                )
            }
            2 -> {
                mViewBinding.headerBg.loadStaticImageWithDefaults(
                    2131231712,
                    options = GlideImageOptions.Builder().transform(CenterCrop())
                )
            }
            3 -> {
                mViewBinding.headerBg.loadStaticImageWithDefaults(
                    2131231606,
                    options = GlideImageOptions.Builder().transform(CenterCrop())
                )
            }
        }
        mViewBinding.toolbarBack.setOnClickListener { finish() }
        mViewBinding.toolbarRule.setOnClickListener {
            clickGameIllustrate()
        }
        mViewBinding.rankEnter.setOnClickListener {
            clickRank()
        }
        mViewBinding.userAvatar.setOnClickListener {
            clickMineAvatar()
        }
        mViewBinding.rankTodayClickHolder.setOnClickListener {
            clickTodayRank()
        }
        mViewBinding.rankMonthClickHolder.setOnClickListener {
            clickMonthRank()
        }
        mViewBinding.rankVictoryClickHolder.setOnClickListener {
            clickVictoryRank()
        }
        mViewBinding.rankLikeClickHolder.setOnClickListener {
            clickLikeRank()
            // Hides the like badge as soon as it is tapped; a later likeHint post with a positive
            // count can show it again.
            mViewBinding.rankLikeRedPoint.setGone()
        }
        mViewBinding.gameInviteBtn.setOnClickListener {
            // Uses the first mode's num for the invite, falling back to 100 when there are no
            // models or num is null.
            clickInviteFriendGame(viewModel.playModels.value?.getOrNull(0)?.num ?: 100)
        }
        mViewBinding.gameUserUpdateBtn.setOnClickListener { clickUpdateNewGamePlayer() }
        // The adapter is attached here, and the recPlayers observer later fills it through
        // refresh.
        mViewBinding.gameUserRecList.adapter = adapter
        mViewBinding.gameUserRecList.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // Each visible index is checked against itemCount before it is read. An item that is not a
        // NortaVikPlayer is still logged, with a null player passed to getRecPlayerLogExtra.
        mViewBinding.gameUserRecList.addViewImpressionCallback(callback = { indexes ->
            indexes.forEach { index ->
                if (index >= 0 && index < adapter.itemCount) {
                    val item = adapter.itemList[index]
                    val lastClickData = item as? NortaVikPlayer
                    AnalyticsTracker.logEvent(
                        "interactive_game",
                        "user_avatar_show",
                        getRecPlayerLogExtra(lastClickData)
                    )
                    // The room preview value decides the extra room log: "interactive_game" logs
                    // the game room's details with refer "rec_module", "ktv_room" logs only the
                    // room id, and any other value adds nothing.
                    if (lastClickData?.roomInfo?.getRoomPreviewValue() == "interactive_game") {
                        InteractiveGameLog.logRoomClick(
                            event = "interactive_game",
                            roomId = lastClickData.roomInfo.gameRoom?.roomId,
                            roomName = lastClickData.roomInfo.gameRoom?.roomName,
                            gameMode = lastClickData.roomInfo.gameRoom?.gameMode,
                            roomStatus = lastClickData.roomInfo.gameRoom?.gameStatus,
                            refer = "rec_module"
                        )
                    } else if (lastClickData?.roomInfo?.getRoomPreviewValue() == "ktv_room") {
                        InteractiveGameLog.logRoomClick(
                            event = "ktv_room",
                            roomId = lastClickData.roomInfo.lgRoom?.roomId,
                            refer = "game_second_page_rec"
                        )
                    }
                }
            }
        })
        // bgHolder is nullable in the binding, so the listener returns early when that view is
        // absent from the layout.
        mViewBinding.scrollContainer.setOnScrollChangeListener(View.OnScrollChangeListener { _, _, _, _, _ ->
            val bg = mViewBinding.bgHolder ?: return@OnScrollChangeListener
            val scrollY = bg.top
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Order matters: the type is read before initView picks the header, and views are wired
        // before observers start writing into them.
        initIntent()
        initView()
        initObserver()
        AnalyticsTracker.logEvent(
            "page",
            "page_show",
            baseLogExtra()
        )
        // Data is requested last, after every observer is registered.
        viewModel.getGameNortaVikInfo(0)
    }
}

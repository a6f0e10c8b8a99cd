/*
 * A bottom-sheet panel that shows a grid of game entries and opens the chosen game in a web view,
 * or hands capsule-toy entries to a caller callback. Callers fill its public fields through
 * newInstance before it is shown. onViewCreated then applies sheet settings, copies refer to the
 * view model, builds the view, starts the collectors and, only when refer is non-null, asks the
 * view model for socket, sign-in and headline data. Companion shared flows let hosting screens
 * react to panel open, close and coin-description requests. When the view is destroyed, the panel
 * emits a close event and resets the repository scope.
 */
package com.telmezo.android.renvolix.gamepanel.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.core.view.doOnLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.data.bean.GameEntryData
import com.telmezo.android.renvolix.data.bean.GameItemData
import com.telmezo.android.renvolix.databinding.LayoutGamePanelBinding
import com.telmezo.android.renvolix.gamepanel.ui.viewmodel.PanelGameVM
import com.telmezo.android.renvolix.live.adapter.GameAdapter
import com.telmezo.android.renvolix.liveroom.LiveRoomFragment
import com.telmezo.android.renvolix.luckilyreel.ui.LuckilyReelDialog
import com.telmezo.android.renvolix.section.ktv.choose.BaseBottomSheetDialogFragment
import com.telmezo.android.renvolix.section.playback.PlaybackFragment
import com.telmezo.android.renvolix.section.sing.GirdSpaceItemDecoration
import com.telmezo.android.renvolix.section.webview.WebViewLauncher
import com.telmezo.android.renvolix.utils.DisplayUtils
import com.telmezo.android.renvolix.utils.launchWithScope
import com.telmezo.android.renvolix.utils.setConstraintMargins
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setVisibleOrGone
import com.telmezo.android.renvolix.utils.toastMessageFragmentDefault
import com.telmezo.android.renvolix.utils.toastResourceFragmentDefault
import dimen.DimenUtils
import analytics.AnalyticsTracker
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class GameDialogFragment : BaseBottomSheetDialogFragment<LayoutGamePanelBinding>() {
    /**
     * The view model is scoped to this fragment, so its state lasts only as long as the panel.
     */
    private val model: PanelGameVM by viewModels()

    override fun bindingView(): LayoutGamePanelBinding {
        return LayoutGamePanelBinding.inflate(layoutInflater)
    }

    /**
     * These fields are filled in by newInstance. refer picks the layout style and the
     * is_first_open map, and is also sent to every opened game.
     */
    var refer: String? = null
    var targetId: String? = null
    var targetNId: Long? = null
    var gameIds: Array<String?>? = null
    /**
     * Passed unchanged to the sign-in and headline views when they are bound.
     */
    var uiType: Int = 0

    companion object {
        /** Asks the screen hosting the game panel to open it (true) in place. */
        val showGameDialogFlow = kotlinx.coroutines.flow.MutableSharedFlow<Boolean>()

        /**
         * extraBufferCapacity of 1 lets tryEmit in onDestroyView succeed without suspending. The
         * same holds for coinDescEventFlow below.
         */
        private val closeEventFlow = kotlinx.coroutines.flow.MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

        /** Emits each time a game panel closes (the room marks its game entry closed). */
        fun closeEvents(): kotlinx.coroutines.flow.SharedFlow<Boolean> = closeEventFlow

        private val coinDescEventFlow = kotlinx.coroutines.flow.MutableSharedFlow<Boolean>(extraBufferCapacity = 1)

        /** Emits when a panel asks its room to show the game coin description. */
        fun coinDescFlow(): kotlinx.coroutines.flow.SharedFlow<Boolean> = coinDescEventFlow

        /** Asks the room hosting the panel to show the game coin description. */
        fun requestCoinDesc() {
            coinDescEventFlow.tryEmit(true)
        }

        /**
         * showOke runs for capsule-toy items instead of a web view, and onDismiss runs after the
         * dialog is dismissed.
         */
        fun newInstance(
            refer: String,
            targetId: String?,
            targetNId: Long?,
            gameEntryData: GameEntryData?,
            uiType: Int,
            extra: HashMap<String, String>?,
            gameIds: Array<String?>? = null,
            showOke: () -> Unit,
            onDismiss: () -> Unit,
        ): GameDialogFragment {
            return GameDialogFragment().apply {
                this.gameEntryData = gameEntryData
                this.showOke = showOke
                this.refer = refer
                this.targetId = targetId
                this.targetNId = targetNId
                this.uiType = uiType
                this.extra = extra
                this.onDismissCallback = onDismiss
                this.gameIds = gameIds
            }
        }

        private val _needShowGameDialog = MutableSharedFlow<Boolean>()
        val needShowGameDialog: SharedFlow<Boolean>
            get() = _needShowGameDialog

        /**
         * This flow is public and mutable, so code outside the panel can emit on it directly. It
         * has no buffer, like showGameDialogFlow.
         */
        val _coinPusherNeedShowGameDialog = MutableSharedFlow<Boolean>()
        val coinPusherNeedGameDialog: SharedFlow<Boolean>
            get() = _coinPusherNeedShowGameDialog
    }

    var showOke: (() -> Unit)? = null
    var onDismissCallback: (() -> Unit)? = null
    var gameEntryData: GameEntryData? = null
    var extra: HashMap<String, String>? = null

    /**
     * The adapter is created lazily on first use in initView. Each click passes the item and its
     * adapter position to clickOpenGame.
     */
    private val gameAdapter by lazy {
        GameAdapter(
            clickAction = ::clickOpenGame
        )
    }

    /**
     * The same value sets the grid span and the spacing decoration, so both stay in step.
     */
    private var columnCount = 3

    /**
     * This runs before the view model requests made in onViewCreated.
     */
    private fun initParam() {
        model.refer = refer
    }

    private fun initView() {
        // The game_center style clears the background, sets header margins of 15/15/15/25 dp and
        // hides the top tap area. Every other refer keeps that area and fixes the background at
        // 610 dp tall.
        if (refer == "game_center") {
            mViewBinding.blackBg.background = null
            mViewBinding.headLineSetView.setConstraintMargins(
                DisplayUtils.dpIntToPxWithContext(requireContext(), 15).toInt(),
                DisplayUtils.dpIntToPxWithContext(requireContext(), 15).toInt(),
                DisplayUtils.dpIntToPxWithContext(requireContext(), 15).toInt(),
                DisplayUtils.dpIntToPxWithContext(requireContext(), 25).toInt(),
            )
            setGone(mViewBinding.gameRecyclerTop)
            setVisible(mViewBinding.gameListIcon)
            setVisible(mViewBinding.gameListDesc)
            mViewBinding.headLineSetView.setStyleForActivity()
            mViewBinding.signInView.setConstraintMargins(
                0,
                DisplayUtils.dpIntToPxWithContext(requireContext(), 7).toInt(),
                0,
                0,
            )
        } else {
            mViewBinding.blackBg.updateLayoutParams {
                height = DisplayUtils.dpIntToPxInt(610)
            }
        }
        // dismissAllowingStateLoss closes the panel even if the host state has already been saved.
        mViewBinding.gameRecyclerTop.setOnClickListener {
            dismissAllowingStateLoss()
        }
        mViewBinding.gameRecycler.apply {
            layoutManager = GridLayoutManager(context, columnCount)
            adapter = gameAdapter
            overScrollMode = RecyclerView.OVER_SCROLL_NEVER
            val spaceD = DimenUtils.dpToPxInt(12)
            addItemDecoration(GirdSpaceItemDecoration(columnCount, 0, spaceD))
        }
        // Null entries are dropped. If gameEntryData or its items are missing, the adapter gets
        // null.
        gameAdapter.refreshData(gameEntryData?.items?.filterNotNull())
        // Open every game whose id was passed in, once the panel has been laid out
        if (!gameIds.isNullOrEmpty()) {
            // clickOpenGame sends gameRecyclerTop.height to the game, and that height is only
            // measured after layout.
            mViewBinding.root.doOnLayout {
                // index is the position among the non-null gameEntryData.items, the same list just
                // handed to the adapter, so notifyItemChanged in clickOpenGame updates the matching
                // row. An item is opened once per occurrence in items, however often its id repeats
                // in gameIds.
                gameEntryData?.items?.filterNotNull()?.forEachIndexed { index, item ->
                    if (gameIds?.filter { it == item.gameId }?.isNotEmpty() == true) {
                        clickOpenGame(item, index)
                    }
                }
            }
        }
        // Only the exact string "true" opens the lucky scroll page straight away. Missing ids are
        // sent as the text "null".
        val needStartLuckyScrollGame = extra?.get("need_start_lucky_scroll_game")
        if (needStartLuckyScrollGame == "true") {
            WebViewLauncher.openWebView(
                context = requireContext(),
                url = WebViewLauncher.luckyScrollUrl(),
                refer = HashMap<String, String>().also { map ->
                    extra?.let { map.putAll(it) }
                    map.put("target_id", targetId.toString())
                    map.put("target_n_id", targetNId.toString())
                    map.put("receive_id", gameEntryData?.selectedUid.toString())
                },
            )
        }
        // The hide-settings dialog opens in every style. Only outside game_center does the panel
        // also close.
        mViewBinding.headLineSetView.setCallback {
            GameHeadLineHideSetDialogFragment.newInstance {
            }.showDialog(requireActivity(), "GameHeadLineHideSetDialogFragment")
            if (refer != "game_center") {
                dismissDialog()
            }
        }
    }

    private fun initObserver() {
        viewLifecycleOwner.lifecycleScope.launchWithScope {
            // Every collector below starts when the view reaches STARTED and is cancelled when it
            // falls below STARTED. A restart collects again from the current emissions.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.STARTED) {
                launchWithScope {
                    model.showResultDialog.collect {
                        AppLog.logLabelEvent("game", "sign_reward_click")
                        GameCheckInResultDialog.show(this@GameDialogFragment)
                    }
                }
                launchWithScope {
                    model.toast.collect {
                        // A non-empty text message wins over a resource id. If both are absent,
                        // nothing is shown.
                        when {
                            !it.first.isNullOrEmpty() -> {
                                toastMessageFragmentDefault(this@GameDialogFragment,it.first)
                            }
                            it.second != null -> {
                                toastResourceFragmentDefault(this@GameDialogFragment,it.second!!)
                            }
                        }
                    }
                }
                launchWithScope {
                    model.signInUiState.collect {
                        // A null state hides the sign-in bar. Any other state logs the bar
                        // impression (once, through showBarLog) and binds the data. The bar's
                        // callback closes the panel.
                        if (it == null) {
                            setVisibleOrGone(mViewBinding.signInView, false)
                        } else {
                            showBarLog()
                            setVisibleOrGone(mViewBinding.signInView, true)
                            mViewBinding.signInView.setData(it, uiType) {
                                dismissDialog()
                            }
                        }
                    }
                }
                launchWithScope {
                    // This follows the same pattern as the sign-in bar, but the view is bound
                    // before it is made visible.
                    model.headlineDataUiState.collect {
                        if (it == null) {
                            setVisibleOrGone(mViewBinding.headLineSetView, false)
                        } else {
                            mViewBinding.headLineSetView.setData(it, uiType)
                            setVisibleOrGone(mViewBinding.headLineSetView, true)
                        }
                    }
                }
                launchWithScope {
                    model.headlineCountDownUiState.collect {
                        it?.let {
                            mViewBinding.headLineSetView.setCountDownTime(
                                it,
                                uiType
                            )
                        }
                    }
                }
                launchWithScope {
                    // Each emission of the lucky reel dialog state reloads the sign-in data.
                    LuckilyReelDialog.Companion.showState.collect {
                        model.getSignInDate()
                    }
                }
            }
        }

        // The hide event registered under this name closes the panel for as long as the view
        // lifecycle lasts.
        AnalyticsTracker.registerListener(viewLifecycleOwner, "event_hide_gift_dialog_fragment") {
            dismissDialog()
        }

    }

    /**
     * This flag is per fragment instance, so sign_bar_show is logged at most once per panel even
     * when the sign-in state emits repeatedly.
     */
    private var showBar = false

    private fun showBarLog() {
        if (showBar) {
            return
        }
        showBar = true
        AppLog.logLabelEvent("game", "sign_bar_show")
    }

    fun clickOpenGame(item: GameItemData?, pos: Int) {
        // The logged refer comes from extra's from_other_page_close, not from the refer field. It
        // becomes "null" when absent.
        AppLog.logEvent("game","item_btn_click", hashMapOf("game_name" to item?.gameName.toString(), "index" to pos.toString(), "refer" to (extra?.get("from_other_page_close").toString())))

        if (item?.isCapsuleToy == true) {
            showOke?.invoke()
        } else if (item?.gameId == "game_week_card") {
            val originUrl = item?.gameUrl
            WebViewLauncher.openWebView(
                context = requireContext(),
                url = originUrl + "&unread_count=" + (item?.unreadCnt ?: 0),
            )
            item?.unreadCnt = 0
            gameAdapter.notifyItemChanged(pos)
        } else {
            val originUrl = item?.gameUrl
            WebViewLauncher.openWebView(
                context = requireContext(),
                url = originUrl,
                refer = HashMap<String, String>().also { map ->
                    extra?.let { map.putAll(it) }
                    // Each gameId counts as a first open only once per host map. The first click
                    // records 0 and sends "1", and later clicks send "0". Other refer values send
                    // no is_first_open.
                    if (refer == "mv") {
                        map["is_first_open"] = if (PlaybackFragment.isFirstOpenMap[item?.gameId] == null) {
                            PlaybackFragment.isFirstOpenMap[item?.gameId] = 0
                            "1"
                        } else {
                            "0"
                        }
                    } else if (refer == "lounge") {
                        map["is_first_open"] = if (LiveRoomFragment.isFirstOpenMap[item?.gameId] == null) {
                            LiveRoomFragment.isFirstOpenMap[item?.gameId] = 0
                            "1"
                        } else {
                            "0"
                        }
                    }
                    // The fixed keys are written after extra is copied, so they override any
                    // entries with the same names in extra. A null refer becomes an empty string.
                    map["refer"] = refer ?: ""
                    map["target_id"] = targetId.toString()
                    map["target_n_id"] = targetNId.toString()
                    map["receive_id"] = gameEntryData?.selectedUid.toString()
                    // This is a pixel value, and it is 0 when the top area is gone in game_center
                    // style.
                    map["top_view_height"] = mViewBinding.gameRecyclerTop.height.toString()
                    map["webview_query_game_id"] = item?.gameId.toString()
                },
            )
        }
    }

    override fun onDestroyView() {
        // The close event goes out before super.onDestroyView. Because of the buffer, hosts get it
        // even if their collector is momentarily busy.
        closeEventFlow.tryEmit(true)
        model.repository.appScopeReset()
        super.onDestroyView()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // The caller's callback runs after the base class has handled the dismissal.
        onDismissCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The sheet settings come first. initParam must run before the view model requests below,
        // and initView before initObserver binds data into views.
        setFullScreen()
        disableDraggable()
        initParam()
        initView()
        initObserver()
        // Without a refer, no data is loaded and game_list_show is not logged.
        refer?.let {
            model.initWS(NotifyType.GlobalGameNotify, it, "game_list")
            model.getSignInDate()
            model.getGameHeadlineGlobal()
            val map = HashMap<String, String>()
            map["refer"] = extra?.get("from_other_page_close").toString()
            AppLog.logEvent("game", "game_list_show", map)
        }
    }

}

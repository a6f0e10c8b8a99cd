/*
 * Connects the live room's truth-or-dare game view, dialogs and full-screen overlay to the room
 * view model's truth-or-dare session. Callers must run setViewModel and bindView before attachTo,
 * because attachTo reads the lateinit view model and starts observers that use the lifecycle owner
 * and the overlay container. Each game-data event clears the dialogs and overlay, then picks a
 * dialog or animation by status, and last pushes the data into the game view. User actions come
 * back through the TruthOrDareCallback overrides, which mostly forward to the session. A local
 * gameData copy keeps the last settings for the settings dialog and new rounds.
 */
package com.telmezo.android.renvolix.liveroom.social.game.truthordare

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModel
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.liveroom2.SongPlayer
import app.liveroom2.ViewBindingOwner
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.DebugLog.logDebug
import com.telmezo.android.renvolix.databinding.FragmentLiveRoomBinding
import com.telmezo.android.renvolix.liveroom.match.game.core.SoundEffectPool
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareCallback
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareTracker
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.util.TruthOrDareUtil
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.view.TruthOrDareCancelJoinGameDialogFragment
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.view.TruthOrDareFullScreenView
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.view.TruthOrDarePunishingDialogFragment
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.view.TruthOrDareRuleDialogFragment
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.view.TruthOrDareSelectPunishDialogFragment
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.view.TruthOrDareSetDialogFragment
import com.telmezo.android.renvolix.liveroom.social.game.truthordare.view.TruthOrDareView
import com.telmezo.android.renvolix.liveroom.viewmodels.LiveRoomViewModel
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.launchGlobal
import com.telmezo.android.renvolix.utils.launchOnMain
import com.telmezo.android.renvolix.utils.launchTask
import com.telmezo.android.renvolix.utils.removeFromParent
import com.telmezo.android.renvolix.utils.setGone
import com.telmezo.android.renvolix.utils.setVisible
import com.telmezo.android.renvolix.utils.setViewWidth
import gamedata.TruthOrDareCard
import gamedata.TruthOrDareGameData
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import logging.Logger2

class TruthOrDarePresenter : TruthOrDareCallback, ViewBindingOwner {
    /**
     * These three lateinit fields throw UninitializedPropertyAccessException if they are read
     * before setViewModel and bindView have run.
     */
    private lateinit var viewModel: LiveRoomViewModel
    private lateinit var viewLifecycleOwner: LifecycleOwner
    private lateinit var flFullGameView: ViewGroup

    /**
     * Set on each attachTo; while it is null, every dialog-showing method returns without showing
     * anything.
     */
    private var context: Context? = null
    private var truthOrDareView:TruthOrDareView? = null
    private var setDialog: TruthOrDareSetDialogFragment? = null
    private var cancelJoinDialog: TruthOrDareCancelJoinGameDialogFragment? = null
    private var ruleDialog: TruthOrDareRuleDialogFragment? = null
    private var selectPunishDialog: TruthOrDareSelectPunishDialogFragment? = null
    private var punishingDialog: TruthOrDarePunishingDialogFragment? = null
    private var fullScreenView: TruthOrDareFullScreenView? = null

    /**
     * Local snapshot of card count, punish count, question type and question ids, kept by
     * updateGameData and reused by onRoundEnd and the settings dialog.
     */
    private val gameData = TruthOrDareGameData()

    private fun showCancelJoinDialog() {
        // Returns silently when there is no context or when the found activity is not a
        // FragmentActivity.
        val activity = findActivity(context ?: return) as? FragmentActivity ?: return
        cancelJoinDialog = TruthOrDareCancelJoinGameDialogFragment.newInstance {
            viewModel.socialSession.truthOrDareSession.cancelJoinGame()
        }
        cancelJoinDialog?.showDialog(activity,"TruthOrDareCancelGameDialogFragment")
    }

    private fun showPunishingDialog(createBody: TruthOrDareGameData?) {
        // Only a manager or the user being punished sees this dialog, and everyone else returns
        // here.
        if (!viewModel.isManager && !AccountManager.isSameUid(createBody?.punishUser?.uid)) {
            return
        }
        val activity = findActivity(context ?: return) as? FragmentActivity ?: return
        // The old dialog is dismissed before the field is replaced, so the field only ever tracks
        // the newest instance.
        punishingDialog?.dismissDialog()
        // The callback's pair supplies the first and third arguments of finishPunish, with the
        // round index taken from the event.
        punishingDialog = TruthOrDarePunishingDialogFragment.newInstance(
            createBody?.punishUser,
            createBody?.question,
            viewModel.isManager,
            createBody?.resultEndTime) { pair->
            viewModel.socialSession.truthOrDareSession.finishPunish(pair.first,createBody?.index,pair.second)
        }
        punishingDialog?.showDialog(activity, "TruthOrDarePunishingDialogFragment")
    }

    private fun showSelectPunishDialog(createBody: TruthOrDareGameData?) {
        logDebug(Logger2.tag("truth_or_dare"),"uid: ${createBody?.punishUser?.uid}  isMe:${AccountManager.isSameUid(createBody?.punishUser?.uid)}")
        // Only the punished user chooses a punishment, so other clients only log this event.
        if (AccountManager.isSameUid(createBody?.punishUser?.uid)) {
            val activity = findActivity(context ?: return) as? FragmentActivity ?: return
            truthOrDareView?.setViewWidth()
            selectPunishDialog?.dismissDialog()
            // Offers the first two select questions, and getOrNull passes null when the list is
            // shorter.
            selectPunishDialog = TruthOrDareSelectPunishDialogFragment.newInstance(
                createBody?.selectQuestions?.getOrNull(0),
                createBody?.selectQuestions?.getOrNull(1),
                createBody?.resultEndTime) { punish->
                viewModel.socialSession.truthOrDareSession.selectPunish(punish)
            }
            selectPunishDialog?.showDialog(activity, "TruthOrDareSelectPunishDialogFragment")
        }
    }

    private fun showFullScreenGame(gameData: TruthOrDareGameData) {
        // Reuses one overlay view across events and adds it again only when it has no parent, for
        // example after clearUi removed all views.
        fullScreenView = fullScreenView ?: TruthOrDareFullScreenView(flFullGameView.context)
        if (fullScreenView?.parent == null) {
            flFullGameView.addView(fullScreenView)
        }
        // If the game view has no card at this index, the overlay stays gone and no animation
        // runs.
        truthOrDareView?.getRecyclerCardView(gameData.index)?.let {
            flFullGameView.setVisible()
            fullScreenView?.startCardAnim(it,gameData)
        }
    }

    private fun showNextRound(gameData: TruthOrDareGameData){
        fullScreenView = fullScreenView ?: TruthOrDareFullScreenView(flFullGameView.context)
        if (fullScreenView?.parent == null) {
            flFullGameView.addView(fullScreenView)
        }
        flFullGameView.setVisible()
        // The overlay is hidden again only when the next-round animation calls back.
        fullScreenView?.startNextRoundAnim(gameData) {
            flFullGameView.setGone()
        }
    }

    private fun updateGameData(gameData: TruthOrDareGameData?){
        // Events with status 0 are ignored and a null status is accepted, so a status-0 event
        // leaves the stored settings unchanged.
        gameData?.takeIf {
            it.status == null || it.status != 0
        }?.let {
            this.gameData.cardCnt = it.cardCnt
            this.gameData.punishCnt = it.punishCnt
            this.gameData.questionType = it.questionType
            // A null or empty id list keeps the previous ids instead of clearing them.
            if (!it.questionIds.isNullOrEmpty()) {
                this.gameData.questionIds = it.questionIds
            }
        }
    }

    private fun dismissAllDialogs() {
        setDialog?.dismissDialog()
        cancelJoinDialog?.dismissDialog()
        ruleDialog?.dismissDialog()
        selectPunishDialog?.dismissDialog()
        punishingDialog?.dismissDialog()
    }

    private fun initObserver() {
        logDebug(Logger2.tag("truth_or_dare"), "initObserver " + hashCode())
        // repeatOnLifecycle with CREATED starts both collectors when the owner reaches CREATED and
        // cancels them when it drops below that state.
        viewLifecycleOwner.lifecycleScope.launchTask {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                launch {
                    // The view is told it is a manager when the current user matches the owner
                    // info, and otherwise it falls back to viewModel.isOwner.
                    viewModel.roomRepository.ownerInfoFlow.collect { ownerInfo ->
                        truthOrDareView?.setIsManager(if (
                            AccountManager.isSameUser(ownerInfo)
                        ) true else viewModel.isOwner)
                    }
                }

                launch {
                    viewModel.socialSession.truthOrDareSession.gameData.collect { event ->
                        logDebug(Logger2.tag("truth_or_dare"),"gameDataFlow  state:${event?.status}  data:${event}")
                        // Clearing everything first means no dialog or overlay from an earlier
                        // status survives into the new one.
                        dismissAllDialogs()
                        flFullGameView.setGone()
                        fullScreenView?.cleanUI()

                        updateGameData(event)
                        // Status 4 offers the punishment choice, 5 shows the punishment in
                        // progress, 3 plays the card flip, 2 plays the next-round animation, and
                        // other statuses only update the view below.
                        when(event?.status){
                            4 -> {
                                showSelectPunishDialog(event)
                            }

                            5 -> {
                                showPunishingDialog(event)
                            }

                            // event cannot be null here because its status matched 3.
                            3 -> {showFullScreenGame(event!!)}
                            2 -> {
                                if (TruthOrDareUtil.needsNextRoundDelay(event)) {
                                    // The delayed path waits 3000 ms in launchGlobal and then
                                    // switches with launchOnMain before touching views.
                                    launchGlobal {
                                        delay(3000)
                                        launchOnMain {
                                            showNextRound(event!!)
                                        }
                                    }
                                }else{
                                    showNextRound(event!!)
                                }
                            }
                        }
                        // The view is updated after the dialog or animation has been chosen, for
                        // every non-null event whatever its status.
                        event?.let {
                            truthOrDareView?.setGameData(it, viewModel.isManager)
                        }
                    }
                }
            }
        }
    }


    fun attachTo(viewGroup: ViewGroup) {
        context = viewGroup.context
        // Only the first attach loads sounds, builds the view and starts the observers, so later
        // attaches just add the existing view again.
        if (truthOrDareView == null) {
            SoundEffectPool.load(viewGroup.context);
            truthOrDareView = TruthOrDareView(viewGroup.context)
            truthOrDareView?.apply {
                setIsManager(viewModel.isManager)
                roomId = viewModel.roomId
                actionListener = this@TruthOrDarePresenter
            }
            initObserver();
        }
        // Android's addView throws if the view still has a parent, so it must have been removed,
        // as clearUi does, before attaching again.
        viewGroup.addView(truthOrDareView)
    }

    override fun onRoundStart() {
        // In this presenter, the round-start action cancels the current game in the session.
        viewModel.socialSession.truthOrDareSession.cancelGame()
    }

    override fun onRoundEnd() {
        TruthOrDareTracker.logButtonClick(viewModel.ownerUid,viewModel.roomId,"start_new_round")
        // Starts a new round with the stored settings from earlier events or dialogs.
        viewModel.socialSession.truthOrDareSession.createGame(gameData)
    }

    override fun onRoundReset() {
        // Passes the possibly null context through to the session.
        viewModel.socialSession.truthOrDareSession.startGame(context)
    }

    override fun onRestart(isRestart: Boolean) {
        if (isRestart)
            TruthOrDareTracker.logButtonClick(viewModel.ownerUid,viewModel.roomId,"change_settings")
        val activity = findActivity(context ?: return) as? FragmentActivity ?: return
        // The dialog is prefilled from the stored settings, and its result either updates the
        // local snapshot or goes to the session.
        setDialog = TruthOrDareSetDialogFragment.newInstance(
            viewModel.ownerUid,viewModel.roomId,isRestart,
            gameData.cardCnt,gameData.punishCnt,gameData.questionType){
            // 只有修改当局设置保存数据
            if (it.isFromRestart == true)
                updateGameData(it)
            else
                viewModel.socialSession.truthOrDareSession.sendLocalPrepareGameData(it)
        }
        setDialog?.showDialog(activity, "TruthOrDareSetDialogFragment")
    }

    override fun onCancelJoin(isCancelJoin: Boolean) {
        // True asks for confirmation first, and the session cancels the join only after the user
        // confirms, while false joins at once.
        if(isCancelJoin) {
            showCancelJoinDialog()
        }else{
            viewModel.socialSession.truthOrDareSession.joinGame(context)
        }
    }

    override fun onRoundCreate(createBody: TruthOrDareGameData) {
        // Storing the settings before creating lets a later onRoundEnd reuse them.
        updateGameData(createBody)
        viewModel.socialSession.truthOrDareSession.createGame(createBody)
    }

    override fun onPunishFinish() {
        val activity = findActivity(context ?: return) as? FragmentActivity ?: return
        // A new rule dialog is made on every call, and the previous reference is replaced without
        // being dismissed.
        ruleDialog = TruthOrDareRuleDialogFragment.newInstance()
        ruleDialog?.showDialog(activity, "TruthOrDareRuleDialogFragment")
    }

    override fun onCardSelected(card: TruthOrDareCard) {
        viewModel.socialSession.truthOrDareSession.flipCard(card)
    }

    override fun bindView(viewBinding: FragmentLiveRoomBinding) {
        super.bindView(viewBinding)
        // Sets the overlay container that the observers and clearUi depend on.
        flFullGameView = viewBinding.flFullScreenGame
    }

    fun setViewModel(viewModel: ViewModel, viewLifecycleOwner: LifecycleOwner) {
        this.viewLifecycleOwner = viewLifecycleOwner
        // Any other ViewModel type leaves viewModel uninitialized, so later access to it throws.
        if (viewModel is LiveRoomViewModel) {
            this.viewModel = viewModel
        }
    }

    fun destroy() {
        // Teardown is the same as clearing the UI.
        clearUi()
    }

    fun clearUi(){
        dismissAllDialogs()
        truthOrDareView?.removeFromParent()
        // Also detaches the full-screen view, which is why showFullScreenGame checks for a missing
        // parent.
        flFullGameView.removeAllViews()
        // Stops and releases the shared SongPlayer instance, which affects any other user of that
        // singleton.
        SongPlayer.getInstance().stop()
        SongPlayer.getInstance().release()
        // Releases the session's game utilities, after which the presenter's views are already
        // removed.
        viewModel.socialSession.truthOrDareSession.gameUtils.release()
    }
}

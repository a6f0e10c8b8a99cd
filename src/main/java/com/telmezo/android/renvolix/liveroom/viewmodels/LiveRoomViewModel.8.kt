/*
 * Runs the live room's side logic for popups, gift display and exit prompts, and publishes the
 * results through live data fields for the UI to observe. When the room popup list loads, the
 * wheel-of-fortune game and the streak dialog are kept mutually exclusive through a pending flag
 * in the tip-record prefs. Every path of the wheel check ends by asking for the limited special
 * gift dialog. Incoming gifts become slot and effect entries, and avatar gifts sent to the current
 * user also trigger a detail fetch.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import android.media.AudioManager
import androidx.core.content.edit
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.viewModelScope
import com.kunminx.architecture.ui.callback.UnPeekLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.avatar.AvatarRepository2
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.config.ClientConfigManager
import com.telmezo.android.renvolix.common.gift.GiftManager
import com.telmezo.android.renvolix.common.gift.QueuedMutableLiveData
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.AppDatabase
import com.telmezo.android.renvolix.data.bean.FamilyRoomRecord
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.live.dialog.RoomPopupManager
import com.telmezo.android.renvolix.liveroom.data.Current
import com.telmezo.android.renvolix.liveroom.data.LiveGiftReceive
import com.telmezo.android.renvolix.liveroom.match.MatchRoomActions
import com.telmezo.android.renvolix.media.PokePlayerJni
import com.telmezo.android.renvolix.media.PokePlayerStatusListener
import com.telmezo.android.renvolix.section.billing.BillingFeatureFlags
import com.telmezo.android.renvolix.section.ktv.box.KtvBoxManager
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.launchIoCoroutine
import com.telmezo.android.renvolix.utils.toastMessageDefault
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup
import socket.SocketListener
import effect.EffectGift
import gifteffect.UserInfoMapper
import io.reactivex.disposables.Disposable
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * 包房内的 ViewModel
 *
 */
class LiveRoomViewModel : ViewModelWithExceptionHandler(), PokePlayerJni.NativeRecorderListener,
    PokePlayerStatusListener,
    LifecycleObserver, AudioManager.OnAudioFocusChangeListener,
    SocketListener,
    MatchRoomActions {

    /**
     * Subscription for the room popup list load; it is disposed before each reload and in
     * onCleared so an old callback cannot run after it is replaced.
     */
    private var commonDialogDisposable: Disposable? = null

    /**
     * Wall-clock millis of the last stream error toast, used to throttle toasts; zero means none
     * has been shown yet.
     */
    private var lastStreamErrorToastTime = 0L

    /**
     * Holds whichever wheel-of-fortune coroutine was started last; the two branches that assign it
     * test opposite values of the pending flag, so one load assigns it at most once.
     */
    private var wheelOfFortuneJob: Job? = null

    val avatarRepository = AvatarRepository2()

    val showNoFollowExitDialog = UnPeekLiveData<Boolean>()

    val showRewardTipsExitDialog = UnPeekLiveData<Boolean>()

    val showEffectGift = QueuedMutableLiveData<EffectGift>()

    private val showSlotGift = QueuedMutableLiveData<LiveRoomGiftGroup.GiftShowBean>()

    /**
     * Only a viewer with liveStreamRole 1 is considered, and only when the popup list says
     * something needs showing; billing's lounge entry is recorded on normal rooms whatever the
     * callback does.
     */
    private fun requestOtherDialogConfig() {
        commonDialogDisposable?.dispose()
        // The callback runs when the "ktv_room" popup list has loaded.
        commonDialogDisposable = RoomPopupManager.loadPopupList("ktv_room") { isNeedShow: Boolean ->
            if (isNeedShow && liveStreamRole == 1) {
                //轮盘弹窗和连胜弹窗设为互斥
                val isNotPending = !StoragePrefs.getTipRecordPrefs()
                    .getBoolean("tip_record_wheel_of_fortune_is_pending_need_show", false)
                val popupConfig = RoomPopupManager.findLuckyTurnPopup("ktv_room")
                // Without a lucky-turn popup config or while a streak result is pending, the wheel
                // is skipped and the special gift dialog is checked at once.
                if (isNotPending && popupConfig != null) {
                    wheelOfFortuneJob = viewModelScope.launchCoroutine {
                        // 检查轮盘游戏的配置
                        val config = TipWheelOfFortuneGameUseCase.getWheelConfig() ?: run {
                            checkShowLimitSpecialGiftDialog(false)
                            return@launchCoroutine
                        }
                        if (!config.isValid()) {
                            checkShowLimitSpecialGiftDialog(false)
                            return@launchCoroutine
                        }

                        // 检查轮盘游戏的每日次数
                        val count = TipWheelOfFortuneGameUseCase.getDailyTimes()
                        if (count <= 0) {
                            checkShowLimitSpecialGiftDialog(false)
                            return@launchCoroutine
                        }

                        // 检查下今天该游戏是否点过确定，点过就直接开始游戏
                        if (TipWheelOfFortuneGameUseCase.getOpenCount() <= 0 && config.isBtnConfirm() && isNormalRoom) {
                            RoomPopupManager.setRoomId(roomId)
                            RoomPopupManager.setSelectedUser(currentSongSinger?.liveStreamUser)
                            TipWheelOfFortuneGameUseCase.setInPublicRoom(isInPublicRoom)
                            TipWheelOfFortuneGameUseCase.setLeftScore(isFanClub())
                            TipWheelOfFortuneGameUseCase.setGameResult(true)
                            TipWheelOfFortuneGameUseCase.setOpenCount()
                        } else {
                            TipWheelOfFortuneGameUseCase.setCheckResult(false)
                        }
                        // 最后显示检查流水考核弹窗广告
                        checkShowLimitSpecialGiftDialog(false)
                    }
                } else {
                    checkShowLimitSpecialGiftDialog(false)
                }
                //连胜弹窗设为互斥
                if (!isNotPending) {
                    // The pending branch runs on the main thread; if the game was left open, it
                    // refreshes the winning count with the current song and its mood phrases, then
                    // clears the open flag and both pending flags so the streak result is handled
                    // only once.
                    wheelOfFortuneJob = viewModelScope.launch(Dispatchers.Main) {
                        val prefs = StoragePrefs.getTipRecordPrefs()
                        if (prefs.getBoolean(TipRecordPrefs.KEY_WHEEL_OF_FORTUNE_GAME_IS_OPEN, false)) {
                            TipWheelOfFortuneGameUseCase.refreshWinningCount(currentSong?.apply {
                                moods = singSession.moodPhrases()
                            })
                            prefs.edit {
                                putBoolean(
                                    TipRecordPrefs.KEY_WHEEL_OF_FORTUNE_GAME_IS_OPEN, false
                                )
                            }
                            TipWheelOfFortuneGameUseCase.setPendingFinishedDialogState(false)
                            TipWheelOfFortuneGameUseCase.setPendingNeedShow(false)
                        }
                    }
                }
            }
        }
        if (isNormalRoom) {
            BillingFeatureFlags.recordShown("lounge")
        }
    }

    /**
     * Disposing the popup subscription here stops its callback from touching a cleared view model;
     * coroutines in viewModelScope are cancelled by the scope itself.
     */
    override fun onCleared() {
        commonDialogDisposable?.dispose()
        commonDialogDisposable = null
        super.onCleared()
    }

    /**
     * Writes a family room record on the IO dispatcher, only when familyId is positive.
     */
    private fun saveFamilyRoomRecord() {
        viewModelScope.launchIoCoroutine {
            if (familyId > 0) {
                //如果获得邀请成功，当前还是家族成员，基础时长与麦位数量需要清零
                if (hasSendFamilyInvite && isInFamily()) {
                    stayDuration = 0L
                    singCount = 0
                    hasSendFamilyInvite = false
                }
                AppDatabase.getInstantce().familyRoomRecordDao().insert(
                        FamilyRoomRecord(familyId, stayDuration, singCount,
                                if (hasSendFamilyInvite) 1 else 0))
            }
        }
    }

    /**
     * A series gift on its last item, with the series reached, uses a combo count of 360; a series
     * item whose giftId differs from the payload's giftId gets a fresh random group id and no
     * combo, so it is not merged into the payload's combo.
     */
    private fun showGiftAnimation(giftId: Long, giftData: LiveGiftReceive, isSeries: Boolean? = false, isLastItem: Boolean? = false) {
        val giftCount = giftData.giftCount
        var groupId = giftData.groupId
        var comboCount = giftData.extra?.giftStat?.accDays ?: 1
        var showCombo = giftData.extra?.actionType ?: 0 == 1
        if (isSeries == true) {
            if (giftData.extra?.isSeriesReached() == true && isLastItem == true) {
                comboCount = 360
            }
            if (giftId != giftData.giftId) {
                groupId = UUID.randomUUID().toString()
                showCombo = false
            }
        }
        val fromUser = UserInfoMapper.toUserInfo(giftData.fromUser)
        val toUser = UserInfoMapper.toUserInfo(giftData.toUser)

        // Queues the slot entry with a fixed second count of 1, whatever follows below.
        showSlotGift.postValue(
            LiveRoomGiftGroup.GiftShowBean(
                fromUser, toUser,
                giftId,
                giftCount,
                groupId,
                comboCount, 1,
                showCombo
            )
        )

        // Capsule-toy and single-clothing avatar gifts fetch their details by txId only when the
        // avatar feature is available and the receiver is the current user; both success and
        // failure handlers are empty, so the response is unwrapped and discarded.
        if (giftData.extra?.giftSource == "avatar_capsule_toy"
                && ClientConfigManager.xConfig.avatarVersionAvailable()
                && !giftData.extra?.txId.isNullOrBlank()
                && giftData.toUser.uid == AccountManager.currentUidOrFallback) {
            giftData.extra?.txId?.let {
                launchInCoroutine {
                    val response = avatarRepository.fetchClothesEggDetail(it)
                    response.unwrapHttpResponse(
                        onSuccess = { }
                    ) { }
                }
            }
        }

        if (giftData.extra?.giftSource == "avatar_single_clothing"
            && ClientConfigManager.xConfig.avatarVersionAvailable()
            && !giftData.extra?.txId.isNullOrBlank()
            && giftData.toUser.uid == AccountManager.currentUidOrFallback) {
            giftData.extra?.txId?.let {
                launchInCoroutine {
                    val response = avatarRepository.fetchClothesDetail(it, 1)
                    response.unwrapHttpResponse(
                        onSuccess = { }
                    ) { }
                }
            }
        }

        // The full-screen effect is posted only for gifts the gift manager reports available from
        // this sender; mediaId falls back to -1 when the gift config has no video for the gift.
        if (GiftManager.getInstance().isGiftAvailable(giftId, giftData.fromUser.uid, false)) {
            if (giftId == 5003L) {
                updateLiveMoodEffect(3)
            }
            val mediaId = ClientConfigManager.xConfig.giftConfig?.getVideoIdByGiftId(giftId)
                    ?: -1L
            showEffectGift.postValue(
                EffectGift(
                    mediaId, giftId,
                    giftData.fromUser,
                    giftData.toUser, giftData.extra?.aigcUrl?.getFirstValidUrl()
                )
            )
        }
    }

    /**
     * Example: a box with a null duration (taken as 0) and status 2 shows the no-follow dialog,
     * while status 1 or any positive duration shows the reward tips dialog; with no box, the
     * no-follow dialog is shown.
     */
    internal fun showRewardTipsOrNoFollowExitDialog() {
        val boxGroup = KtvBoxManager.boxLiveData.value?.ktvBox2
        if (boxGroup != null) {
            if ((boxGroup.duration ?: 0) <= 0 && boxGroup.status != 1) {
                showNoFollowExitDialog.postValue(true)
            } else {
                showRewardTipsExitDialog.postValue(true)
            }
        } else {
            showNoFollowExitDialog.postValue(true)
        }
    }

    private fun showStreamErrorToast() {
        // at most one stream error toast every 10 seconds
        if (System.currentTimeMillis() - lastStreamErrorToastTime >= 10000L) {
            toastMessageDefault(App.getContext(), getString(2131889886))
            lastStreamErrorToastTime = System.currentTimeMillis()
        }
    }

    private fun showTopMenuForSinger(singer: Current) {
        launchInCoroutine {
        }
    }

    companion object
}

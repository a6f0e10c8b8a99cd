/*
 * Turns a click on a paid emoji into a charged send and plays queued emoji sounds in a live room.
 * EmojiController reports clicks through emojiListener, which logs analytics and then checks, in
 * order, the coin balance, the verified flag, the dice type, send-player capacity and the local
 * audio file. A click that passes may show a confirmation dialog. It then goes through
 * sendEmoticon, whose success callback plays the sound, deducts coins locally, closes the input
 * fragment and logs success. Separately, enqueueEmoji feeds pendingEmojis, which drainQueue plays
 * through queuePlayer, retrying on the main looper. release() stops both paths.
 */
package com.telmezo.android.renvolix.common.karaemoji.view

import android.app.Activity
import android.content.Context
import android.media.MediaPlayer
import android.net.Uri
import android.os.Handler
import android.os.Looper
import androidx.core.content.edit
import androidx.fragment.app.FragmentActivity
import com.telmezo.android.mini_anko.runOnUiThread
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.EmojiManager
import com.telmezo.android.renvolix.common.karaemoji.emojimanager.PokeEmojiBean
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.LiveSendMicEmoticonReq
import com.telmezo.android.renvolix.liveroom.DiceConfirmDialog
import com.telmezo.android.renvolix.liveroom.LiveRoomBase
import com.telmezo.android.renvolix.liveroom.MicEmojiConfirmDialog
import com.telmezo.android.renvolix.section.billing.GoldenCoinActivity
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.findActivity
import com.telmezo.android.renvolix.utils.toastResourceDefault
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable
import java.io.File
import java.util.concurrent.LinkedBlockingQueue
import logging.Logger2

/**
 * 负责付费表情发送、播放控制和特殊互动弹窗。
 */
class EmojiSender(
    private val ac: Activity,
    private val eventLogProxy: EventLogProxy
) : LiveRoomBase() {

    /**
     * Supplies the base parameters merged into every analytics event; the flag is forwarded
     * unchanged, and only finishPaidSend passes true.
     */
    interface EventLogProxy {
        fun getMicAudioEmojiDefaultEventLog(putOnMicKey: Boolean): HashMap<String, String>
    }

    /**
     * Maps an audio path to the duration that playAudio hands to the player. It is filled by
     * preloadAudioDurations and playAudio, and playAudio may store -1 here, which later plays then
     * reuse without probing again.
     */
    private val durationCache: HashMap<String, Long> = HashMap()
    /**
     * Set only by release(); after that drainQueue stops and finishPaidSendAfterPlay skips
     * playback, but a send already in flight still runs finishPaidSend.
     */
    private var isReleased: Boolean = false
    /**
     * Guard so that an enqueueEmoji call made while a drain loop runs returns at once instead of
     * starting a second loop.
     */
    private var isDraining: Boolean = false
    /**
     * Holds only the latest send subscription, and that is the one release() disposes.
     */
    private var sendDisposable: Disposable? = null

    /**
     * Two separate players, so the user's own send sounds and queued sounds are checked against
     * different capacities.
     */
    private val sendPlayerLazy = lazy { SoundEffectPlayer(3) }
    private val queuePlayerLazy = lazy { SoundEffectPlayer(3) }

    private val sendPlayer: SoundEffectPlayer
        get() = sendPlayerLazy.value

    private val queuePlayer: SoundEffectPlayer
        get() = queuePlayerLazy.value

    /**
     * Unbounded queue, so offer always succeeds and no emoji is dropped when it is enqueued.
     */
    private val pendingEmojis = LinkedBlockingQueue<PokeEmojiBean>()
    /**
     * Bound to the main looper, so every retried drain runs on the main thread.
     */
    private val drainHandler = Handler(Looper.getMainLooper())
    /**
     * One reused Runnable, so removeCallbacks can cancel a pending retry before a new one is
     * posted and again in release().
     */
    private val drainTask = Runnable { drainQueue() }

    /**
     * The show callbacks only log. onEmojiClick runs its checks in a fixed order and returns at
     * the first one that fails, logging the event name with "_fail".
     */
    val emojiListener: EmojiController.InputResultListener = object : EmojiController.InputResultListener {
        override fun onPanelShow() {
            AppLog.logEvent(VALUE_EVENT_KTV_ROOM, VALUE_EVENT_PAID_EMOJI_PANEL_SHOW, buildEventLogParams(false))
        }

        override fun onFastEntryShow(bean: PokeEmojiBean) {
            val logParams = HashMap<String, String>().apply {
                put(KEY_EMOTICON_TYPE, "${bean.emoticonType}")
                put(KEY_EMOJI_ID, "${bean.imageId}")
                put(KEY_GOLD_COUNT, "${bean.coinNum}")
            }
            logParams.putAll(buildEventLogParams(false))
            AppLog.logEvent(VALUE_EVENT_KTV_ROOM, VALUE_EVENT_PAID_EMOJI_FAST_ENTRY_SHOW, logParams)
        }

        // Only LOCATION_QUICK counts as a fast-entry click; any other location is logged as a
        // panel click.
        override fun onEmojiClick(bean: PokeEmojiBean, location: String) {
            val event = if (location == LOCATION_QUICK) VALUE_EVENT_PAID_EMOJI_FAST_ENTRY_CLICK else VALUE_EVENT_PAID_EMOJI_PANEL_CLICK_EMOJI
            val logParams = HashMap<String, String>().apply {
                put(KEY_EMOTICON_TYPE, "${bean.emoticonType}")
                put(KEY_EMOJI_ID, "${bean.imageId}")
                put(KEY_GOLD_COUNT, "${bean.coinNum}")
            }
            logParams.putAll(buildEventLogParams(false))
            AppLog.logEvent(VALUE_EVENT_KTV_ROOM, event, logParams)

            try {
                val appCtx = ac.applicationContext
                // A missing wallet counts as 0 coins and a missing price as 0. Example: with a
                // wallet of 5 and a coinNum of 10, the top-up screen opens and coin_not_enough is
                // logged.
                val currentCoin = AccountManager.walletLiveData.value?.coinAmount ?: 0L
                val emoCoin = bean.coinNum ?: 0

                if (currentCoin < emoCoin) {
                    ac.findActivity()?.let {
                        GoldenCoinActivity.start(
                            it,
                            AccountManager.walletLiveData.value?.coinAmount ?: 0L,
                            VALUE_REFER_KTV_ROOM
                        )
                    }
                    logParams.put("error_message", "coin_not_enough")
                    AppLog.logEvent(VALUE_EVENT_KTV_ROOM, event + "_fail", logParams)
                    return
                }

                // Verified emoticons are handed straight to the room
                if (bean.verified == true) {
                    // This overload takes only the image id, so the verified path sends no API
                    // request, deducts nothing locally and logs no success event.
                    roomRepository.sendEmoticon(bean.imageId)
                    return
                }

                // Type-two emojis skip the capacity and local-file checks below and go to the dice
                // confirmation.
                if (bean.isTypeTwo) {
                    showDiceConfirm(appCtx, bean, location)
                    return
                }

                // Fails with audio_play_max_count when sendPlayer has no capacity, before any
                // request is sent.
                if (!isSendAvailable()) {
                    appCtx.toastResourceDefault(R.string.toast_owned_emotion_not_available)
                    logParams.put(KEY_ERROR_MESSAGE, "audio_play_max_count")
                    AppLog.logEvent(VALUE_EVENT_KTV_ROOM, event + "_fail", logParams)
                    return
                }

                if (!bean.hasLocalFile) {
                    appCtx.toastResourceDefault(R.string.toast_audio_not_available)
                    // Starts a download so a later click can succeed; this click still fails.
                    EmojiManager.downloadMicBean(appCtx, bean)
                    logParams.put(KEY_ERROR_MESSAGE, "audio_file_unavailable")
                    AppLog.logEvent(VALUE_EVENT_KTV_ROOM, event + "_fail", logParams)
                    return
                }

                // Only fast-entry clicks ask for confirmation; panel clicks send straight away.
                showMicEmojiConfirm(bean, location, location == LOCATION_QUICK)
            } catch (t: Throwable) {
                // Any exception thrown by the checks above ends here and is logged as a "_fail"
                // event with its message, so it never reaches EmojiController.
                Logger2.d(t)
                logParams.put(KEY_ERROR_MESSAGE, t.message.toString())
                AppLog.logEvent(VALUE_EVENT_KTV_ROOM, event + "_fail", logParams)
            }
        }
    }

    /**
     * Runs only from a send's success callback. It deducts the price from the cached wallet
     * instead of refetching it: a wallet of 50 and a coinNum of 10 give 40, and a null coinNum
     * deducts 1. The refer value is the panel for LOCATION_LIST and the fast entry otherwise.
     */
    private fun finishPaidSend(bean: PokeEmojiBean, location: String) {
        val uid: String? = AccountManager.currentUser?.uid
        val originalCoin = AccountManager.walletLiveData.value?.coinAmount ?: 0L
        AccountManager.updateWalletCoin(uid, originalCoin - (bean.coinNum ?: 1))
        dismissInputFragment(bean)
        val logParams = HashMap<String, String>().apply {
            put(KEY_EMOTICON_TYPE, "${bean.emoticonType}")
            put(KEY_EMOJI_ID, "${bean.imageId}")
            put(KEY_GOLD_COUNT, "${bean.coinNum}")
            put(KEY_REFER, if (location == LOCATION_LIST) VALUE_REFER_PAID_EMOJI_PANEL else VALUE_REFER_PAID_EMOJI_FAST_ENTRY)
        }
        logParams.putAll(buildEventLogParams(true))
        AppLog.logEvent(
            VALUE_EVENT_KTV_ROOM,
            VALUE_EVENT_SEND_PAID_EMOJI_SUCCESS,
            logParams
        )
    }

    private fun showMicEmojiConfirm(
        bean: PokeEmojiBean,
        location: String,
        requestConfirm: Boolean
    ) {
        // The "don't ask again" flag is keyed per user by appending currentUidOrFallback to the
        // prefix, so one account's choice does not hide the dialog for another.
        val needShow =
            !StoragePrefs.getTipRecordPrefs().getBoolean(MIC_EMOJI_CONFIRM_DIALOG_CHECK_PREFIX + AccountManager.currentUidOrFallback, false)
                    && requestConfirm

        if (needShow) {
            (ac as? FragmentActivity)?.let {
                // check is the dialog's checkbox state. It is saved only inside the success
                // callback, so a failed send keeps the dialog enabled for next time.
                MicEmojiConfirmDialog(bean) { check ->
                    sendEmoticon(bean, 36, roomRepository.currentRoomId) {
                        if (check) {
                            // commit = true writes synchronously, so the flag is stored before the
                            // next click reads it.
                            StoragePrefs.getTipRecordPrefs().edit(commit = true) {
                                putBoolean(
                                    MIC_EMOJI_CONFIRM_DIALOG_CHECK_PREFIX + AccountManager.currentUidOrFallback,
                                    true
                                )
                            }
                        }
                        finishPaidSendAfterPlay(bean, location)
                    }
                }.showDialog(it, "MicEmojiConfirmDialog")
                // The input fragment is closed as soon as the dialog is shown, before the user
                // answers.
                dismissInputFragment(bean)
            }
        } else {
            sendEmoticon(bean, 36, roomRepository.currentRoomId) {
                finishPaidSendAfterPlay(bean, location)
            }
        }
    }

    /**
     * If roomRepository.sendEmoticon returns false, nothing is requested and callback never runs.
     * Otherwise callback runs only when the API request succeeds, and an error is only logged,
     * with an empty gif_id when imageId is null.
     */
    private fun sendEmoticon(bean: PokeEmojiBean, msgType: Int, roomId:String, callback: (() -> Unit)?) {
        if(!roomRepository.sendEmoticon(bean, msgType)){
            return
        }
        val request = LiveSendMicEmoticonReq(bean.imageId, bean.coinNum, roomId)
        // Replaces any earlier subscription reference without disposing it.
        sendDisposable = unwrapOnMainThread(HttpManager.api.liveSendMicEmoticon(request)).subscribe(
            {
                callback?.invoke()
            },
            {
                Logger2.d(it)
                AppLog.logEvent(
                    VALUE_EVENT_KTV_ROOM,
                    VALUE_EVENT_SEND_PAID_EMOJI_FAIL,
                    mapOf(
                        VALUE_ROOM_ID to roomId,
                        VALUE_UID to AccountManager.currentUidOrFallback,
                        VALUE_GIF_ID to (bean.imageId ?: "")
                    )
                )
            }
        )
    }

    private fun finishPaidSendAfterPlay(bean: PokeEmojiBean, location: String) {
        // The return value of playSendAudio is not checked, so when sendPlayer is full or the path
        // is empty no sound plays, yet finishPaidSend still deducts coins and logs success.
        if (!isReleased) playSendAudio(bean)
        finishPaidSend(bean, location)
    }

    private fun buildEventLogParams(putOnMicKey: Boolean): HashMap<String, String> {
        return eventLogProxy.getMicAudioEmojiDefaultEventLog(putOnMicKey)
    }

    /**
     * 预加载音频时长并缓存
     * @param audios 音频列表
     */
    fun preloadAudioDurations(audios: List<String>) {
        // Paths whose duration reads as -1 are not stored, so playAudio probes them again later.
        audios.forEach {
            val duration = getAudioDuration(it)
            if (duration != -1L) {
                durationCache[it] = duration
            }
        }
    }

    /**
     * Lookup order: an empty path gives -1, then the EmojiManager cache, then a missing file gives
     * -1 without caching, and otherwise MediaPlayer measures the file. The measured value, even
     * -1, is written to EmojiManager.
     */
    private fun getAudioDuration(audio: String): Long {
        if (audio.isEmpty()) {
            return -1L
        }

        val cacheDuration = EmojiManager.getAudioDuration(audio)
        if (cacheDuration != -1L) {
            return cacheDuration
        }

        if (!File(audio).exists()) return -1L

        // return -1 if fail
        var duration = -1
        var player: MediaPlayer? = null
        try {
            // MediaPlayer.create returns null when it fails, which leaves the duration at -1. The
            // player is only used to read the duration and is released in finally in every case.
            player = MediaPlayer.create(
                ac.applicationContext,
                Uri.parse(audio)
            )
            player?.let {
                duration = it.duration
            }
        } catch (t: Throwable) {
            Logger2.d(t)
        } finally {
            player?.release()
        }
        val result = duration.toLong()
        EmojiManager.putAudioDuration(audio, result)
        return result
    }

    private fun dismissInputFragment(it: PokeEmojiBean) {
        // Runs only when autoCloseInput is positive. The FragmentManager lookup is posted to the
        // UI thread and does nothing when the tagged fragment is missing or of another type.
        if (it.autoCloseInput > 0) {
            App.context.runOnUiThread {
                (ac as? FragmentActivity)?.let { a ->
                    val inputFragment = a.supportFragmentManager.findFragmentByTag("KaraInputFragment")
                    if (inputFragment is KaraInputFragment) {
                        inputFragment.finish()
                    }
                }
            }
        }
    }

    fun enqueueEmoji(emoji: PokeEmojiBean) {
        // Offering and draining in one call means a free slot plays the emoji at once, while a
        // full player leaves it queued for the retry that drainQueue posts.
        pendingEmojis.offer(emoji)
        drainQueue()
    }

    fun release() {
        // Flags are set first, so a running loop or a later retry sees isReleased and stops. Each
        // player is released in its own try, so one failure does not skip the other or the
        // disposal. Emojis still queued are never played.
        isReleased = true
        isDraining = false
        drainHandler.removeCallbacks(drainTask)
        try {
            sendPlayer.release()
        } catch (t: Throwable) {
            Logger2.d(t)
        }
        try {
            queuePlayer.release()
        } catch (t: Throwable) {
            Logger2.d(t)
        }
        sendDisposable?.disposeSubscriptionIfActive()
    }

    /**
     * 判断发送音效通道是否允许继续播放
     */
    fun isSendAvailable(): Boolean {
        // Same capacity test that playSendAudio makes, exposed so the click path can reject before
        // any request is sent.
        return sendPlayer.hasCapacity()
    }

    /**
     * 播放发送音频
     */
    fun playSendAudio(emoji: PokeEmojiBean): Boolean {
        // Returns false without playing when the player is full; otherwise the result comes from
        // playAudio.
        if (!sendPlayer.hasCapacity()) return false
        return playAudio(emoji.localPath, true)
    }

    private fun drainQueue() {
        if (isDraining) return
        isDraining = true
        // Runs until the queue is empty, no slot is free or release() is called. An emoji is polled
        // only once queuePlayer has capacity, so none is dropped for lack of a slot. Slots are freed
        // on the main thread, so a full player hands the rest to a later drain there.
        while (!pendingEmojis.isEmpty() && !isReleased) {
            if (!queuePlayer.hasCapacity()) {
                drainHandler.removeCallbacks(drainTask)
                drainHandler.postDelayed(drainTask, DRAIN_RETRY_DELAY)
                break
            }
            // poll returns null only if the queue emptied after isEmpty was checked; continue then
            // re-tests the loop condition.
            val emoji = pendingEmojis.poll() ?: continue
            // The play result is ignored, and the emoji has already left the queue.
            playAudio(emoji.localPath, false)
        }
        isDraining = false
    }

    private fun playAudio(audio: String?, isSend: Boolean): Boolean {
        if (audio.isNullOrEmpty()) {
            return false
        }
        // On a miss, the value from getAudioDuration is cached even when it is -1. A stored null
        // falls back to 100. Example: the first play of a 1500 ms file probes it and stores 1500,
        // and later plays reuse that value.
        val delay = if (durationCache.containsKey(audio)) {
            durationCache[audio] ?: 100L
        } else {
            val d = getAudioDuration(audio)
            durationCache[audio] = d
            d
        }

        return if (isSend) sendPlayer.play(audio, delay) else queuePlayer.play(audio, delay)
    }

    /**
     * Works like showMicEmojiConfirm, but the dialog shows whenever the per-user flag is unset,
     * whatever the location, and it uses message type 37. Success calls finishPaidSend directly,
     * so no send sound is played.
     */
    private fun showDiceConfirm(appCtx: Context, it: PokeEmojiBean, location: String) {
        val needShow =
            !StoragePrefs.getTipRecordPrefs().getBoolean(DICE_CONFIRM_DIALOG_CHECK_PREFIX + AccountManager.currentUidOrFallback, false)
        if (needShow) {
            (ac as? FragmentActivity)?.let { ft ->
                DiceConfirmDialog(it) { check ->
                    sendEmoticon(it, 37, roomRepository.currentRoomId) {
                        if (check) {
                            StoragePrefs.getTipRecordPrefs().edit(commit = true) {
                                putBoolean(
                                    DICE_CONFIRM_DIALOG_CHECK_PREFIX + AccountManager.currentUidOrFallback,
                                    true
                                )
                            }
                        }
                        finishPaidSend(it, location)
                    }
                }.showDialog(ft, "DiceConfirmDialog")
                dismissInputFragment(it)
            }
        } else {
            sendEmoticon(it, 37, roomRepository.currentRoomId) {
                finishPaidSend(it, location)
            }
        }
    }

    /**
     * Event names and parameter keys passed to AppLog.logEvent; changing a value changes what the
     * analytics backend receives.
     */
    companion object {
        const val LOCATION_QUICK = "quick"
        const val LOCATION_LIST = "list"

        const val VALUE_EVENT_KTV_ROOM = "ktv_room"
        const val VALUE_EVENT_PAID_EMOJI_PANEL_SHOW = "paid_emoji_panel_show"
        const val VALUE_EVENT_PAID_EMOJI_FAST_ENTRY_SHOW = "paid_emoji_fast_entry_show"
        const val VALUE_EVENT_PAID_EMOJI_PANEL_CLICK_EMOJI = "paid_emoji_panel_click_emoji"
        const val VALUE_EVENT_PAID_EMOJI_FAST_ENTRY_CLICK = "paid_emoji_fast_entry_click"
        const val VALUE_EVENT_SEND_PAID_EMOJI_SUCCESS = "send_paid_emoji_success"
        const val VALUE_EVENT_SEND_PAID_EMOJI_FAIL = "send_paid_emoji_fail"

        const val KEY_EMOTICON_TYPE = "emoticon_type"
        const val KEY_EMOJI_ID = "emoji_id"
        const val KEY_GOLD_COUNT = "gold_count"
        const val KEY_REFER = "refer"
        const val VALUE_REFER_PAID_EMOJI_PANEL = "paid_emoji_panel"
        const val VALUE_REFER_PAID_EMOJI_FAST_ENTRY = "paid_emoji_fast_entry"
        const val VALUE_REFER_KTV_ROOM = "ktv_room"

        const val KEY_ERROR_MESSAGE = "error_message"

        const val VALUE_ROOM_ID = "room_id"
        const val VALUE_UID = "uid"
        const val VALUE_GIF_ID = "gif_id"
        private const val MIC_EMOJI_CONFIRM_DIALOG_CHECK_PREFIX = "mic_emoji_confirm_dialog_check"
        private const val DICE_CONFIRM_DIALOG_CHECK_PREFIX = "dice_confirm_dialog_check"
        /**
         * Milliseconds before drainQueue retries when queuePlayer has no capacity.
         */
        private const val DRAIN_RETRY_DELAY = 100L
    }
}

/*
 * Sequences gift animations for a live room: single effect gifts play one at a time, composite
 * firework events play up to four at once, and slot gifts and a global banner are posted straight
 * through. An effect gift goes from showEffectGift to showOrAddEffectGift, which posts it at once
 * only when no gift is presenting, no firework is running and the deque is empty; otherwise it is
 * queued. The waiting and running firework lists are guarded by the mutex. Each animation end must
 * be reported through onGiftEffectEnd, which frees a firework slot, starts the next waiting
 * firework and, once no firework runs, stops the background and posts the next queued effect gift.
 */
package com.telmezo.android.renvolix.common.gift

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.config.ConfigManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.LiveRoomChatData
import com.telmezo.android.renvolix.widget.LiveRoomGiftGroup
import logging.Logger2
import app.event.ClearGiftsEvent
import app.eventbus.EventBusHelper
import giftevent.CompositeGiftEvent
import effect.EffectGift
import java.util.concurrent.ConcurrentLinkedDeque
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * 礼物提示动画、特效等通用组件
 */
class GiftEffectViewModel : ViewModelWithExceptionHandler() {

    @Volatile
    var showReceiveThanksCount = 0
    val slotGiftPosition = MutableLiveData(0.45f)

    /**
     * 礼物槽
     */
    val incomingSlotGift = QueuedMutableLiveData<LiveRoomGiftGroup.GiftShowBean>()

    /**
     * 礼物特效，需要播放的状态
     */
    val incomingEffectGift = QueuedMutableLiveData<EffectGift>()

    /**
     * 收到礼物缓存队列
     */
    private val effectGiftsQueue = ConcurrentLinkedDeque<EffectGift>()

    /**等待播放的总动效集合*/
    private val fireworkEffectList = mutableListOf<CompositeGiftEvent>()

    /**正在播放的总动效ID集合*/
    private var curFireworkEffectList: MutableList<Long> = mutableListOf()

    /**保护总动效集合的锁*/
    private val mutex = Mutex()

    /**
     * Has no replay or buffer, so emit suspends until current collectors take the event, and an
     * event emitted with no collector is lost.
     */
    private val _showFireWork = MutableSharedFlow<CompositeGiftEvent>()
    val showFireWork: SharedFlow<CompositeGiftEvent> = _showFireWork
    /**
     * Being a StateFlow, emitting the same background as the current value does not notify
     * collectors again.
     */
    private val _showFireWorkBg = MutableStateFlow<String?>(null)

    /**总动效背景，null 表示停止*/
    val showFireWorkBg: SharedFlow<String?> = _showFireWorkBg

    val showReceiveThanks =
            MutableLiveData(false)

    /** 清除礼物 */
    val clearGift = MutableLiveData<Void?>()

    val showMarqueeView = MutableSharedFlow<LiveRoomChatData>()

    /** The global gift banner; the initial value binds nothing and has no timeout. */
    private val _gift = MutableStateFlow(GlobalGiftBean())
    val gift: StateFlow<GlobalGiftBean> = _gift

    /**
     * As a StateFlow, a bean equal to the current one does not re-notify collectors.
     */
    fun showGlobalGift(bean: GlobalGiftBean) {
        _gift.value = bean
    }

    val TAG = "EffectGift"

    /**同一时间最多播放4个总动效*/
    private fun canSendFireworkData() = curFireworkEffectList.size < 4

    /**
     * Caller must hold the mutex and have checked that fireworkEffectList is non-empty, since
     * removeAt(0) throws on an empty list. Waiting fireworks therefore start in arrival order, and
     * both emits suspend while the lock is held.
     */
    private suspend fun sendFireworkData() {
        val event = fireworkEffectList.removeAt(0)
        curFireworkEffectList.add(event.giftId)
        _showFireWork.emit(event)
        _showFireWorkBg.emit(event.background)
        if (App.isDebug()) Logger2.tag(TAG).log("sendFireworkData") else
            AnalyticsTracker.logLabelEvent(
                    "effect",
                    "sendFireworkData"
            )
    }

    fun showEffectGift(
        data: EffectGift,
        insertFront: Boolean = false,
        processAnimationOutside: ((EffectGift) -> Unit)? = null
    ) {
        if (App.isDebug()) Logger2.tag(TAG).log("show effect gift ${data.giftId}")
        // 这些礼物的动画由调用方自行处理
        if (data.giftId == 7020L || data.giftId == 7021L || data.giftId == 7022L || data.giftId == 7038L) {
            if (App.isDebug())
                Logger2.tag(TAG).log("process gift animation outside ${data.giftId}")
            // With no callback, these gifts are dropped: neither shown nor queued.
            processAnimationOutside?.invoke(data)
            return
        }
        // When the config has no entry for the gift, its existing forced width and height are
        // kept.
        val res =
            ConfigManager.xConfig.giftConfig?.getItemByGiftId(data.giftId)
        if (res != null) {
            data.forceDisplayHeight = res.forceDisplayHeight
            data.forceDisplayWidth = res.forceDisplayWidth
        }
        showOrAddEffectGift(data, insertFront)
    }

    private fun showOrAddEffectGift(gift: EffectGift, insertFront: Boolean = false) {
        launchInCoroutine {
            // sync is true only when no firework is running. For example, with one firework
            // running, sync is false and the gift is queued even if nothing is presenting.
            val sync = mutex.withLock {
                if (fireworkEffectList.isNotEmpty() && presentingGift == null && canSendFireworkData())
                    sendFireworkData()
                curFireworkEffectList.isEmpty()
            }
            if (sync) {
                stopFireworkBg()
            }
            if (effectGiftsQueue.isEmpty() && presentingGift == null && sync) {
                if (App.isDebug()) Logger2.tag(TAG).log("showOrAdd, show:" + gift.giftId)
                presentingGift = gift
                incomingEffectGift.postValue(gift)
            } else {
                if (App.isDebug()) Logger2.tag(TAG).log("showOrAdd, add:${gift.giftId}")
                else AnalyticsTracker.logValueEvent(TAG, "queue", gift.giftId.toString())
                // insertFront lets a gift jump ahead of everything already waiting, so it is the
                // next one polled.
                if (insertFront) {
                    effectGiftsQueue.offerFirst(gift)
                } else {
                    effectGiftsQueue.offer(gift)
                }
            }
        }
    }

    /**
     * Non-null while an effect gift is on screen; while set, no waiting firework can start from
     * showOrAddEffectGift or showOrAddFireworkTogetherEffect.
     */
    private var presentingGift: EffectGift? = null

    /**
     * Assigning clearGift.value needs the main thread. Both firework lists are cleared in a
     * coroutine, so they may still hold entries when this returns.
     */
    fun clearGifts() {
        effectGiftsQueue.clear()
        clearGift.value = null
        incomingSlotGift.postValue(null)
        incomingEffectGift.postValue(null)
        presentingGift = null
        launchInCoroutine {
            mutex.withLock {
                fireworkEffectList.clear()
                curFireworkEffectList.clear()
            }
        }
        stopFireworkBg()
        EventBusHelper.instance.post(ClearGiftsEvent())
    }

    override fun onCleared() {
        super.onCleared()
        clearGifts()
    }

    /**
     * Pass the firework's giftId when a firework ends; pass null when a plain effect gift ends.
     * For example, with running ids [5, 9], ending 5 leaves [9]. If a firework is waiting, it
     * starts and the list becomes two ids, so sync is false and queued effect gifts keep waiting.
     */
    fun onGiftEffectEnd(giftId: Long? = null) {
        if (App.isDebug()) Logger2.tag(TAG).log("onGiftEffectEnd")
        presentingGift = null
        launchInCoroutine {
            val sync = mutex.withLock {
                if (giftId != null) {
                    curFireworkEffectList.remove(giftId)
                }
                // presentingGift was already cleared, so only the four-slot limit gates the next
                // firework here.
                if (fireworkEffectList.isNotEmpty() && canSendFireworkData()) {
                    sendFireworkData()
                }
                AnalyticsTracker.logLabelEvent(
                    "effect",
                    "fireworksize_${curFireworkEffectList.size}"
                )
                curFireworkEffectList.isEmpty()
            }
            if (sync) {
                stopFireworkBg()
            }
            if (sync && !effectGiftsQueue.isEmpty()) {
                val newGift = effectGiftsQueue.poll()
                presentingGift = newGift
                incomingEffectGift.postValue(newGift)
                if (App.isDebug()) Logger2.tag(TAG).log("showNormal")
                else AnalyticsTracker.logLabelEvent("effect", "showNormal")
            }
        }
    }

    /**
     * Only logs; starting an animation changes no queue state.
     */
    fun onGiftEffectStart() {
        if (App.isDebug()) Logger2.tag(TAG).log("onGiftEffectStart")
    }

    fun setSlotGiftPosition(pos: Float) {
        slotGiftPosition.postValue(pos)
    }

    /**
     * Starts at once when no effect gift is presenting and fewer than four fireworks run.
     * Otherwise it waits for a later onGiftEffectEnd or showOrAddEffectGift to start it.
     */
    fun showOrAddFireworkTogetherEffect(data: CompositeGiftEvent) {
        launchInCoroutine {
            mutex.withLock {
                fireworkEffectList.add(data)
                if (presentingGift == null && canSendFireworkData())
                    sendFireworkData()
            }
        }
    }

    fun showSlotGift(giftShowBean: LiveRoomGiftGroup.GiftShowBean) {
        incomingSlotGift.postValue(giftShowBean)
    }

    /**
     * Emits null so that showFireWorkBg collectors hide the firework background.
     */
    fun stopFireworkBg() {
        launchInCoroutine {
            _showFireWorkBg.emit(null)
        }
    }

}

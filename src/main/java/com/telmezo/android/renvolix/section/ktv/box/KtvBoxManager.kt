/*
 * Keeps the parameters of the room box tick request in one process-wide object and publishes each
 * accepted response through boxLiveData. Callers set the target uid, room id, page, version and
 * last timestamp through the setters, then call sendTick, which reads those fields when it runs.
 * start and destroy only start and stop the LoopRequestManager reconnect loop; destroy also
 * cancels the latest tick request and posts null. familyId and cellType are held here separately
 * and can only be changed through their update methods.
 */
package com.telmezo.android.renvolix.section.ktv.box

import androidx.lifecycle.MutableLiveData
import com.telmezo.android.renvolix.app.App
import com.telmezo.android.renvolix.common.log.DebugLog
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.liveroom.data.RoomBoxBean
import com.telmezo.android.renvolix.utils.disposeSubscriptionIfActive
import com.telmezo.android.renvolix.utils.looprequest.LoopRequestManager
import com.telmezo.android.renvolix.utils.toastError
import com.telmezo.android.renvolix.utils.toastMessage
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable
import logging.Logger2

object KtvBoxManager {
    private var targetUid: String? = null
    private var roomId: String? = null
    /**
     * Unlike the other request fields, this starts at 0 rather than null, so a tick sent before
     * setPageNo passes page 0.
     */
    private var pageNo: Int? = 0
    private var version: Int? = null
    private var lastTimestamp: Long? = null
    /**
     * Holds only the subscription of the most recent tick, because each sendTick overwrites it;
     * destroy can cancel only that one.
     */
    private var disposable: Disposable? = null
    private var active: Boolean = true

    val boxLiveData = MutableLiveData<RoomBoxBean>()

    fun getIsActive(): Boolean = active

    fun getTargetUid(): String? = targetUid

    fun getLastTimestamp(): Long? = lastTimestamp

    /**
     * Observers of boxLiveData receive null here and must handle it; the request fields keep their
     * values, so a later start and sendTick reuse them.
     */
    fun destroy() {
        Logger2.tag("KtvBoxManager").debug("destroy")
        LoopRequestManager.getInstance().stopReconnect()
        disposable ?.let { disposeSubscriptionIfActive(it) }
        boxLiveData.postValue(null)
    }

    /**
     * Does nothing, and never calls callback, unless roomId is non-blank and either targetUid is
     * non-blank or lastTimestamp is set. onlineType is sent as 1 only for stayType 1, otherwise
     * null, and a null version is sent as 0.
     */
    fun sendTick(stayType: Int = 0, callback: ((RoomBoxBean?) -> Unit)? = null) {
        DebugLog.logTagged(Logger2.tag("KtvBoxManager"), "send tick, stayType:$stayType")
        if (!targetUid.isNullOrBlank() || lastTimestamp != null) {
            roomId?.takeIf { it.isNotBlank() }?.let {
                disposable = HttpManager.instance.api.sendRoomBoxTick2(
                    onlineType = if (stayType == 1) 1 else null,
                    tUid = targetUid,
                    roomId = it,
                    lastTimestamp = lastTimestamp,
                    version = version ?: 0,
                    pageNo = pageNo)
                        .unwrapOnMainThread()
                        .subscribe({
                            // A response whose tUid differs from the current targetUid is dropped
                            // without posting or calling back, for example when setTargetUid
                            // changed while the request was in flight.
                            if (it.tUid == targetUid) {
                                boxLiveData.postValue(it)
                                callback ?.invoke(it)
                            }
                        }, {
                            // On failure the user sees an error toast (plus the raw message in
                            // debug builds), and callback gets null so a caller waiting on it can
                            // continue.
                            App.context.let { c ->
                                if (App.isDebug) {
                                    c.toastMessage("x/lounge/box/stay 接口报错：${it.message}")
                                }
                                c.toastError(it)
                                callback ?.invoke(null)
                            }
                        })
            }
        }
    }

    fun setTargetUid(targetUid: String?) {
        this.targetUid = targetUid
    }

    fun setRoomId(roomId: String?) {
        this.roomId = roomId
    }

    fun setPageNo(pageNo: Int?) {
        this.pageNo = pageNo
    }

    fun setVersion(version: Int?) {
        this.version = version
    }

    fun setLastTimestamp(lastTimestamp: Long?) {
        this.lastTimestamp = lastTimestamp
    }

    /** The room's family (null: none), set by the room repository when the room's family changes. */
    var familyId: Long? = null
        private set

    /** The user's family cell type in the room (null: none), set by the room repository. */
    var cellType: Int? = null
        private set

    fun updateFamilyId(familyId: Long?) {
        this.familyId = familyId
    }

    fun updateCellType(cellType: Int?) {
        this.cellType = cellType
    }

    /**
     * Sends no tick by itself; it only starts the reconnect loop.
     */
    fun start() {
        Logger2.tag("KtvBoxManager").debug("start")
        LoopRequestManager.getInstance().startReconnect()
    }
}

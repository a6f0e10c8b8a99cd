/*
 * Keeps a per-room-type cache of popup lists fetched from the server, finds particular popups in
 * it, reports popups as shown, and keeps the first lucky-turn result fetched. loadPopupList fills
 * the map, and both find methods only read it, so they return null until a load for that room type
 * has succeeded. removePopup drops an entry locally, reports it, and reloads the list only when
 * the report succeeds. The object also holds the room and user for the popup game, plus alias
 * methods that forward to the calls above.
 */
package com.telmezo.android.renvolix.live.dialog

import android.annotation.SuppressLint
import com.telmezo.android.renvolix.common.network.HttpManager
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.data.bean.LivePopupConfig
import com.telmezo.android.renvolix.data.bean.LivePopupList
import com.telmezo.android.renvolix.data.bean.User
import com.telmezo.android.renvolix.live.data.LuckyTurnBean
import com.telmezo.android.renvolix.utils.launchCoroutine
import com.telmezo.android.renvolix.utils.unwrapHttpResponse
import com.telmezo.android.renvolix.utils.unwrapOnMainThread
import io.reactivex.disposables.Disposable

@SuppressLint("CheckResult")
object RoomPopupManager {

    /**
     * Returns the object itself, so RoomPopupManager.instance and RoomPopupManager refer to the
     * same singleton.
     */
    val instance: RoomPopupManager
        get() = this

    /**
     * The map is created on first access through the lazy delegate below and is keyed by room type
     * string.
     */
    private val popupListsByRoom = lazy { hashMapOf<String, LivePopupList>() }
    private val popupMap by popupListsByRoom

    /**
     * Set only by a successful fetch in requestNewLuckyTurn and never cleared here, so after the
     * first success every later request gets that same bean.
     */
    var luckyTurn: LuckyTurnBean? = null
        private set

    fun markWheelTipPending(source: String?) {
        if (source != null && source != "normal") {
            // The pending flag is written only when the source is non-null, is not "normal", and
            // equals the stored source string; in every other case nothing changes.
            if (StoragePrefs.getTipRecordPrefs().getString("tip_record_wheel_of_fortune_source", null) == source) {
                StoragePrefs.getTipRecordPrefs().edit()
                    .putBoolean("tip_record_wheel_of_fortune_is_pending_need_show", true)
                    .apply()
            }
        }
    }

    fun findSaleGiftPopup(roomType: String): LivePopupConfig? {
        // Only three room types are accepted here, while the lucky-turn lookup also accepts "mv".
        when (roomType) {
            "ktv_room", "radio_room", "live_room" -> {
                val pops = popupMap[roomType]
                // Returns the first match, or null when no list is loaded or no entry has that id.
                return pops?.pops?.find {
                    it.popId == "tm_lmt_sale_gift"
                }
            }
            else -> {
                return null
            }
        }
    }

    fun findLuckyTurnPopup(roomType: String): LivePopupConfig? {
        when (roomType) {
            "ktv_room", "radio_room", "live_room", "mv" -> {
                val pops = popupMap[roomType]
                return pops?.pops?.find {
                    it.popId == "lucky_turn"
                }
            }
            else -> {
                return null
            }
        }
    }

    fun requestPopup(id: String) {
        // Both result handlers are empty, so success and failure are ignored, and the subscription
        // is not kept.
        HttpManager.instance.api.reportCommonPopupShow(id)
                .unwrapOnMainThread()
                .subscribe(
                        { },
                        { }
                )
    }


    fun removePopup(id: String, roomType: String) {
        when (roomType) {
            "ktv_room", "radio_room", "live_room", "mv" -> {
                val data = popupMap[roomType]
                // Takes the last entry with that id, so one call removes only one entry even when
                // the list holds duplicates.
                val old = data?.pops?.lastOrNull {
                    it.popId == id
                }
                // The removal only takes effect if the list really is a MutableList at runtime;
                // otherwise the local list is unchanged until the reload.
                if (old != null) {
                    (data?.pops as? MutableList<LivePopupConfig>)?.remove(old)
                }
                // The reload runs only when the report succeeds; on failure the local removal
                // stays and no reload happens.
                HttpManager.instance.api.reportCommonPopupShow(id)
                        .unwrapOnMainThread()
                        .subscribe(
                                { loadPopupList(roomType) { } },
                                { }
                        )
            }
        }
    }


    fun loadPopupList(roomType: String, callback: (Boolean) -> Unit): Disposable? {
        // Returns the subscription so the caller can dispose it; for any other room type the
        // result is null and the callback is never called.
        return when (roomType) {
            "ktv_room", "radio_room", "live_room", "mv" -> {
                HttpManager.instance.api.getCommonPopupList(roomType)
                        .unwrapOnMainThread()
                        .subscribe(
                                {
                                    // Replaces any earlier list for this room type as a whole.
                                    popupMap[roomType] = it
                                    callback.invoke(true)
                                },
                                {
                                    callback.invoke(false)
                                }
                        )
            }
            else -> null
        }
    }

    suspend fun requestNewLuckyTurn(songId: Long? = null, callback: (LuckyTurnBean) -> Unit) {
        // When a bean is cached, the callback runs at once with it and songId is ignored.
        if (luckyTurn != null) {
            callback.invoke(luckyTurn!!)
        } else {
            // The failure handler is empty, so on a failed fetch the callback is never called and
            // luckyTurn stays null.
            launchCoroutine {
                HttpManager.instance.api.getGuideLuckyTurn(songId)
                        .unwrapHttpResponse({
                            luckyTurn = it
                            callback.invoke(it)
                        }, {
                        })
            }
        }
    }

    /**
     * Plain holders written only through the setters below and never reset by this object.
     */
    private var gameRoomId: String? = null
    private var gameUser: User? = null

    /** The room a popup game (the wheel of fortune) is played in, set before it opens. */
    fun setRoomId(roomId: String?) {
        gameRoomId = roomId
    }

    fun getRoomId(): String? = gameRoomId

    /** The user the popup game is played for (the current singer). */
    fun setSelectedUser(user: User?) {
        gameUser = user
    }

    fun getSelectedUser(): User? = gameUser

    // region the names that callers give the calls above

    fun getLuckyTurnBean(): LuckyTurnBean? = luckyTurn

    fun reportPopup(id: String) = requestPopup(id)

    suspend fun showPopup(songId: Long? = null, callback: (LuckyTurnBean) -> Unit) = requestNewLuckyTurn(songId, callback)

    suspend fun awaitLuckyTurnPopup(songId: Long? = null, block: (LuckyTurnBean) -> Unit) = requestNewLuckyTurn(songId, block)

    suspend fun requestLuckyTurn(songId: Long? = null, luckyTurnResultHandler: (LuckyTurnBean) -> Unit) =
        requestNewLuckyTurn(songId, luckyTurnResultHandler)

    // endregion
}

/*
 * Backs the user detail panel in a KTV room: each action takes the uid from the selected roomUser,
 * sends a mic, lounge, song or match request through roomRepository or this class's helpers, and
 * then emits a tag on _dismissPanel so the panel can close. User feedback goes out as toasts on
 * _toast. roomRepository, _toast and _dismissPanel are lateinit, so they must be assigned before
 * any action or query runs, or Kotlin throws UninitializedPropertyAccessException.
 */
package com.telmezo.android.renvolix.section.ktv.user

import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.account.AccountManager
import com.telmezo.android.renvolix.common.log.AnalyticsTracker
import com.telmezo.android.renvolix.common.log.UmengLogger
import com.telmezo.android.renvolix.common.network.RequestListener
import com.telmezo.android.renvolix.common.network.WebSocketRequest
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.RoomUser
import com.telmezo.android.renvolix.liveroom.match.MatchState
import com.telmezo.android.renvolix.liveroom.repository.LiveRoomRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import org.json.JSONObject

class KtvUserDetailViewModel : ViewModelWithExceptionHandler() {

    private lateinit var _dismissPanel:MutableSharedFlow<String>
    
    private  var roomUser: RoomUser? = null
    private lateinit var roomRepository: LiveRoomRepository

    /**
     * Each toast pairs an optional text with a string resource id; the code here always sends null
     * text and a resource id.
     */
    internal lateinit var _toast: MutableSharedFlow<Pair<String?, Int>>
    /**
     * This stored flag is separate from the isMatchGameStateMatching() function, which recomputes
     * the state from roomRepository on every call.
     */
    @JvmField
    var isMatchGameStateMatching = false

  
    
    //邀请该用户上麦
    fun inviteChatMicroOn(){
        // The "apply sent" toast appears only when a seat is free and the uid is known; otherwise
        // the "seat full" toast is shown.
        if(checkMicSeatFree()) {
            val uid = roomUser?.user?.uid
            if (uid != null) {
                inviteChatMic(uid)
                launchInCoroutine {
                    _toast.emit(Pair(null, R.string.ktv_t_apply_sent))
                }
            }
        }else{
            launchInCoroutine {
                _toast.emit(Pair(null, R.string.ktv_t_sit_is_max))
            }
        }

        // The analytics event and the dismiss run on every path, even when no invite was sent. A
        // null roomLevel makes lid the string "null", and a missing uid becomes "".
        val map = hashMapOf<String?, String?>()
        map["owner_id"] = ownerUid
        map["t_uid"] = roomUser?.user?.uid ?: ""
        map["room_id"] = roomId
        map["lid"] = roomLevel?.lid.toString()
        AnalyticsTracker.logEvent("ktv_room", "ktv_chat_invite_click", map)
        launchInCoroutine {
            _dismissPanel.emit("invite_chat_micro_on")
        }
    }
   


    fun inviteMC(uid:String){
        roomRepository.inviteMc(uid)
    }
    
    fun inviteMemberJoinLounge(){
        val map = hashMapOf<String?, String?>()
        map["owner_id"] = ownerUid
        map["to_uid"] = roomUser?.user?.uid.toString()
        map["room_id"] = roomId
        map["lid"] = roomLevel?.lid.toString()
        AnalyticsTracker.logEvent("ktv_room", "member_invite_card_click", map)

        // A null uid returns here, so the analytics event has already been logged but no invite or
        // dismiss follows; a missing level sends lounge id 0.
        inviteToLounge(roomId, roomLevel?.lid ?: 0, roomUser?.user?.uid ?: return) {
            launchInCoroutine {
                _dismissPanel.emit("invite_member_join_lounge")
            }
        }
    }
    
    fun inviteOrderSong(){
        // The panel is dismissed even when the uid is null and no invite is sent.
        roomUser?.user?.uid?.let { micInvite(it) }
        UmengLogger.logUmengLabel("ktv_room", "click_user_Invite_order")
        launchInCoroutine {
            _dismissPanel.emit("invite_order_song")
        }
    }
    
    fun micForceCancelRequest(){
        roomUser?.user?.uid?.let {
            micForceCancelReq(it)
        }
        launchInCoroutine {
            _dismissPanel.emit("micro_force_cancel_request")
        }
    }
    
    fun micForceCancelReq(uid:String){
        roomRepository.micForceCancel(uid)
    }
    
    //取消请求上麦
    fun matchCancelRequest(){
        cancelRequestChatMic(object :RequestListener{
            override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                // The local mic status is reset to 0 and the panel closed only once the server
                // responds.
                updateMeMicStatus(0)
                launchInCoroutine {
                    _dismissPanel.emit("match_cancel_request")
                }
            }
        })

    }

    //邀请匹配麦
    fun matchInviteJoin(){
        var inQueue = 0
        // A chatStatus of 2 marks the user as already queued (inQueue = 1), which blocks the
        // invite and shows a toast; a null status counts as not queued.
        inQueue = if(roomUser?.chatStatus != null){
            if(roomUser!!.chatStatus!! == 2) 1 else 0
        }else {
            0
        }

        if(inQueue!=0){
            launchInCoroutine {
                _toast.emit(Pair(null, R.string.ktv_t_cant_invite))
            }
        }else{
            // With a null uid nothing is sent and the panel stays open.
            roomUser?.user?.uid?.let{
                inviteChatMic(it,object :RequestListener{
                    override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                        launchInCoroutine {
                            _dismissPanel.emit("match_invite_join")
                        }
                    }

                })
            }
        }
    }

    //取消麦
    fun matchExit(){
        roomUser?.user?.uid?.let {
            forceChatMicOff(it,object :RequestListener{
                override fun onResponse(raw: WebSocketRequest, msg: JSONObject, data: JSONObject?) {
                    launchInCoroutine {
                        _dismissPanel.emit("match_exit")
                    }
                }

            })
        }
    }

    fun inviteToLounge(roomId:String, loungeId:Long, inviteUid:String, success: (() -> Unit)?) {
        // The job gets this ViewModel along with the room and lounge ids, and success runs from
        // inside that job.
        launchInCoroutine { inviteToLoungeJob(inviteUid, this@KtvUserDetailViewModel, roomId, loungeId,success) }
    }

    fun isFamilyRoom(): Boolean {
        return roomRepository.familyRoom != null
    }

    fun isMatchGameStarting(): Boolean {
        // This is true for any non-null match state, whereas isMatchGameStateMatching() accepts
        // only MatchStart or MatchSuccess.
        return isMatch() && roomRepository.matchState != null
    }

    fun isMatch() = roomRepository.matchStatus == 1

    fun isMatchGameStateMatching():Boolean {
        return isMatch() && roomRepository.matchState != null && (roomRepository.matchState is MatchState.MatchStart || roomRepository.matchState is MatchState.MatchSuccess)
    }

    fun kickOff(uid:String, listener: RequestListener) {
        roomRepository.kickOff(uid,listener)
    }

    /**
     * Ownership is decided by comparing the room owner's uid with the logged-in account's uid.
     */
    fun mineIsOwner() = roomRepository.getOwnerUid() == AccountManager.currentUser?.uid
   
    fun micInvite(uid:String){
        roomRepository.micInvite(uid)
    }
}

/*
 * Drives a reminder dialog. The dialog first stores an invite bean through initData. When the
 * button is clicked, the user is asked to add a calendar event, and the event is written once they
 * confirm. Depending on isOwner and openInvite, the click then asks the repository for an
 * open-live reminder, books the live, or only shows a subscribe toast. Results reach the UI
 * through the toast and finishDialog flows, and most paths end by emitting finishDialog.
 */
package com.telmezo.android.renvolix.liveroom.viewmodels

import androidx.fragment.app.FragmentActivity
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.advancelounge.data.LoungeRepository
import com.telmezo.android.renvolix.common.calendar.AddCalendarDialog
import com.telmezo.android.renvolix.common.calendar.CalendarManager
import com.telmezo.android.renvolix.family.ui.ViewModelWithExceptionHandler
import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteBean
import com.telmezo.android.renvolix.liveroom.data.QiHuaInviteLookRequestBean
import com.telmezo.android.renvolix.utils.launchCoroutineByIO
import com.telmezo.android.renvolix.utils.launchCoroutineInScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class QiHuaDaHuiRemindVM(val repository: LoungeRepository) :
    ViewModelWithExceptionHandler() {
    /**
     * Each pair holds a string resource id and optional text; only the id is sent here. Without
     * replay, events emitted before a collector subscribes are lost.
     */
    private val _toast = MutableSharedFlow<Pair<Int, String?>>()
    val toast: SharedFlow<Pair<Int, String?>> = _toast
    private val _finishDialog = MutableSharedFlow<Int>()
    val finishDialog: SharedFlow<Int> = _finishDialog
    private var data: QiHuaInviteBean? = null
    private var roomId: String? = null
    private var applyId: Long? = null
    /**
     * Read only for owners: true sends the open-live reminder request, false just shows the
     * subscribe toast.
     */
    var openInvite = false

    private fun bookLive() {
        launchCoroutineInIO {
            // Only applyId is sent. A null callback argument means success and shows the toast;
            // otherwise only the dialog is closed.
            repository.bookLive(QiHuaInviteLookRequestBean(applyId = applyId), {
                launchInCoroutine {
                    if (it == null) {
                        _toast.emit(R.string.pk_qi_hua_da_hui_book_success to null)
                    }
                    _finishDialog.emit(0)
                }
            })
        }
    }

    private fun remindMeOpenLive() {
        launchCoroutineByIO {
            // Unlike bookLive, sends both roomId and applyId.
            repository.remindMeOpenLive(QiHuaInviteLookRequestBean(roomId, applyId), {
                launchCoroutineInScope(this) {
                    if (it == null) {
                        _toast.emit(R.string.pk_qi_hua_da_hui_create_success to null)
                    }
                    _finishDialog.emit(0)
                }
            })
        }
    }

    fun clickBtn(ac: FragmentActivity?) {
        // With no bean or activity, the dialog closes at once.
        if (data == null || ac == null) {
            launchInCoroutine { _finishDialog.emit(0) }
            return
        }
        // A false return means no calendar dialog was shown, so the check below closes ours.
        // Inside the callback, 1 means the user confirmed.
        val result = AddCalendarDialog.showAddCalendar(ac, type = 5) { result ->
            if (result == 1) {
                data!!.let {
                    val (beginTime, endTime) = it.calendarTime
                    // A null title or content returns early without inserting an event or emitting
                    // finishDialog.
                    val title = it.title ?: return@showAddCalendar
                    val content = it.content ?: return@showAddCalendar
                    CalendarManager.insertEvent(ac, title, content, beginTime, endTime)
                    if (isOwner()) {
                        if (openInvite) {
                            remindMeOpenLive()
                        } else {
                            launchInCoroutine {
                                _toast.emit(R.string.pk_qi_hua_da_hui_subscribe_success to null)
                                _finishDialog.emit(0)
                            }
                        }
                    } else {
                        bookLive()
                    }
                }
            } else {
                launchInCoroutine { _finishDialog.emit(0) }
            }
        }
        if (!result) {
            launchInCoroutine { _finishDialog.emit(0) }
        }
    }

    fun getBean() = data

    /**
     * Must run before clickBtn; a null bean clears roomId, applyId and data.
     */
    fun initData(data: QiHuaInviteBean?) {
        roomId = data?.roomId
        applyId = data?.applyId
        this.data = data
    }

    /**
     * False when no bean is set.
     */
    fun isOwner(): Boolean = data?.isOwner ?: false
}

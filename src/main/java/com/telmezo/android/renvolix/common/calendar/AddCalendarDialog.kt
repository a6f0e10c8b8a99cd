/*
 * Shows a dialog that asks the user to add reminders to the system calendar, and inserts them when
 * the user confirms. The companion's show functions decide whether a prompt may appear, which is
 * throttled per type through new-device prefs. They then build an AddCalendarDialog with
 * currentType and callbacks, record whether permission is already held, and show it; each
 * successful show logs a pop event. Confirm routes by currentType to a confirm function that
 * checks or requests calendar permission, then inserts events or fires a callback on a background
 * coroutine and dismisses. When permission is missing, the pending type (and for web activities
 * the event JSON) is saved in prefs and app settings are opened. checkLaunchAddCalendar later
 * replays that insert once permission is held and clears the pending type.
 */
package com.telmezo.android.renvolix.common.calendar

import analytics.AnalyticsTracker
import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.gson.reflect.TypeToken
import com.telmezo.android.renvolix.R
import com.telmezo.android.renvolix.common.log.AppLog
import com.telmezo.android.renvolix.common.storage.StoragePrefs
import com.telmezo.android.renvolix.databinding.DialogAddCalendarBinding
import com.telmezo.android.renvolix.section.ktv.choose.KaraDialogFragment
import com.telmezo.android.renvolix.section.webview.jsobj.CalendarInfo
import com.telmezo.android.renvolix.utils.GsonUtils
import com.telmezo.android.renvolix.utils.launchCoroutineNew
import com.telmezo.android.renvolix.utils.toastFragmentResource
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Each instance is configured by the companion right after construction and before it is shown.
 * Its behaviour keys almost entirely off currentType.
 */
class AddCalendarDialog : KaraDialogFragment<DialogAddCalendarBinding>() {

    /**
     * Selects the texts, the analytics id, the throttle bookkeeping and the confirm path. It is
     * set by showAddCalendar or showCalendarInfo. While it is null, confirm only logs its click
     * and cancel only dismisses.
     */
    var currentType: Int? = null
    /**
     * Analytics params shared by every log call of this dialog. The companion fills "is_authorize"
     * before showing, popEvent adds "event_id", and the prompting permission request is handed the
     * same map.
     */
    private val logExtra = HashMap<String, String>()
    /**
     * Result listener for TYPE_WEB_ACTIVITY, called with CALLBACK_SUCCESS, CALLBACK_CANCEL or
     * CALLBACK_FAIL. h5Activity calls it from inside its IO coroutine, not from the main thread.
     */
    var calendarCallback: ((Int) -> Unit)? = null
    /**
     * Event data for TYPE_WEB_ACTIVITY, stored only after showCalendarInfo has validated it.
     */
    var calendarInfo: CalendarInfo? = null
    /**
     * Suspend listener used by TYPE_REMIND_ANCHOR_OPEN_LIVE. It runs inside launchCoroutineNew
     * with that scope as receiver; the other types never call it.
     */
    var callback: (suspend CoroutineScope.(Int) -> Unit)? = null

    companion object {
        const val TYPE_NEW_USER_BENEFIT = 1    //新人福利 统一 20：00 提醒
        const val TYPE_DAILY_SIGN_IN = 2       //每日签到
        const val TYPE_WEB_ACTIVITY = 3        //h5传过来的活动日历插入结构
        const val TYPE_CLAP = 4
        const val TYPE_REMIND_ANCHOR_OPEN_LIVE = 5

        /**
         * Fragment tag used for every show of this dialog.
         */
        const val TAG = "add_calendar"
        /**
         * Result codes passed to calendarCallback and callback.
         */
        const val CALLBACK_SUCCESS = 1
        const val CALLBACK_CANCEL = 0
        const val CALLBACK_FAIL = -1
        /**
         * Returns false without showing when neither host is given or the type is throttled. It
         * also returns false for TYPE_WEB_ACTIVITY and unknown types, which fall to the else
         * branch, so web activity dialogs come only from showCalendarInfo. Returns true once
         * showDialog has been called, whatever that call returns.
         */
        fun showAddCalendar(ac: FragmentActivity? = null, fg: Fragment? = null, type: Int, callback: (suspend CoroutineScope.(Int) -> Unit)? = null): Boolean {
            if (ac == null && fg == null) {
                return false
            }
            val now = System.currentTimeMillis()
            // Start of the current local day: the UTC day start minus the zone's raw offset, which
            // ignores daylight saving. Example at UTC+8: 10:00 local is 02:00 UTC. Dropping the 2
            // h remainder gives 00:00 UTC, and minus 8 h gives 16:00 UTC the day before, which is
            // 00:00 local.
            val startTimeStamp = now - now % (1000 * 60 * 60 * 24) - Calendar.getInstance().timeZone.rawOffset
            when (type) {
                TYPE_NEW_USER_BENEFIT -> {
                    // The default of -1 lets the first ever prompt through. The stored value is
                    // itself a day start, so with a stamp S the check passes from the day whose
                    // start is S plus 7 days. This type ignores the last answer.
                    val lastShowTimeStamp = StoragePrefs.getNewDevicePrefs().getLong("new_device_add_calendar_last_show_timestamp", -1)
                    //弹窗间隔为7天，不到的话返回
                    if (startTimeStamp - 1000 * 60 * 60 * 24 * 7 < lastShowTimeStamp) {
                        return false
                    }
                }
                TYPE_DAILY_SIGN_IN -> {
                    val lastShowTimeStamp = StoragePrefs.getNewDevicePrefs().getLong("new_device_add_calendar_last_show_timestamp", -1)
                    // Defaults to true, so before any answer the 7-day rule applies. The cancel
                    // button writes false and confirm writes true, which switches the window
                    // between 7 and 31 days.
                    val lastAgree = StoragePrefs.getNewDevicePrefs().getBoolean("new_device_add_calendar_last_agree", true)
                    // The 7-day span is 604,800,000 ms and fits in Int. But 31 days is
                    // 2,678,400,000 ms, above Int.MAX_VALUE, so the 1000L literal keeps that
                    // product in Long; as Int it would wrap to a negative number.
                    if (lastAgree) {
                        //上次同意，只要7天以后
                        if (startTimeStamp - 1000 * 60 * 60 * 24 * 7 < lastShowTimeStamp) {
                            return false
                        }
                    } else {
                        //上次拒绝，整个月内不再弹窗
                        if (startTimeStamp - 1000L * 60 * 60 * 24 * 31 < lastShowTimeStamp) {
                            return false
                        }
                    }
                }
                // Same throttling as TYPE_DAILY_SIGN_IN on the same two keys. A prompt of any of
                // the three throttled types therefore also delays the others.
                TYPE_CLAP -> {
                    val lastShowTimeStamp = StoragePrefs.getNewDevicePrefs().getLong("new_device_add_calendar_last_show_timestamp", -1)
                    val lastAgree = StoragePrefs.getNewDevicePrefs().getBoolean("new_device_add_calendar_last_agree", true)
                    if (lastAgree) {
                        //上次同意，只要7天以后
                        if (startTimeStamp - 1000 * 60 * 60 * 24 * 7 < lastShowTimeStamp) {
                            return false
                        }
                    } else {
                        //上次拒绝，整个月内不再弹窗
                        if (startTimeStamp - 1000L * 60 * 60 * 24 * 31 < lastShowTimeStamp) {
                            return false
                        }
                    }

                }
                // No throttling: this type may be shown every time and leaves the shared timestamp
                // untouched.
                TYPE_REMIND_ANCHOR_OPEN_LIVE -> {

                }
                else -> {
                    return false
                }
            }
            // The day start is stored here, before the dialog is shown. All three throttled types
            // share this one key.
            if (type == TYPE_NEW_USER_BENEFIT || type == TYPE_DAILY_SIGN_IN || type == TYPE_CLAP) {
                StoragePrefs.getNewDevicePrefs().edit().putLong("new_device_add_calendar_last_show_timestamp", startTimeStamp).apply()
            }
            val dialog = AddCalendarDialog().apply {
                currentType = type
                this.callback = callback
            }
            // The activity host wins when both are given. The result of the non-prompting
            // permission check is recorded as "1" or "0" before showing.
            ac?.let {
                dialog.logExtra["is_authorize"] = if (CalendarManager.requestCalendarPermission(it, false)) "1" else "0"
                dialog.showDialog(it, TAG)
            } ?: run {
                fg?.activity?.let {
                    dialog.logExtra["is_authorize"] = if (CalendarManager.requestCalendarPermission(it, false)) "1" else "0"
                }
                // fg is non-null here because ac is null in this branch and the guard above
                // returned when both were null. If fg has no activity, the authorize flag is
                // simply not set.
                dialog.showDialog(fg!!, TAG)
            }
            return true
        }

        /**
         * Validates data handed over from a web page and, if usable, shows a TYPE_WEB_ACTIVITY
         * dialog. Unlike showAddCalendar it has no throttling. Its guard requires fg to have an
         * activity, so fg!! below is non-null whenever ac is null.
         */
        fun showCalendarInfo(ac: FragmentActivity? = null, fg: Fragment? = null, info: CalendarInfo, callback: ((Int) -> Unit)? = null): Boolean {
            if (ac == null && fg?.activity == null) {
                return false
            }
            //检查数据是否有问题
            if (info.endTs == null || info.startTs == null || info.title.isNullOrBlank() || info.notes.isNullOrBlank() ||
                info.id.isNullOrBlank() || info.alarmHour == null || info.alarmHour!! < 0 || info.alarmHour!! > 23) {
                // Rejected when either timestamp or alarmHour is missing, when title, notes or id
                // is null or blank, or when alarmHour is outside 0..23, e.g. 24.
                return false
            }
            AddCalendarDialog().apply {
                currentType = TYPE_WEB_ACTIVITY
                calendarInfo = info
                calendarCallback = callback
            }.apply {
                ac?.let {
                    logExtra["is_authorize"] = if (CalendarManager.requestCalendarPermission(it, false)) "1" else "0"
                    showDialog(it, TAG)
                } ?: run {
                    fg?.activity?.let {
                        logExtra["is_authorize"] = if (CalendarManager.requestCalendarPermission(it, false)) "1" else "0"
                    }
                    showDialog(fg!!, TAG)
                }
            }
            return true
        }

        /**
         * Replays a calendar insert left pending while permission was missing. Without permission
         * it only clears expired reminders and keeps the pending type for a later call.
         */
        suspend fun checkLaunchAddCalendar(ac: Activity) {
            if (!CalendarManager.requestCalendarPermission(ac, false)) {
                CalendarManager.removeExpiredReminders()
                return
            }
            // -1 means nothing is pending. The confirm paths store currentType here before opening
            // app settings.
            val insertType = StoragePrefs.getNewDevicePrefs().getInt("new_device_add_calendar_need_insert_type", -1)
            if (insertType == TYPE_NEW_USER_BENEFIT) {
                // Inserts two reminders for new users and six for daily sign-in and clap. Each
                // runs from computeAlarmTime(index, 20) to computeAlarmTime(index, 21), the same
                // sets that newUserAndSignIn and confirmClapEvent insert.
                for (index in 1..2) {
                    CalendarManager.insertEvent(ac, ac.getString(R.string.Calendar_Gold), ac.getString(R.string.Calendar_Sing),
                        CalendarManager.computeAlarmTime(index, 20),
                        CalendarManager.computeAlarmTime(index, 21))
                }
            } else if (insertType == TYPE_DAILY_SIGN_IN) {
                for (index in 1..6) {
                    CalendarManager.insertEvent(ac, ac.getString(R.string.Calendar_Gold), ac.getString(R.string.Calendar_Sing),
                        CalendarManager.computeAlarmTime(index, 20),
                        CalendarManager.computeAlarmTime(index, 21))
                }
            } else if (insertType == TYPE_WEB_ACTIVITY) {
                (ac as? LifecycleOwner)?.lifecycleScope?.launch(Dispatchers.IO) {
                    // Reads the JSON written by confirmActivityH5 through the same Gson instance.
                    // A missing entry ends the coroutine.
                    val calendarInfoJson = StoragePrefs.getTipRecordPrefs().getString("tip_record_calendar_activity_h5_need_insert", null) ?: return@launch
                    try {
                        val calendarInfo = GsonUtils.getInstance().getGson().fromJson<CalendarInfo>(calendarInfoJson, object : TypeToken<CalendarInfo>() {}.type)
                        CalendarManager.addEvents(ac, calendarInfo)
                    } catch (e: Exception) {
                        //解析或插入失败时忽略
                    } finally {
                        // Removed in finally, so malformed JSON or a failed insert is dropped
                        // rather than retried on a later launch.
                        StoragePrefs.getTipRecordPrefs().edit().remove("tip_record_calendar_activity_h5_need_insert").apply()
                    }
                }
            } else if (insertType == TYPE_CLAP) {
                for (index in 1..6) {
                    CalendarManager.insertEvent(ac, ac.getString(R.string.Calendar_Remind8), ac.getString(R.string.Calendar_Remind9),
                        CalendarManager.computeAlarmTime(index, 20),
                        CalendarManager.computeAlarmTime(index, 21))
                }
            }
            // Cleared for every type, including types with no branch above. This can happen before
            // the web activity coroutine has finished.
            StoragePrefs.getNewDevicePrefs().edit().putInt("new_device_add_calendar_need_insert_type", -1)
                .apply()
            CalendarManager.removeExpiredReminders()
        }
    }

    /**
     * Both showDialog overloads log the pop event only when the base class reports the dialog as
     * shown.
     */
    override fun showDialog(fragment: Fragment, tag: String): Boolean {
        val pop = super.showDialog(fragment, tag)
        if (pop) {
            popEvent()
        }
        return pop
    }

    override fun showDialog(baseActivity: FragmentActivity, tag: String): Boolean {
        val pop = super.showDialog(baseActivity, tag)
        if (pop) {
            popEvent()
        }
        return pop
    }

    /**
     * event_id is the web event id or a fixed name per type. Calling toString on a null id gives
     * the text "null", and an unset type gives an empty string.
     */
    private fun popEvent() {
        val eventId = when (currentType) {
            TYPE_WEB_ACTIVITY -> calendarInfo?.id.toString()
            TYPE_NEW_USER_BENEFIT, TYPE_DAILY_SIGN_IN -> "everyday_mission"
            TYPE_CLAP -> "clap_gift"
            TYPE_REMIND_ANCHOR_OPEN_LIVE -> "remind_anchor_open_live"
            else -> ""
        }
        logExtra["event_id"] = eventId
        // Logged with the shared logExtra, so the is_authorize value set before showing travels
        // with it.
        AppLog.logEvent("popup_calendar", "pop", logExtra)
    }

    /**
     * Cancel, a denied prompt and each completed confirm all end here. A daily sign-in dialog
     * therefore posts the charge guide event whichever way it closed.
     */
    override fun dismissDialog() {
        super.dismissDialog()
        if (currentType != null) {
            when (currentType) {
                TYPE_DAILY_SIGN_IN -> {
                    AnalyticsTracker.postEvent("EVENT_CHARGE_GUIDE_SHOW", null)
                }
            }
        }
    }

    override fun bindingView(): DialogAddCalendarBinding = DialogAddCalendarBinding.inflate(layoutInflater)

    /**
     * Runs after initView. The body text is cleared when permission is already held. Otherwise it
     * explains the need, with one wording for web activity and clap and another for the rest. The
     * body is left untouched when the fragment has no activity.
     */
    fun initData() {
        activity?.let {
            if (CalendarManager.requestCalendarPermission(it, false)) {
                mViewBinding.calendarContent.text = ""
            } else {
                when (currentType) {
                    TYPE_WEB_ACTIVITY, TYPE_CLAP -> mViewBinding.calendarContent.text =
                        getString(R.string.NT_505)
                    else -> mViewBinding.calendarContent.text =
                        getString(R.string.NT_513)
                }
            }
        }
        // Web activity and clap share a confirm label. Both sign-in types and the anchor reminder
        // use the default title and label.
        when (currentType) {
            TYPE_WEB_ACTIVITY -> {
                mViewBinding.calendarTitle.text = getString(R.string.NT_500)
                mViewBinding.calendarConfirmBtn.text = getString(R.string.NT_507)
            }
            TYPE_CLAP -> {
                mViewBinding.calendarTitle.text = getString(R.string.NT_508)
                mViewBinding.calendarConfirmBtn.text = getString(R.string.NT_507)
            }
            else -> {
                mViewBinding.calendarTitle.text = getString(R.string.NT_495)
                mViewBinding.calendarConfirmBtn.text = getString(R.string.NT_516)
            }
        }
    }

    fun initView() {
        // Cancel records a refusal for the throttled types, which stretches their next window to
        // 31 days. Web activity and anchor reminder report CALLBACK_CANCEL instead. Every type
        // then dismisses.
        mViewBinding.calendarCancelBtn.setOnClickListener {
            when (currentType) {
                TYPE_DAILY_SIGN_IN, TYPE_NEW_USER_BENEFIT, TYPE_CLAP -> {
                    StoragePrefs.getNewDevicePrefs().edit().putBoolean("new_device_add_calendar_last_agree", false).apply()
                }
                TYPE_WEB_ACTIVITY -> {
                    calendarCallback?.invoke(CALLBACK_CANCEL)
                }
                TYPE_REMIND_ANCHOR_OPEN_LIVE -> {
                    // The suspend callback needs a coroutine, so it runs in launchCoroutineNew and
                    // dismissDialog below does not wait for it.
                    launchCoroutineNew { callback?.invoke(this, CALLBACK_CANCEL) }
                }
            }
            dismissDialog()
        }

        // Confirm logs the click for every type, records agreement for the throttled types, then
        // hands over to the type's confirm function. The dialog stays open until that function
        // dismisses it.
        mViewBinding.calendarConfirmBtn.setOnClickListener {
            val type = currentType
            AppLog.logEvent("popup_calendar", "click_need_reminder_btn", logExtra)
            when (type) {
                TYPE_DAILY_SIGN_IN, TYPE_NEW_USER_BENEFIT, TYPE_CLAP -> {
                    StoragePrefs.getNewDevicePrefs().edit().putBoolean("new_device_add_calendar_last_agree", true).apply()
                }
            }
            when (type) {
                TYPE_NEW_USER_BENEFIT, TYPE_DAILY_SIGN_IN -> {
                    confirmNewUserAndSignIn()
                }
                TYPE_WEB_ACTIVITY -> {
                    confirmActivityH5()
                }
                TYPE_CLAP -> {
                    confirmClap()
                }
                TYPE_REMIND_ANCHOR_OPEN_LIVE -> {
                    confirmRemindOpenLive()
                }
            }

        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Listeners are wired before initData checks permission and fills the texts.
        initView()
        initData()
    }

    /**
     * All four confirm functions share a pattern. A stored check type of 1 or 2 only checks
     * permission without prompting. Any other value, including the -1 default, requests it with a
     * prompt.
     */
    private fun confirmClap() {
        val ac = activity ?: return
        // With permission held, the events are inserted. Otherwise the pending type is saved for
        // checkLaunchAddCalendar and app settings open, while this dialog stays shown.
        val checkType = StoragePrefs.getNewDevicePrefs().getInt("new_device_add_calendar_need_check_second_permission", -1)
        when(checkType) {
            1 -> {
                ac.let {
                    AppLog.logLabelEvent("popup_calendar", "no_authorization")
                    val needFirstPermission = CalendarManager.requestCalendarPermission(it, false)
                    if (needFirstPermission) {
                        confirmClapEvent(ac)
                    } else {
                        // The lambda's ac names the context, not the activity above. The pending
                        // type is saved only when the fragment still has a context.
                        context?.let { ac ->
                            currentType?.let { type ->
                                StoragePrefs.getNewDevicePrefs().edit().putInt("new_device_add_calendar_need_insert_type", type).apply()
                            }
                            CalendarManager.openAppSettings(ac)
                        }
                    }
                }
            }
            2 -> {
                val requestCalendarPermission = CalendarManager.requestCalendarPermission(ac, false)
                if (requestCalendarPermission) {
                    confirmClapEvent(ac)
                } else {
                    AppLog.logEvent("popup_calendar", "no_authorization", logExtra)
                    currentType?.let { type ->
                        StoragePrefs.getNewDevicePrefs().edit().putInt("new_device_add_calendar_need_insert_type", type).apply()
                    }
                    activity?.let {
                        CalendarManager.openAppSettings(it)
                    }
                }
            }
            else -> {
                // The lambda handles the answer to the prompt, inserting on allow and dismissing
                // on denial. A returned true covers permission already granted and inserts at
                // once.
                val requestCalendarPermission = CalendarManager.requestCalendarPermission(ac, true, currentType, logExtra) { isAllow ->
                    if (isAllow) {
                        confirmClapEvent(ac)
                    } else {
                        dismissDialog()
                    }
                }
                if (requestCalendarPermission) {
                    confirmClapEvent(ac)
                }
            }
        }
    }

    /**
     * Inserts six clap reminders off the main thread, then dismisses on Main. The success event
     * and toast run right after the launch, before the inserts finish.
     */
    private fun confirmClapEvent(ac: Activity) {
        lifecycleScope.launch(Dispatchers.IO) {
            for (index in 1..6) {
                CalendarManager.insertEvent(ac, ac.getString(R.string.Calendar_Remind8), ac.getString(R.string.Calendar_Remind9),
                    CalendarManager.computeAlarmTime(index, 20),
                    CalendarManager.computeAlarmTime(index, 21))
            }
            withContext(Dispatchers.Main) {
                dismissDialog()
            }
        }
        AppLog.logEvent("popup_calendar", "set_success", logExtra)
        toastFragmentResource(R.string.NT_511)
    }

    /**
     * Runs the same permission flow for a web-page event. On denial in branches 1 and 2, the
     * pending type and event JSON are saved on an IO coroutine for checkLaunchAddCalendar. The
     * caller gets CALLBACK_FAIL at once, although the insert may still happen on a later launch.
     */
    private fun confirmActivityH5() {
        val ac = activity ?: return

        //是否需要二次确认权限
        val checkType = StoragePrefs.getNewDevicePrefs().getInt("new_device_add_calendar_need_check_second_permission", -1)
        when(checkType) {
            1 -> {
                AppLog.logEvent("popup_calendar", "no_authorization", logExtra)
                val permission = CalendarManager.requestCalendarPermission(ac, false)
                if (permission) {
                    h5Activity(ac, calendarInfo)
                } else {
                    // Settings open only when a context exists, but the FAIL callback below runs
                    // either way.
                    context?.let { ctx ->
                        currentType?.let { type ->
                            lifecycleScope.launch(Dispatchers.IO) {
                                StoragePrefs.getNewDevicePrefs().edit().putInt("new_device_add_calendar_need_insert_type", type).apply()
                                calendarInfo?.let {
                                    StoragePrefs.getTipRecordPrefs().edit().putString("tip_record_calendar_activity_h5_need_insert", GsonUtils.getInstance().getGson().toJson(it)).apply()
                                }
                            }
                        }
                        CalendarManager.openAppSettings(ctx)
                    }
                    this.calendarCallback?.invoke(CALLBACK_FAIL)
                }
            }
            2 -> {
                val permission = CalendarManager.requestCalendarPermission(ac, false)
                if (permission) {
                    h5Activity(ac, calendarInfo)
                } else {
                    AppLog.logLabelEvent("popup_calendar", "no_authorization")
                    currentType?.let { type ->
                        lifecycleScope.launch(Dispatchers.IO) {
                            StoragePrefs.getNewDevicePrefs().edit().putInt("new_device_add_calendar_need_insert_type", type).apply()
                            calendarInfo?.let {
                                StoragePrefs.getTipRecordPrefs().edit().putString("tip_record_calendar_activity_h5_need_insert", GsonUtils.getInstance().getGson().toJson(it)).apply()
                            }
                        }
                    }
                    this.activity?.let { CalendarManager.openAppSettings(it) }
                    this.calendarCallback?.invoke(CALLBACK_FAIL)
                }
            }
            else -> {
                // A denied prompt here dismisses without calling calendarCallback, unlike the
                // denied checks in branches 1 and 2.
                val requestCalendarPermission = CalendarManager.requestCalendarPermission(ac, true, currentType, logExtra) { isAllow ->
                    if (isAllow) {
                        h5Activity(ac, calendarInfo)
                    } else {
                        dismissDialog()
                    }
                }
                if (requestCalendarPermission) {
                    //已经有权限直接添加
                    h5Activity(ac, calendarInfo)
                }
            }
        }
    }

    /**
     * Permission flow for new-user benefit and daily sign-in. Both share newUserAndSignIn, which
     * picks the reminder set by currentType.
     */
    private fun confirmNewUserAndSignIn() {
        val ac = activity ?: return
        val checkType = StoragePrefs.getNewDevicePrefs().getInt("new_device_add_calendar_need_check_second_permission", -1)
        when (checkType) {
            1 -> {
                AppLog.logLabelEvent("popup_calendar", "no_authorization")
                val firstPermission = CalendarManager.requestCalendarPermission(ac, false)
                if (firstPermission) {
                    newUserAndSignIn(ac)
                } else {
                    context?.let {
                        currentType?.let { type ->
                            StoragePrefs.getNewDevicePrefs().edit().putInt("new_device_add_calendar_need_insert_type", type).apply()
                        }
                        CalendarManager.openAppSettings(it)
                    }
                }
            }
            2 -> {
                val requestCalendarPermission = CalendarManager.requestCalendarPermission(ac, false)
                if (requestCalendarPermission) {
                    newUserAndSignIn(ac)
                } else {
                    AppLog.logLabelEvent("popup_calendar", "no_authorization")
                    currentType?.let { type ->
                        StoragePrefs.getNewDevicePrefs().edit().putInt("new_device_add_calendar_need_insert_type", type).apply()
                    }
                    context?.let {
                        CalendarManager.openAppSettings(it)
                    }
                }
            }
            else -> {
                // Same split as confirmClap: the prompt answer arrives through the lambda, and an
                // already-granted permission through the return value.
                val requestCalendarPermission = CalendarManager.requestCalendarPermission(ac, true, currentType, logExtra) { isAllow ->
                    if (isAllow) {
                        newUserAndSignIn(ac)
                    } else {
                        dismissDialog()
                    }
                }
                if (requestCalendarPermission) {
                    newUserAndSignIn(ac)
                }
            }
        }
    }

    /**
     * This type writes nothing to the calendar; success only reports through callback. On denial
     * in branches 1 and 2, the type is stored as pending and settings open, with no callback and
     * the dialog left open.
     */
    private fun confirmRemindOpenLive() {
        val ac = activity ?: return
        val checkType = StoragePrefs.getNewDevicePrefs().getInt("new_device_add_calendar_need_check_second_permission", -1)
        when(checkType) {
            1 -> {
                AppLog.logLabelEvent("popup_calendar", "no_authorization")
                val requestCalendarPermission = CalendarManager.requestCalendarPermission(ac, false)
                if (requestCalendarPermission) {
                    remindOpenLive(ac)
                } else {
                    context?.let {
                        currentType?.let { type ->
                            StoragePrefs.getNewDevicePrefs().edit().putInt("new_device_add_calendar_need_insert_type", type).apply()
                        }
                        CalendarManager.openAppSettings(it)
                    }
                }
            }
            2 -> {
                val requestCalendarPermission = CalendarManager.requestCalendarPermission(ac, false)
                if (requestCalendarPermission) {
                    remindOpenLive(ac)
                } else {
                    AppLog.logEvent("popup_calendar", "no_authorization", logExtra)
                    currentType?.let { type ->
                        StoragePrefs.getNewDevicePrefs().edit().putInt("new_device_add_calendar_need_insert_type", type).apply()
                    }
                    context?.let {
                        CalendarManager.openAppSettings(it)
                    }
                }
            }
            else -> {
                val requestCalendarPermission = CalendarManager.requestCalendarPermission(ac, true, currentType, logExtra) { isAllow ->
                    if (isAllow) {
                        remindOpenLive(ac)
                    } else {
                        // In this type, only the prompting branch reports FAIL through callback,
                        // once the user denies the prompt.
                        launchCoroutineNew { callback?.invoke(this, CALLBACK_FAIL) }
                        dismissDialog()
                    }
                }
                if (requestCalendarPermission) {
                    remindOpenLive(ac)
                }
            }
        }
    }

    /**
     * Calls callback with CALLBACK_SUCCESS, then switches to Main to dismiss. The success event is
     * logged without waiting for either.
     */
    private fun remindOpenLive(ac: FragmentActivity) {
        launchCoroutineNew {
            callback?.invoke(this, CALLBACK_SUCCESS)
            withContext(Dispatchers.Main) {
                dismissDialog()
            }
        }
        AppLog.logEvent("popup_calendar", "set_success", logExtra)
    }


    /**
     * Adds the web event through addEvents and reports its Boolean result as SUCCESS or FAIL. With
     * a null calendarInfo, no callback fires and the dialog just dismisses. The success toast runs
     * right after the launch, whatever the result.
     */
    private fun h5Activity(ac: Activity, calendarInfo: CalendarInfo?) {
        lifecycleScope.launch(Dispatchers.IO) {
            calendarInfo?.let {
                val isAdd = CalendarManager.addEvents(ac, it)
                if (isAdd) {
                    calendarCallback?.invoke(CALLBACK_SUCCESS)
                } else {
                    calendarCallback?.invoke(CALLBACK_FAIL)
                }
            }
            withContext(Dispatchers.Main) {
                dismissDialog()
            }
        }
        AppLog.logEvent("popup_calendar", "set_success", logExtra)
        toastFragmentResource(R.string.NT_511)
    }

    /**
     * Inserts two reminders for TYPE_NEW_USER_BENEFIT or six for TYPE_DAILY_SIGN_IN. Any other
     * type inserts nothing but still dismisses.
     */
    private fun newUserAndSignIn(ac: Activity) {
        lifecycleScope.launch(Dispatchers.IO) {
            when (currentType) {
                TYPE_NEW_USER_BENEFIT -> {
                    for (index in 1..2) {
                        CalendarManager.insertEvent(ac, ac.getString(R.string.Calendar_Gold), ac.getString(R.string.Calendar_Sing),
                            CalendarManager.computeAlarmTime(index, 20),
                            CalendarManager.computeAlarmTime(index, 21))
                    }
                }
                TYPE_DAILY_SIGN_IN -> {
                    for (index in 1..6) {
                        CalendarManager.insertEvent(ac, ac.getString(R.string.Calendar_Gold), ac.getString(R.string.Calendar_Sing),
                            CalendarManager.computeAlarmTime(index, 20),
                            CalendarManager.computeAlarmTime(index, 21))
                    }
                }
            }
            // Dismissal has to run on the main thread, so the coroutine switches back from IO
            // after the inserts.
            withContext(Dispatchers.Main) {
                dismissDialog()
            }
        }
        AppLog.logEvent("popup_calendar", "set_success", logExtra)
        toastFragmentResource(R.string.NT_511)
    }
}
